package org.beltavex.ixdavia.rt.soap.exception;

/**
 * Thrown when a message is not a SOAP message.
 */
public class SOAPException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Checked, so callers of readSOAPMessage must handle or declare it.
	 */
	public SOAPException(String message) {
		super(message);
	}
}
