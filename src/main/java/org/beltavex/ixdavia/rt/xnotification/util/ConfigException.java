package org.beltavex.ixdavia.rt.xnotification.util;

/**
 * A configuration element that a message or component cannot be configured
 * from.
 */
public class ConfigException extends Exception {

	private static final long serialVersionUID = 1L;

	public ConfigException(String message) {
		super(message);
	}

	/**
	 * Keeps the underlying failure as the cause for the caller.
	 */
	public ConfigException(String message, Throwable cause) {
		super(message, cause);
	}
}
