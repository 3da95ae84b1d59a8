/*
 * Answers each request from the file system, reading it anew on every call. The request path loses
 * the URI prefix, is resolved under the base folder and is checked to stay inside it. It then
 * becomes an HTML listing, the file's bytes with a type chosen by suffix, or a 404 whose reason
 * phrase is the path. The response is committed on the context, and start and stop do nothing.
 */
package org.beltavex.ixdavia.rt.xcontainer.transport.http.server;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.apache.mina.core.buffer.IoBuffer;
import org.beltavex.ixdavia.rt.hs.common.DefaultHttpResponse;
import org.beltavex.ixdavia.rt.hs.common.HttpResponseStatus;
import org.beltavex.ixdavia.rt.hs.server.HttpService;
import org.beltavex.ixdavia.rt.hs.server.HttpServiceContext;

/**
 * Serves the files under a folder: a request path is the URI prefix followed
 * by the path of the file in the folder; a folder is answered with a listing
 * of its files.
 */
public class HttpServerService implements HttpService {

	private final String uriPrefix;
	private final File baseDir;

	public HttpServerService(String uriPrefix, String baseDir) {
		this.uriPrefix = uriPrefix;
		this.baseDir = new File(baseDir);
	}

	public void handleRequest(HttpServiceContext context) throws Exception {
		String path = context.getRequest().getRequestUri().getPath();
		// For prefix "/files", "/files/a/b.txt" gives "/a/b.txt", which is resolved below the
		// folder; a path without the prefix is used whole.
		String relative = path.startsWith(uriPrefix) ? path.substring(uriPrefix.length()) : path;
		File file = new File(baseDir, relative);
		// the decoded path may climb out of the folder with "..": only what stays inside is served
		boolean inside = file.toPath().normalize().startsWith(baseDir.toPath().normalize());
		DefaultHttpResponse response = new DefaultHttpResponse();
		if (inside && file.isDirectory()) {
			response.setHeader("Content-Type", "text/html; charset=UTF-8");
			response.setContent(IoBuffer.wrap(listing(path, file).getBytes("UTF-8")));
		} else if (inside && file.isFile()) {
			response.setHeader("Content-Type", contentType(file.getName()));
			response.setContent(IoBuffer.wrap(Files.readAllBytes(file.toPath())));
		} else {
			response.setStatus(HttpResponseStatus.NOT_FOUND);
			// Control characters are stripped from the path so that it keeps the status line on
			// one line.
			response.setStatusReasonPhrase(path.replaceAll("\\p{Cntrl}", ""));
		}
		context.commitResponse(response);
	}

	private static String listing(String path, File dir) {
		// The trailing slash makes each link a child of the folder: "/files/docs" lists "a.txt" as
		// "/files/docs/a.txt".
		String base = path.endsWith("/") ? path : path + "/";
		StringBuilder html = new StringBuilder("<html><head><title>").append(escapeHtml(path)).append("</title><style>");
		IxdaViaCSS.appendToXService(html);
		html.append("</style></head><body><div id=\"navigation_bar\">").append(escapeHtml(path)).append("</div><table>");
		String[] names = dir.list();
		// Names are sorted in String order, so upper-case names come before lower-case ones.
		Arrays.sort(names);
		for (String name : names) {
			File file = new File(dir, name);
			html.append("<tr><td><a href=\"").append(escapeHtml(base)).append(escapeHtml(name)).append("\">").append(escapeHtml(name))
					.append(file.isDirectory() ? "/" : "").append("</a></td><td>")
					.append(file.isDirectory() ? "" : String.valueOf(file.length())).append("</td></tr>");
		}
		return html.append("</table></body></html>").toString();
	}

	/**
	 * Escapes the five characters that are special in HTML text and quoted attribute values; the
	 * listing runs the path, each link and each name through it.
	 */
	private static String escapeHtml(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (char c : s.toCharArray()) {
			switch (c) {
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	private static String contentType(String name) {
		// The suffix is matched without regard to case, so "INDEX.HTM" is text/html; an unknown
		// suffix is sent as octet-stream.
		String lower = name.toLowerCase();
		if (lower.endsWith(".html") || lower.endsWith(".htm"))
			return "text/html; charset=UTF-8";
		if (lower.endsWith(".xml") || lower.endsWith(".wsdl") || lower.endsWith(".xsd"))
			return "text/xml; charset=UTF-8";
		if (lower.endsWith(".css"))
			return "text/css";
		if (lower.endsWith(".js"))
			return "application/javascript";
		if (lower.endsWith(".txt"))
			return "text/plain; charset=UTF-8";
		if (lower.endsWith(".png"))
			return "image/png";
		if (lower.endsWith(".gif"))
			return "image/gif";
		if (lower.endsWith(".jpg") || lower.endsWith(".jpeg"))
			return "image/jpeg";
		return "application/octet-stream";
	}

	public void start() {
	}

	public void stop() {
	}
}
