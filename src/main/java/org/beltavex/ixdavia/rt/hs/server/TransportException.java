package org.beltavex.ixdavia.rt.hs.server;

/**
 * Thrown when a transport cannot start or stop.
 */
public class TransportException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Wraps the I/O failure, e.g. a port already in use on bind.
	 */
	public TransportException(String message, Throwable cause) {
		super(message, cause);
	}
}
