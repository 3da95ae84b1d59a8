/*
 * Accepts HTTP connections on a MINA NIO socket acceptor built from a config element and reports
 * its traffic statistics. initialize must run first: it reads the throughput interval, port and
 * backlog, installs an HTTPTransportHandler wired to the protocol's container environment and
 * connector input target, and builds the filter chain in config order. startup then binds the
 * acceptor, and shutdown unbinds it and stops any executor pool. The statistics getters all read
 * the acceptor's IoServiceStatistics, which initialize captures.
 */
package org.beltavex.ixdavia.rt.xcontainer.transport.http.mina;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.framework.transport.ITransportProtocol;
import org.beltavex.ixdavia.rt.xcontainer.framework.transport.ITransportReceiver;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportSession;
import org.beltavex.ixdavia.rt.xcontainer.transport.http.mina.codec.HTTPServerProtocolCodecFactory;
import org.apache.mina.core.filterchain.IoFilter;
import org.apache.mina.core.service.IoServiceStatistics;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.executor.ExecutorFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

public class HTTPMINATransportReceiver implements ITransportReceiver {
	private String discription;
	private int port = 0;
	private int backlog;
	private boolean isReuseAddress = true;
	private InetSocketAddress address;
	/**
	 * The acceptor gets one more I/O processor than there are CPUs, so a 4-core machine runs 5
	 * processors.
	 */
	private NioSocketAcceptor acceptor = new NioSocketAcceptor(Runtime.getRuntime().availableProcessors() + 1);
	private ITransportProtocol protocol;
	private ExecutorService executorFilterThreadpool;
	/**
	 * Assigned in initialize; setThroughputCalculationInterval and most statistic getters
	 * dereference it, so they need initialize to have run.
	 */
	private IoServiceStatistics statistics;

	public ITransportProtocol getTransportProtocol() {
		return this.protocol;
	}

	public void initialize(IConfigElement receiverConfig,
			ITransportProtocol protocol) throws Exception {
		this.protocol = protocol;
		this.discription = receiverConfig.getAttribute("description");
		// A missing or non-numeric attribute throws NumberFormatException here, before any
		// acceptor setting is applied.
		int throughputCalculationInterval = Integer.parseInt(receiverConfig
				.getAttribute("throughputCalculationInterval"));
		IConfigElement serverSocketConfig = null;

		// The serverSocket child is required; its port and backlog attributes are parsed the same
		// way and fail the same way.
		serverSocketConfig = receiverConfig.getFirstChildWithName("serverSocket");
		this.port = Integer.parseInt(serverSocketConfig.getAttribute("port"));
		// Built from the port alone, so the acceptor listens on the wildcard address; port 0 lets
		// the OS choose a free port at bind time.
		this.address = new InetSocketAddress(port);
		this.backlog = Integer.parseInt(serverSocketConfig.getAttribute("backlog"));

		// Backlog, address reuse and the default address are applied here, before bind, because
		// they take effect when the socket is bound.
		this.acceptor.setBacklog(this.backlog);
		this.acceptor.setReuseAddress(this.isReuseAddress);

		this.acceptor.setDefaultLocalAddress(this.address);
		this.statistics = this.acceptor.getStatistics();
		this.statistics.setThroughputCalculationInterval(throughputCalculationInterval);

		// The handler is given the environment for WSDL lookups and the connector's input target,
		// which receives POST requests.
		HTTPTransportHandler transportHandler = new HTTPTransportHandler();
		transportHandler.setContainerEnvironment(this.protocol.getContainerEnvironment());
		transportHandler.setInPool(this.protocol.getConnector().getInputTarget());
		acceptor.setHandler(transportHandler);

		IConfigElement filterChainConfig = receiverConfig.getFirstChildWithName("filterChain");
		IConfigElement[] filtersConfigList = filterChainConfig.getChildren();
		// Filters are appended with addLast, so their order in the config is their order in the
		// chain; each one is tried on its own, so a failing entry does not stop the rest.
		for (IConfigElement filterConfig : filtersConfigList) {
			try {
				// Only an enabled value of "true", in any case, adds a filter; a missing attribute
				// compares unequal and the entry is skipped.
				if ("true".equalsIgnoreCase(filterConfig.getAttribute("enabled"))) {
					if ("HTTPProtocolFilter".equalsIgnoreCase(filterConfig.getAttribute("name"))) {
						// The codec filter turns raw bytes into the ATFTransportContext messages
						// that HTTPTransportHandler casts, so it must sit before any filter that
						// expects those messages.
						this.acceptor.getFilterChain().addLast("HTTPProtocolFilter",
								new ProtocolCodecFilter(new HTTPServerProtocolCodecFactory()));
					} else if ("ExecutorFilter".equalsIgnoreCase(filterConfig
							.getAttribute("name"))) {
						// The pool is created at most once per receiver and is the one shutdown
						// stops.
						if (this.executorFilterThreadpool == null) {
							// Only an explicit "false" gives a fixed pool of ExecutorThreadNumber
							// threads; any other value, including none, gives a cached pool.
							if ("false".equalsIgnoreCase(filterConfig.getAttribute("useCachedThreadPool"))) {
								int executorThreadNumber = Integer.valueOf(filterConfig.getAttribute("ExecutorThreadNumber"));
								this.executorFilterThreadpool = Executors.newFixedThreadPool(executorThreadNumber);
							} else {
								this.executorFilterThreadpool = Executors.newCachedThreadPool();
							}
						}
						acceptor.getFilterChain().addLast("ExecutorFilter", new ExecutorFilter(executorFilterThreadpool));
					} else {
						// Any other name is loaded from its class attribute, built with its
						// no-argument constructor and registered under that name.
						IoFilter ioFilter = (IoFilter) (Class
								.forName(filterConfig.getAttribute("class"))
								.newInstance());
						acceptor.getFilterChain().addLast(
								filterConfig.getAttribute("name"), ioFilter);
					}
				}
			} catch (Exception e) {
				// A bad class name, a failed cast or a number parse error is printed, and the loop
				// continues with the next entry.
				e.printStackTrace();
			}
		}
	}

	public boolean isStarted() {
		return this.acceptor.isActive();
	}

	/**
	 * A null address is ignored; a non-null one is refused once the acceptor is active.
	 */
	public void setListenAddress(InetSocketAddress address) {
		if (address != null) {
			if (isStarted()) {
				throw new IllegalStateException(
						"can't set listen address after acceptor started");
			}
			this.address = address;
		}
	}

	public InetSocketAddress getListenAddress() {
		return this.address;
	}

	/**
	 * Also rebuilds the stored address from the new port, so getListenAddress and getListenPort
	 * agree.
	 */
	public void setListenPort(int port) {
		if (isStarted()) {
			throw new IllegalStateException(
					"can't set listen port after acceptor started");
		} else {
			this.port = port;
			this.address = new InetSocketAddress(this.port);
		}
	}

	public int getListenPort() {
		return this.port;
	}

	public int getBacklog() {
		return this.backlog;
	}

	/**
	 * Changes only the value getBacklog reports, and is refused once the acceptor is active.
	 */
	public void setBacklog(int backlog) {
		if (isStarted()) {
			throw new IllegalStateException(
					"can't set backlog after acceptor started");
		}
		this.backlog = backlog;
	}

	public String getDescription() {
		return this.discription;
	}

	/**
	 * Synchronized with shutdown so a bind and an unbind never overlap; calling it again while
	 * active does nothing.
	 */
	public synchronized void startup() {
		if (isStarted()) {
			return;
		}
		try {
			this.acceptor.bind();
		} catch (IOException e) {
			// A bind IOException is printed, not thrown, so the receiver stays unbound and
			// isStarted keeps returning false.
			e.printStackTrace();
		}
	}

	/**
	 * Unbinds first so no new sessions arrive, then stops the executor pool from accepting further
	 * tasks.
	 */
	public synchronized void shutdown() {
		this.acceptor.unbind();
		if (executorFilterThreadpool != null) {
			this.executorFilterThreadpool.shutdown();
		}
	}

	public IATFTransportSession get() throws InterruptedException {
		throw new InterruptedException("This method is invalid!");
	}

	/**
	 * Counts every session managed since activation, not only open ones, and matches
	 * getManagedSocketCount.
	 */
	public long getAcceptedSocketCount() {
		return this.statistics.getCumulativeManagedSessionCount();
	}

	/**
	 * Returns a constant true, so the -1 branches in the statistic getters below are never taken.
	 */
	public boolean isThroughputStatisticAvailable() {
		return true;
	}

	/**
	 * Bytes per second over the whole run: 50,000 bytes read in 10,000 ms gives 50,000 × 1000 /
	 * 10,000 = 5,000. A running time of 0 gives Infinity or NaN from the double division, not an
	 * exception.
	 */
	public double getAvgReceiveSpeed() {
		if (isThroughputStatisticAvailable()) {
			return ((double) getReceivedBytes()) * 1000.0D
					/ ((double) getRunningTimeInMillis());
		} else {
			return -1.0D;
		}
	}

	public double getAvgSendSpeed() {
		if (isThroughputStatisticAvailable()) {
			return ((double) getSentBytes()) * 1000.0D
					/ ((double) getRunningTimeInMillis());
		} else {
			return -1.0D;
		}
	}

	/**
	 * MINA's most recent read rate, recalculated once per throughput calculation interval.
	 */
	public double getReceiveSpeed() {
		if (isThroughputStatisticAvailable()) {
			return this.statistics.getReadBytesThroughput();
		} else {
			return -1.0D;
		}
	}

	public double getSendSpeed() {
		if (isThroughputStatisticAvailable()) {
			return statistics.getWrittenBytesThroughput();
		} else {
			return -1.0D;
		}
	}

	/**
	 * Elapsed time since the acceptor was activated, and the divisor of every average speed above
	 * and below.
	 */
	public long getRunningTimeInMillis() {
		if (isThroughputStatisticAvailable()) {
			return (System.currentTimeMillis())
					- (this.acceptor.getActivationTime());
		} else {
			return -1;
		}
	}

	public long getStartTimeInMillis() {
		return this.acceptor.getActivationTime();
	}

	public long getReceivedBytes() {
		if (isThroughputStatisticAvailable()) {
			return acceptor.getStatistics().getReadBytes();
		} else {
			return -1;
		}
	}

	public long getSentBytes() {
		if (isThroughputStatisticAvailable()) {
			return this.statistics.getWrittenBytes();
		} else {
			return -1;
		}
	}

	/**
	 * Messages per second, using the same formula as getAvgReceiveSpeed with the message count in
	 * place of bytes.
	 */
	public double getAvgMessageReceiveSpeed() {
		if (isThroughputStatisticAvailable()) {
			return ((double) getReceivedMessages()) * 1000.0D
					/ ((double) getRunningTimeInMillis());
		} else {
			return -1.0D;
		}
	}

	public double getAvgMessageSendSpeed() {
		if (isThroughputStatisticAvailable()) {
			return ((double) getSentMessages()) * 1000.0D
					/ ((double) getRunningTimeInMillis());
		} else {
			return -1.0D;
		}
	}

	public long getLargestManagedSocketCount() {
		if (isThroughputStatisticAvailable()) {
			return this.statistics.getLargestManagedSessionCount();
		} else {
			return -1;
		}
	}

	/**
	 * Peak rates that MINA records across its interval calculations.
	 */
	public double getLargestMessageReceiveSpeed() {
		if (isThroughputStatisticAvailable()) {
			return this.statistics.getLargestReadMessagesThroughput();
		} else {
			return -1.0D;
		}
	}

	public double getLargestMessageSendSpeed() {
		if (isThroughputStatisticAvailable()) {
			return this.statistics.getLargestWrittenMessagesThroughput();
		} else {
			return -1.0D;
		}
	}

	public double getLargestReceiveSpeed() {
		if (isThroughputStatisticAvailable()) {
			return this.statistics.getLargestReadBytesThroughput();
		} else {
			return -1.0D;
		}
	}

	public double getLargestSendSpeed() {
		if (isThroughputStatisticAvailable()) {
			return this.statistics.getLargestWrittenBytesThroughput();
		} else {
			return -1.0D;
		}
	}

	/**
	 * The same cumulative count as getAcceptedSocketCount.
	 */
	public long getManagedSocketCount() {
		if (isThroughputStatisticAvailable()) {
			return this.statistics.getCumulativeManagedSessionCount();
		} else {
			return -1;
		}
	}

	public double getMessageReceiveSpeed() {
		if (isThroughputStatisticAvailable()) {
			return this.statistics.getReadMessagesThroughput();
		} else {
			return -1.0D;
		}
	}

	public long getReceivedMessages() {
		if (isThroughputStatisticAvailable()) {
			return this.statistics.getReadMessages();
		} else {
			return -1;
		}
	}

	public double getSendMessageSpeed() {
		if (isThroughputStatisticAvailable()) {
			return this.statistics.getWrittenMessagesThroughput();
		} else {
			return -1.0D;
		}
	}

	public long getSentMessages() {
		if (isThroughputStatisticAvailable()) {
			return this.statistics.getWrittenMessages();
		} else {
			return -1;
		}
	}

	public int getThroughputCalculationInterval() {
		if (isThroughputStatisticAvailable()) {
			return this.statistics.getThroughputCalculationInterval();
		} else {
			return -1;
		}
	}

	/**
	 * Writes straight to the shared statistics object, so the new interval applies from MINA's
	 * next calculation.
	 */
	public void setThroughputCalculationInterval(
			int throughputCalculationInterval) {
		this.statistics.setThroughputCalculationInterval(throughputCalculationInterval);
	}
}
