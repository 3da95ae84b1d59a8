package org.beltavex.ixdavia.rt.metaset;

/**
 * Thrown when a provider class named by a system property or a default cannot
 * be found or made.
 */
public class ConfigurationError extends Error {

	private static final long serialVersionUID = 1L;

	private Exception exception;

	public ConfigurationError(String msg, Exception exception) {
		super(msg, exception);
		this.exception = exception;
	}

	/**
	 * Returns the same object as getCause(), typed as Exception. It is null when no cause was
	 * given.
	 */
	public Exception getException() {
		return exception;
	}
}
