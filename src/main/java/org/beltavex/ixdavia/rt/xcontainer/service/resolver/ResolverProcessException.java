/*
 * Checked exception that the process, findService and findOperation methods may declare, with the
 * standard message and cause constructors.
 */
package org.beltavex.ixdavia.rt.xcontainer.service.resolver;

public class ResolverProcessException extends Exception {
	private static final long serialVersionUID = 1L;

	public ResolverProcessException() {
		super();
	}

	public ResolverProcessException(String message) {
		super(message);
	}

	public ResolverProcessException(String message, Throwable cause) {
		super(message, cause);
	}

	public ResolverProcessException(Throwable cause) {
		super(cause);
	}
	
}
