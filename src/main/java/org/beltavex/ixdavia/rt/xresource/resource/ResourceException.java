package org.beltavex.ixdavia.rt.xresource.resource;

/**
 * A failure of a resource, its home or its storage. Unchecked, since callers
 * such as the port types use resources outside any try.
 */
public class ResourceException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ResourceException() {
		super();
	}

	public ResourceException(String message) {
		super(message);
	}

	/**
	 * This form keeps the underlying failure as the cause.
	 */
	public ResourceException(String message, Throwable cause) {
		super(message, cause);
	}

	public ResourceException(Throwable cause) {
		super(cause);
	}
}
