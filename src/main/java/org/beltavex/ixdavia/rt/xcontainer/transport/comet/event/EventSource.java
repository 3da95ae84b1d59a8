package org.beltavex.ixdavia.rt.xcontainer.transport.comet.event;

/**
 * A source of events that can be activated, passivated and stopped.
 */
public interface EventSource {
	/**
	 * Start generating events again.
	 */
	public void activate();

	/**
	 * Stop generating events temporarily. Call activate() again to reengage the engine.
	 */
	public void passivate();

	/**
	 * Stop the engine completely.
	 */
	public void stop();
}
