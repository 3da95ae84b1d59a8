/*
 * Collects filters and transports while stopped and runs them as one unit. start starts every
 * filter in list order, then each transport; if a transport fails, every transport in the list is
 * stopped and a ContainerLifecycleException is thrown, with started left false. stop handles the
 * groups in reverse, transports first and then filters. Every method that changes state holds the
 * container's lock.
 */
package org.beltavex.ixdavia.rt.hs.server;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A service container; it cannot be changed while it runs.
 */
public class BasicServiceContainer implements ServiceContainer {

	private static final Logger LOG = LoggerFactory.getLogger(BasicServiceContainer.class);

	private final List<HttpServiceFilter> filters = new ArrayList<HttpServiceFilter>();
	private final List<Transport> transports = new ArrayList<Transport>();
	private boolean started;

	public synchronized void addServiceFilter(HttpServiceFilter filter) {
		checkStopped();
		filters.add(filter);
	}

	public synchronized void addTransport(Transport transport) {
		checkStopped();
		transports.add(transport);
		// Each transport is handed this container when it is added, before anything starts.
		transport.setServiceContainer(this);
	}

	private void checkStopped() {
		if (started)
			throw new IllegalStateException("The container is running");
	}

	public List<HttpServiceFilter> getServiceFilters() {
		// Returns the live list without locking; it cannot change while running because adds are
		// refused then.
		return filters;
	}

	public synchronized void start() throws ContainerLifecycleException {
		if (started)
			return;
		for (HttpServiceFilter filter : filters)
			filter.start();
		for (Transport transport : transports) {
			try {
				transport.start();
			} catch (TransportException e) {
				stopTransports();
				throw new ContainerLifecycleException("Transport " + transport + " did not start", e);
			}
		}
		started = true;
	}

	public synchronized void stop() {
		if (!started)
			return;
		stopTransports();
		for (HttpServiceFilter filter : filters)
			filter.stop();
		started = false;
	}

	private void stopTransports() {
		for (Transport transport : transports) {
			try {
				transport.stop();
			} catch (TransportException e) {
				// A transport that fails to stop is logged so the remaining ones still stop.
				LOG.warn("Transport {} did not stop", transport, e);
			}
		}
	}
}
