package org.beltavex.ixdavia.rt.hs.server.util;

/**
 * An issuer of timed permits, which will notify registered listeners when the permits expire.
 */
public interface TimedPermitIssuer {
	/**
	 *
	 * This method stops the underlying reaper thread used for timing the permits, but only if there
	 * are no active permits outstanding.
	 */
	public void close();

	/**
	 * Issue a permit.
	 *
	 * If this method is called when the instance is created, the method will start the underlying
	 * reaper thread. Also, if this method is called after {@link #close} is called, the reaper thread
	 * will be restarted.
	 *
	 * @param aKey
	 *          an <code>Object</code> that uniquely identifies this permit.
	 */
	public TimedPermit issuePermit(Object aKey);

	/**
	 * Listeners are told the key of each permit that expires.
	 */
	public void addPermitExpirationListener(PermitExpirationListener aListener);

}
