/*
 * Checked exception that only carries a message; it adds no state.
 */
package org.beltavex.ixdavia.rt.xcontainer.framework.policy;

public class PolicyConfigException extends Exception {

	private static final long serialVersionUID = 1L;

	public PolicyConfigException(String message) {
		super(message);
	}
}
