package org.beltavex.ixdavia.rt.xresource.resource;

import java.rmi.RemoteException;

/**
 * Thrown to indicate that something went wrong in the resource context.
 */
public class ResourceContextException extends RemoteException {

	public ResourceContextException() {
		super();
	}

	public ResourceContextException(String message) {
		super(message);
	}

	public ResourceContextException(String message, Throwable cause) {
		super(message, cause);
	}

	public ResourceContextException(Throwable cause) {
		// An empty message is passed so that only the cause describes the failure.
		super("", cause);
	}
}
