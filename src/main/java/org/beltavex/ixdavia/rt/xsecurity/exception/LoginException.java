/*
 * A checked exception built with no message, with a message, or with a message and its cause.
 */
package org.beltavex.ixdavia.rt.xsecurity.exception;

/**
 * A failure of the XML security processing.
 */
public class LoginException extends Exception {

	private static final long serialVersionUID = 1L;

	public LoginException() {
		super();
	}

	public LoginException(String message) {
		super(message);
	}

	public LoginException(String message, Throwable cause) {
		super(message, cause);
	}
}
