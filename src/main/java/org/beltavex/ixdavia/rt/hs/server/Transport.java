package org.beltavex.ixdavia.rt.hs.server;

/**
 * Carries requests from the network to a service container.
 */
public interface Transport {

	/**
	 * Called by the container when the transport is added, before start.
	 */
	public void setServiceContainer(ServiceContainer container);

	public void start() throws TransportException;

	public void stop() throws TransportException;
}
