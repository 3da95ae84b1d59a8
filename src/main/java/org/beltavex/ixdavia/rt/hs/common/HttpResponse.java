package org.beltavex.ixdavia.rt.hs.common;

import java.util.Map;

import org.apache.mina.core.buffer.IoBuffer;

/**
 * An HTTP response.
 */
public interface HttpResponse {

	/**
	 * The status line is built from the version, code and reason phrase, e.g. "HTTP/1.1 200 OK".
	 */
	public HttpVersion getProtocolVersion();

	public HttpResponseStatus getStatus();

	/** @return the reason phrase, by default the description of the status */
	public String getStatusReasonPhrase();

	/** @return the headers in the order they were set */
	public Map<String, String> getHeaders();

	/** @return the body, or null */
	public IoBuffer getContent();
}
