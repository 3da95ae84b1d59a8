/*
 * Collects pushed events into one HTTP response body and sends it in a single piece. start sets
 * the status and no-cache headers and resets the text, push appends each event's XML, and stop
 * closes the optional pushlet wrapper, encodes the text as UTF-8 and commits the response. Calls
 * must come in that order, and nothing reaches the client before stop.
 */
package org.beltavex.ixdavia.rt.xcontainer.transport.comet.core;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.beltavex.ixdavia.rt.hs.common.HttpResponseStatus;
import org.beltavex.ixdavia.rt.hs.common.MutableHttpResponse;
import org.beltavex.ixdavia.rt.hs.server.HttpServiceContext;
import org.beltavex.ixdavia.rt.xcontainer.transport.comet.event.Event;
import org.apache.mina.core.buffer.IoBuffer;

public class XMLAdapter implements ClientAdapter {
	/** The HTTP response to write to */
	private MutableHttpResponse httpResponse;

	/** HTTP context */
	private HttpServiceContext httpServiceContext;

	/** Accumulated response content. */
	private String rspContent;

	/** Generate strict XML rather than plain text content type */
	private boolean strictXML;

	/** default response content type */

	private String contentType = "text/plain;charset=UTF-8";

	/** No content created yet */
	public XMLAdapter(HttpServiceContext anHttpEvent, MutableHttpResponse anHttpResponse) {
		this(anHttpEvent, anHttpResponse, false);
	}

	/**
	 * With wantStrictXML, the body is wrapped in a pushlet root element and typed text/xml;
	 * otherwise it stays text/plain.
	 */
	public XMLAdapter(HttpServiceContext anHttpEvent, MutableHttpResponse anHttpResponse, boolean wantStrictXML) {
		httpServiceContext = anHttpEvent;
		rspContent = null;
		httpResponse = anHttpResponse;

		strictXML = wantStrictXML;
		if (strictXML) {
			contentType = "text/xml; charset=UTF-8";
		}
	}

	/** Write initial content. */
	public void start() throws IOException {
		if (strictXML) {
			rspContent = "<pushlet>";
		} else {
			rspContent = "";
		}

		httpResponse.setStatus(HttpResponseStatus.OK);
		httpResponse.setHeader("Pragma", "no-cache");
		httpResponse.setHeader("Cache-Control", "no-cache");
		httpResponse.setHeader("Content-Type", contentType);
	}

	/** Write event to current content. */
	public void push(Event anEvent) throws IOException {
		// start must run first, because it replaces the initial null rspContent with a starting
		// string.
		rspContent += anEvent.toXML();
	}

	/** Write final content. */
	public void stop() throws IOException {
		if (strictXML) {
			rspContent += "</pushlet>";
		}

		// Encoding happens only here, so the whole body is held as a String until stop.
		IoBuffer content = IoBuffer.wrap(rspContent.getBytes(StandardCharsets.UTF_8));
		httpResponse.setContent(content);
		httpServiceContext.commitResponse(httpResponse);
	}
}
