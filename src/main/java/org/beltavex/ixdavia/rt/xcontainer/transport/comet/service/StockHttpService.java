/*
 * Answers each request with the current stock rates as XML inside a "pushlet" root element. The
 * caching headers are set to no-cache, and the body is UTF-8 encoded to match the declared
 * charset. start() and stop() do nothing.
 */
package org.beltavex.ixdavia.rt.xcontainer.transport.comet.service;

import java.nio.charset.StandardCharsets;

import org.beltavex.ixdavia.rt.hs.common.DefaultHttpResponse;
import org.beltavex.ixdavia.rt.hs.common.HttpResponseStatus;
import org.beltavex.ixdavia.rt.hs.common.MutableHttpResponse;
import org.beltavex.ixdavia.rt.hs.server.HttpService;
import org.beltavex.ixdavia.rt.hs.server.HttpServiceContext;
import org.apache.mina.core.buffer.IoBuffer;

public class StockHttpService implements HttpService {

	public void handleRequest(HttpServiceContext context) throws Exception {
		String rspContent = null;

		MutableHttpResponse response = new DefaultHttpResponse();
		String contentType = "text/xml; charset=UTF-8";
		rspContent = "<pushlet>";
		response.setStatus(HttpResponseStatus.OK);
		response.setHeader("Pragma", "no-cache");
		response.setHeader("Cache-Control", "no-cache");
		response.setHeader("Content-Type", contentType);

		// Uses the shared StockInfo snapshot, so an empty map yields "<pushlet></pushlet>".
		rspContent += StockInfo.getInstance().toXML();
		rspContent += "</pushlet>";
		System.out.println("!!!!!!!!!!!!!!" + rspContent);
		// The bytes are encoded as UTF-8 to match the charset in the Content-Type header.
		IoBuffer content = IoBuffer.wrap(rspContent.getBytes(StandardCharsets.UTF_8));
		response.setContent(content);
		context.commitResponse(response);
	}

	public void start() {

	}

	public void stop() {

	}

}
