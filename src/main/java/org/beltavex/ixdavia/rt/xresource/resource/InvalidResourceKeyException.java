package org.beltavex.ixdavia.rt.xresource.resource;

/**
 * A key that does not name a resource of the home.
 */
public class InvalidResourceKeyException extends ResourceException {

	private static final long serialVersionUID = 1L;

	/**
	 * Neither constructor takes a cause, only a message or nothing.
	 */
	public InvalidResourceKeyException() {
		super();
	}

	public InvalidResourceKeyException(String message) {
		super(message);
	}
}
