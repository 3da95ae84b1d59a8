package org.beltavex.ixdavia.rt.hs.server;

/**
 * Thrown when a service container cannot start.
 */
public class ContainerLifecycleException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * The cause is the TransportException of the transport that did not start.
	 */
	public ContainerLifecycleException(String message, Throwable cause) {
		super(message, cause);
	}
}
