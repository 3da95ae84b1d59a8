package org.beltavex.ixdavia.rt.hs.common;

import java.net.URI;
import java.util.Map;
import java.util.TreeMap;

import org.apache.mina.core.buffer.IoBuffer;

/**
 * An HTTP request as the decoder reads it.
 */
public class DefaultHttpRequest implements HttpRequest {

	/**
	 * Defaults give GET / HTTP/1.1 with an empty body until the decoder sets the parsed values.
	 */
	private HttpMethod method = HttpMethod.GET;
	private URI requestUri = URI.create("/");
	private HttpVersion protocolVersion = HttpVersion.HTTP_1_1;
	/**
	 * Header names match in any case, and the stored name keeps the case of its first occurrence.
	 */
	private Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
	/**
	 * Empty, not null, until setContent, so a request without a body still has a buffer.
	 */
	private IoBuffer content = IoBuffer.allocate(0);

	public HttpMethod getMethod() {
		return method;
	}

	public void setMethod(HttpMethod method) {
		this.method = method;
	}

	public URI getRequestUri() {
		return requestUri;
	}

	public void setRequestUri(URI requestUri) {
		this.requestUri = requestUri;
	}

	public HttpVersion getProtocolVersion() {
		return protocolVersion;
	}

	public void setProtocolVersion(HttpVersion protocolVersion) {
		this.protocolVersion = protocolVersion;
	}

	public String getHeader(String name) {
		return headers.get(name);
	}

	/** A header given twice keeps both values, joined by a comma. */
	public void addHeader(String name, String value) {
		String old = headers.get(name);
		// For example, "Accept: a" then "accept: b" gives "a,b" under the first name.
		headers.put(name, old == null ? value : old + "," + value);
	}

	public String getContentType() {
		return getHeader("Content-Type");
	}

	public IoBuffer getContent() {
		return content;
	}

	public void setContent(IoBuffer content) {
		this.content = content;
	}

	/** HTTP/1.1 keeps the connection unless it asks to close it; HTTP/1.0 only if it asks to keep it. */
	public boolean isKeepAlive() {
		String connection = getHeader("Connection");
		// Only a value equal to the token, ignoring case, counts. HTTP/1.0 with no Connection
		// header closes.
		if (protocolVersion == HttpVersion.HTTP_1_1)
			return !"close".equalsIgnoreCase(connection);
		return "keep-alive".equalsIgnoreCase(connection);
	}
}
