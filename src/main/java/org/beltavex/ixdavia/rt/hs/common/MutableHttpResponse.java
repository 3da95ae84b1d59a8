/*
 * Setters for each part of an HTTP response, its status line, headers and body, which the codec's
 * encoder reads back through HttpResponse.
 */
package org.beltavex.ixdavia.rt.hs.common;

import org.apache.mina.core.buffer.IoBuffer;

/**
 * An HTTP response being built.
 */
public interface MutableHttpResponse extends HttpResponse {

	public void setProtocolVersion(HttpVersion version);

	public void setStatus(HttpResponseStatus status);

	public void setStatusReasonPhrase(String reasonPhrase);

	public void setHeader(String name, String value);

	public void setContent(IoBuffer content);
}
