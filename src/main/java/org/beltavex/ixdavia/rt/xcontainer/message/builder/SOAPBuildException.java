/*
 * Checked exception for SOAP message building failures; its four constructors pass the message and
 * the cause straight to Exception.
 */
package org.beltavex.ixdavia.rt.xcontainer.message.builder;

public class SOAPBuildException extends Exception {

	private static final long serialVersionUID = 1L;

	public SOAPBuildException() {
		super();
	}

	/**
	 * @param message
	 */
	public SOAPBuildException(String message) {
		super(message);
	}

	/**
	 * @param cause
	 */
	public SOAPBuildException(Throwable cause) {
		super(cause);
	}

	/**
	 * @param message
	 * @param cause
	 */
	public SOAPBuildException(String message, Throwable cause) {
		super(message, cause);
	}

}
