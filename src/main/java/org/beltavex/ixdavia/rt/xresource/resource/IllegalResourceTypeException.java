/*
 * ResourceException subtype whose four constructors pass their message, cause or both straight to
 * the superclass constructor.
 */
package org.beltavex.ixdavia.rt.xresource.resource;

public class IllegalResourceTypeException extends ResourceException{

	public IllegalResourceTypeException() {
		super();
	}

	public IllegalResourceTypeException(String message) {
		super(message);
	}

	public IllegalResourceTypeException(String message, Throwable cause) {
		super(message, cause);
	}

	public IllegalResourceTypeException(Throwable cause) {
		super(cause);
	}

}
