package org.beltavex.ixdavia.rt.hs.server;

import java.util.List;

/**
 * Holds the service filters that requests pass and the transports that bring
 * them.
 */
public interface ServiceContainer {

	/**
	 * Requests pass filters in the order they were added.
	 */
	public void addServiceFilter(HttpServiceFilter filter);

	public void addTransport(Transport transport);

	/** @return the filters in the order requests pass them */
	public List<HttpServiceFilter> getServiceFilters();

	/** Starts the filters, then the transports. */
	public void start() throws ContainerLifecycleException;

	/**
	 * Stops the transports before the filters.
	 */
	public void stop();
}
