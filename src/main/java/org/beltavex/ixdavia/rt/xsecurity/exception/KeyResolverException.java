/*
 * A checked exception that takes an optional message and cause. Callers must handle it or declare
 * it.
 */
package org.beltavex.ixdavia.rt.xsecurity.exception;

/**
 * A failure of the XML security processing.
 */
public class KeyResolverException extends Exception {

	private static final long serialVersionUID = 1L;

	public KeyResolverException() {
		super();
	}

	public KeyResolverException(String message) {
		super(message);
	}

	public KeyResolverException(String message, Throwable cause) {
		super(message, cause);
	}
}
