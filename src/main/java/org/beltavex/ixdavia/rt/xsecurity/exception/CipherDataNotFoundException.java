/*
 * A checked exception with an optional message and cause. Because it is checked, callers must
 * either catch it or declare it.
 */
package org.beltavex.ixdavia.rt.xsecurity.exception;

/**
 * A failure of the XML security processing.
 */
public class CipherDataNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	public CipherDataNotFoundException() {
		super();
	}

	public CipherDataNotFoundException(String message) {
		super(message);
	}

	public CipherDataNotFoundException(String message, Throwable cause) {
		super(message, cause);
	}
}
