package org.beltavex.ixdavia.rt.xsecurity.wsspolicy;

/**
 * A WS-SecurityPolicy assertion that the processors do not support.
 */
public class WSSPolicyException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Carries a message only; no cause is kept.
	 */
	public WSSPolicyException(String message) {
		super(message);
	}
}
