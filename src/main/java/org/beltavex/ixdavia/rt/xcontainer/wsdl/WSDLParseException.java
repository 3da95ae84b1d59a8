/*
 * Signals that a WSDL file could not be read or lacks what the container needs.
 */
package org.beltavex.ixdavia.rt.xcontainer.wsdl;

public class WSDLParseException extends Exception {

	private static final long serialVersionUID = 1L;

	public WSDLParseException(String message) {
		super(message);
	}

	public WSDLParseException(Throwable cause) {
		super(cause);
	}

	public WSDLParseException(String message, Throwable cause) {
		super(message, cause);
	}
}
