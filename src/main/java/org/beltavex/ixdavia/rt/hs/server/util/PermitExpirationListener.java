package org.beltavex.ixdavia.rt.hs.server.util;

/**
 * Notified by a TimedPermitIssuer when a permit it issued times out.
 */
public interface PermitExpirationListener {

	/**
	 *
	 * This method must not block for long periods of time, as doing so will delay the processing of
	 * other timeouts.
	 *
	 * @param aPermitKey
	 *          the key of the expired permit.
	 */
	public void permitExpired(Object aPermitKey);
}
