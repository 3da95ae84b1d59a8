package org.beltavex.ixdavia.rt.hs.common;

import java.net.URI;

import org.apache.mina.core.buffer.IoBuffer;

/**
 * An HTTP request; header names are matched without regard to case.
 */
public interface HttpRequest {

	public HttpMethod getMethod();

	/**
	 * Held as parsed from the request line; resolvers look only at its path.
	 */
	public URI getRequestUri();

	public HttpVersion getProtocolVersion();

	/** @return the value of the header, or null */
	public String getHeader(String name);

	/**
	 * The same as getHeader("Content-Type").
	 */
	public String getContentType();

	/** @return the body, empty when the request has none */
	public IoBuffer getContent();

	/** @return whether the connection stays open after the response */
	public boolean isKeepAlive();
}
