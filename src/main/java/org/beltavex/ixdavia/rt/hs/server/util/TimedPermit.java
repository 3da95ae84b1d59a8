package org.beltavex.ixdavia.rt.hs.server.util;

/**
 * A timed permit.
 */
public interface TimedPermit {

	/**
	 * Restarts the timeout of this permit so it does not expire yet.
	 */
	public void renew();

	/**
	 * Cancel the permit if not already cancelled
	 *
	 * @return true if the permit was not previously cancelled
	 */
	public boolean cancel();
}
