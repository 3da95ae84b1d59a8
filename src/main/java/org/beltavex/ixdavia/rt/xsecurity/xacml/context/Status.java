package org.beltavex.ixdavia.rt.xsecurity.xacml.context;

import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.XacmlException;

/**
 * The status of a result: its code and a message.
 */
public class Status {

	private StatusCode statusCode = null;

	private String message = null;

	/**
	 * Both values are stored as given. toString() needs a non-null statusCode.
	 */
	public Status(StatusCode statusCode, String message) {
		this.statusCode = statusCode;
		this.message = message;
	}

	/** The status that reports the exception: its code, and its message. */
	public static Status newStatus(XacmlException e) {
		return new Status(StatusCode.newStatusCode(e, null), e.getMessage());
	}

	public StatusCode getStatusCode() {
		return statusCode;
	}

	@Override
	public String toString() {
		// A null or empty message adds nothing. Otherwise the message follows the code value in
		// parentheses.
		return statusCode.getValue() + (message == null || message.length() == 0 ? "" : " (" + message + ")");
	}
}
