/*
 * Checked exception that only wraps the cause of a failure.
 */
package org.beltavex.ixdavia.rt.xcontainer.framework.lifecycle;

public class LifecycleException extends Exception {

	private static final long serialVersionUID = 1L;

	public LifecycleException(Throwable cause) {
		super(cause);
	}
}
