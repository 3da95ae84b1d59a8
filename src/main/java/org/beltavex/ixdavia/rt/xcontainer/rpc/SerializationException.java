/*
 * A checked exception for a failure while turning a Java result into message content.
 * RPCInOutProvider catches it and wraps it as a ServiceProcessException.
 */
package org.beltavex.ixdavia.rt.xcontainer.rpc;

public class SerializationException extends Exception {

	private static final long serialVersionUID = 1L;

	public SerializationException(String message) {
		super(message);
	}

	public SerializationException(Throwable cause) {
		super(cause);
	}

	public SerializationException(String message, Throwable cause) {
		super(message, cause);
	}
}
