/*
 * A checked exception that can carry a message and an underlying cause. Any method that throws it
 * must declare it.
 */
package org.beltavex.ixdavia.rt.xsecurity.exception;

/**
 * A failure of the XML security processing.
 */
public class TransformationException extends Exception {

	private static final long serialVersionUID = 1L;

	public TransformationException() {
		super();
	}

	public TransformationException(String message) {
		super(message);
	}

	public TransformationException(String message, Throwable cause) {
		super(message, cause);
	}
}
