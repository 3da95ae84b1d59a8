package org.beltavex.ixdavia.rt.xresource.resource;

/**
 * No resource is stored or held under the key asked for.
 */
public class NoSuchResourceException extends ResourceException {

	private static final long serialVersionUID = 1L;

	/**
	 * It is unchecked like ResourceException, so methods that throw it need not declare it.
	 */
	public NoSuchResourceException() {
		super();
	}

	public NoSuchResourceException(String message) {
		super(message);
	}
}
