/*
 * Lists the ten statuses the server can write, each with its numeric code and its default reason
 * phrase.
 */
package org.beltavex.ixdavia.rt.hs.common;

/**
 * The response statuses the server writes.
 */
public enum HttpResponseStatus {

	/**
	 * A code not listed here has no constant, so a response cannot carry it.
	 */
	CONTINUE(100, "Continue"), OK(200, "OK"), BAD_REQUEST(400, "Bad Request"), NOT_FOUND(404, "Not Found"),
	METHOD_NOT_ALLOWED(405, "Method Not Allowed"), LENGTH_REQUIRED(411, "Length Required"),
	INTERNAL_SERVER_ERROR(500, "Internal Server Error"), NOT_IMPLEMENTED(501, "Not Implemented"),
	SERVICE_UNAVAILABLE(503, "Service Unavailable"), HTTP_VERSION_NOT_SUPPORTED(505, "HTTP Version Not Supported");

	private final int code;
	private final String description;

	private HttpResponseStatus(int code, String description) {
		this.code = code;
		this.description = description;
	}

	public int getCode() {
		return code;
	}

	/**
	 * DefaultHttpResponse reports this text when no reason phrase has been set.
	 */
	public String getDescription() {
		return description;
	}
}
