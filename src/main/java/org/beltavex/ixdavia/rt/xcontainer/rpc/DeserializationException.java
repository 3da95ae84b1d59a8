/*
 * A checked exception for a failure while turning message content into Java objects.
 * RPCInOutProvider catches it and wraps it as a ServiceProcessException.
 */
package org.beltavex.ixdavia.rt.xcontainer.rpc;

public class DeserializationException extends Exception {

	private static final long serialVersionUID = 1L;

	public DeserializationException(String message) {
		super(message);
	}

	public DeserializationException(Throwable cause) {
		super(cause);
	}

	public DeserializationException(String message, Throwable cause) {
		super(message, cause);
	}
}
