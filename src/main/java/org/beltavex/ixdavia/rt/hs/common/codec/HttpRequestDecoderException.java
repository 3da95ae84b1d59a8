package org.beltavex.ixdavia.rt.hs.common.codec;

import org.apache.mina.filter.codec.ProtocolDecoderException;
import org.beltavex.ixdavia.rt.hs.common.HttpResponseStatus;

/**
 * Thrown when a request cannot be read; it carries the status to answer with.
 */
public class HttpRequestDecoderException extends ProtocolDecoderException {

	private static final long serialVersionUID = 1L;

	/**
	 * The status to answer with, e.g. 411 for a POST without Content-Length.
	 */
	private final HttpResponseStatus responseStatus;

	public HttpRequestDecoderException(String message, HttpResponseStatus responseStatus) {
		super(message);
		this.responseStatus = responseStatus;
	}

	public HttpResponseStatus getResponseStatus() {
		return responseStatus;
	}
}
