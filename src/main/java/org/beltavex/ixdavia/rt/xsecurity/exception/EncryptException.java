/*
 * A checked exception built with no message, with a message, or with a message and its cause.
 */
package org.beltavex.ixdavia.rt.xsecurity.exception;

/**
 * A failure of the XML security processing.
 */
public class EncryptException extends Exception {

	private static final long serialVersionUID = 1L;

	public EncryptException() {
		super();
	}

	public EncryptException(String message) {
		super(message);
	}

	public EncryptException(String message, Throwable cause) {
		super(message, cause);
	}
}
