/*
 * Checked exception with constructors for a message, a cause or both; DeployUtil wraps a
 * MalformedURLException in it when it builds class loaders.
 */
package org.beltavex.ixdavia.rt.xcontainer.deployment;

public class DeploymentException extends Exception {

	private static final long serialVersionUID = 1L;

	public DeploymentException(String message) {
		super(message);
	}

	public DeploymentException(Throwable cause) {
		super(cause);
	}

	public DeploymentException(String message, Throwable cause) {
		super(message, cause);
	}
}
