/*
 * HTTP transport over a MINA NIO acceptor. config() must run before start(): it creates the
 * acceptor, applies the backlog, reuse and throughput settings, and builds the acceptor's filter
 * chain from the children of the "filterChain" element in document order. It records each executor
 * pool it creates in executorList. start() installs an IoHandler (by default ATFWSHttpIoHandler
 * over the service container) and binds. stop() disposes the acceptor and shuts down the recorded
 * pools.
 */
package org.beltavex.ixdavia.rt.xcontainer.transport.http;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.beltavex.ixdavia.rt.hs.common.codec.HttpCodecFactory;
import org.beltavex.ixdavia.rt.hs.server.ServiceContainer;
import org.beltavex.ixdavia.rt.hs.server.Transport;
import org.beltavex.ixdavia.rt.hs.server.TransportException;
import org.beltavex.ixdavia.rt.hs.server.transport.mina.HttpIoHandler;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.transport.http.codec.ContextConverterFilter;
import org.apache.mina.core.filterchain.DefaultIoFilterChainBuilder;
import org.apache.mina.core.filterchain.IoFilter;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.executor.ExecutorFilter;
import org.apache.mina.filter.executor.OrderedThreadPoolExecutor;
import org.apache.mina.filter.logging.LoggingFilter;
import org.apache.mina.transport.socket.SocketAcceptor;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

public class ATFMinaTransport implements Transport {
	private static final Logger LOG = LoggerFactory
			.getLogger(ATFMinaTransport.class);
	/**
	 * Used for binding only when no address has been set.
	 */
	private static final int DEFAULT_PORT = 8090;
	/**
	 * Number of NIO processors; config keeps this default when ioThreadNumber is "*".
	 */
	private static final int DEFAULT_IO_THREADS = Runtime.getRuntime()
			.availableProcessors();
	private static final int DEFAULT_EVENT_THREADS = 5;
	private int iOThreadsNumber = DEFAULT_IO_THREADS;
	private int eventThreads = DEFAULT_EVENT_THREADS;
	private SocketAcceptor acceptor;
	/**
	 * Holds the pools created for executor filters so that stop() can shut each one down.
	 */
	private List<ExecutorService> executorList = new ArrayList<ExecutorService>();
	private int port = DEFAULT_PORT;
	/**
	 * When set, start() binds here instead of to the port, although the log line still prints the
	 * port.
	 */
	private InetSocketAddress address;
	private HttpIoHandler IOHandler;
	private ServiceContainer httpServiceContainer;
	/**
	 * Replaced by the config's required backlog attribute.
	 */
	private int backlog = 100;
	private boolean isReuseAddress = true;

	public void setPort(int port) {
		this.port = port;
	}

	public void setAddress(InetSocketAddress address) {
		this.address = address;
	}

	/**
	 * @return Returns the ioThreads.
	 */
	public int getIoThreads() {
		return iOThreadsNumber;
	}

	/**
	 * @param ioThreads
	 *            The ioThreads to set.
	 */
	public void setIoThreads(int ioThreads) {
		this.iOThreadsNumber = ioThreads;
	}

	/**
	 * @return Returns the eventThreads.
	 */
	public int getEventThreads() {
		return eventThreads;
	}

	/**
	 * @param eventThreads
	 *            The eventThreads to set.
	 */
	public void setEventThreads(int eventThreads) {
		this.eventThreads = eventThreads;
	}

	public void setServiceContainer(ServiceContainer container) {
		this.httpServiceContainer = container;
	}

	public void setIoHandler(HttpIoHandler httpIOHandler) {
		IOHandler = httpIOHandler;
	}

	@SuppressWarnings("unchecked")
	public void config(IConfigElement serverSocketConfig) {
		// A missing or non-numeric backlog or throughputCalculationInterval makes parseInt throw
		// before any acceptor exists.
		backlog = Integer.parseInt(serverSocketConfig.getAttribute("backlog"));
		int throughputCalculationInterval = Integer.parseInt(serverSocketConfig
				.getAttribute("throughputCalculationInterval"));
		// Any value other than a case-insensitive "true", including a missing attribute, disables
		// address reuse.
		if ("true".equalsIgnoreCase(serverSocketConfig
				.getAttribute("isReuseAddress"))) {
			this.isReuseAddress = true;
		} else {
			this.isReuseAddress = false;
		}
		if (!"*".equals(serverSocketConfig.getAttribute("ioThreadNumber"))) {
			this.iOThreadsNumber = Integer.parseInt(serverSocketConfig
					.getAttribute("ioThreadNumber"));
		}

		// Each call builds a new acceptor from the fields at that moment, so setBacklog or
		// setReuseAddress called afterwards changes only the fields.
		this.acceptor = new NioSocketAcceptor(iOThreadsNumber);
		this.acceptor.setBacklog(backlog);
		this.acceptor.setReuseAddress(isReuseAddress);
		this.acceptor.getStatistics().setThroughputCalculationInterval(
				throughputCalculationInterval);

		DefaultIoFilterChainBuilder chain = acceptor.getFilterChain();
		IConfigElement filterChainConfig = serverSocketConfig
				.getFirstChildWithName("filterChain");
		IConfigElement[] filtersConfigList = filterChainConfig.getChildren();

		// Each child is built inside its own try, so an exception is printed, that filter is left
		// out and the remaining children are still added.
		for (int i = 0; i < filtersConfigList.length; i++) {
			IConfigElement filterConfig = filtersConfigList[i];
			try {
				if ("true".equalsIgnoreCase(filterConfig.getAttribute("enabled"))) {
					if ("IOEventExecutorFilter".equalsIgnoreCase(filterConfig
							.getAttribute("name"))) {
						// eventThreadNumber sizes an OrderedThreadPoolExecutor, which keeps each
						// session's events in order while sessions run in parallel.
						this.eventThreads = Integer.parseInt(filterConfig
								.getAttribute("eventThreadNumber"));
						ExecutorService eventExecutor = new OrderedThreadPoolExecutor(
								this.eventThreads);
						this.executorList.add(eventExecutor);
						chain.addLast(filterConfig.getAttribute("name"),
								new ExecutorFilter(eventExecutor));
					}
					else if ("httpCodecFilter".equalsIgnoreCase(filterConfig
							.getAttribute("name"))) {
						chain.addLast(filterConfig.getAttribute("name"),
								new ProtocolCodecFilter(new HttpCodecFactory()));
					}
					else if ("ATFContextConverterFilter"
							.equalsIgnoreCase(filterConfig.getAttribute("name"))) {
						// Reads the container field now, so setServiceContainer must be called
						// before config or this filter gets null.
						chain.addLast(filterConfig.getAttribute("name"),
								new ContextConverterFilter(this.httpServiceContainer));
					}
					else if ("ExecutorFilter".equalsIgnoreCase(filterConfig
							.getAttribute("name"))) {
						ExecutorService executorFilterThreadpool;
						// Only an explicit "false" selects a fixed pool sized by
						// ExecutorThreadNumber; any other value, including a missing attribute,
						// gives a cached pool.
						if ("false".equalsIgnoreCase(filterConfig
								.getAttribute("useCachedThreadPool"))) {
							int executorThreadNumber = Integer
									.valueOf(filterConfig
											.getAttribute("ExecutorThreadNumber"));
							executorFilterThreadpool = Executors
									.newFixedThreadPool(executorThreadNumber);
						} else {
							executorFilterThreadpool = Executors
									.newCachedThreadPool();
						}

						this.executorList.add(executorFilterThreadpool);
						// The child index is appended, so a third child named ExecutorFilter is
						// added as "ExecutorFilter2" and several executor filters get distinct
						// chain names.
						chain.addLast(filterConfig.getAttribute("name") + i,
								new ExecutorFilter(executorFilterThreadpool));
					} else if ("LogFilter".equalsIgnoreCase(filterConfig
							.getAttribute("name"))) {
						LoggingFilter logFilter = new LoggingFilter();
						chain.addLast(filterConfig.getAttribute("name"),
								logFilter);
					}else{
				    	// Any other name is loaded from its "class" attribute through a
				    	// no-argument constructor and must implement IoFilter.
				    	IoFilter ioFilter = (IoFilter)Class.forName(filterConfig.getAttribute("class")).newInstance();
				    	chain.addLast(filterConfig.getAttribute("name"), ioFilter);
				   }
			    }
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void start() throws TransportException {
		// Throws IllegalStateException without a container. The acceptor must already exist from
		// config(), or the next line throws NullPointerException.
		initIOHandler();
		acceptor.setHandler(IOHandler);
		boolean success = false;
		try {
			if (address != null) {
				acceptor.bind(address);
			} else {
				acceptor.bind(new InetSocketAddress(port));
			}
			success = true;
			LOG.debug("NIO HTTP Transport bound on port " + port);
		} catch (IOException e) {
			throw new TransportException(
					"NIOTransport Failed to bind to port " + port, e);
		} finally {
			// When binding fails, the acceptor is disposed and nulled, so config() has to run
			// again before another start().
			if (!success) {
				acceptor.dispose();
				acceptor = null;

			}
		}
	}

	public void stop() throws TransportException {
		// Does nothing when config() never ran or a bind failed.
		if (acceptor == null) {
			return;
		}
		acceptor.dispose();
		// shutdown() stops new tasks and lets queued ones finish without waiting for them.
		for (ExecutorService es : executorList) {
			es.shutdown();
		}
		acceptor = null;
		executorList.clear();
	}

	public String toString() {
		return "NIOTransport [port=" + port + "]";
	}

	private void initIOHandler() {
		if (httpServiceContainer == null) {
			throw new IllegalStateException(
					"Transport not associated with a container");
		}
		if (IOHandler == null) {
			LOG.info("No http IO Handler associated - using defaults");
			IOHandler = new ATFWSHttpIoHandler(httpServiceContainer);
		}
	}

	/**
	 * @param backlog
	 *            The backlog to set.
	 */
	public void setBacklog(int backlog) {
		// Before config() or after a failed bind the acceptor is null, so isStarted() is false and
		// the value is accepted.
		if (this.isStarted()) {
			throw new IllegalStateException(
					"can't set backlog after acceptor started");
		}
		this.backlog = backlog;
	}

	/**
	 * @return Returns the backlog.
	 */
	public int getBacklog() {
		return backlog;
	}

	/**
	 * @param isReuseAddress
	 *            The reuseAddress to set.
	 */
	public void setReuseAddress(boolean isReuseAddress) {
		this.isReuseAddress = isReuseAddress;
	}

	/**
	 * @return Returns the reuseAddress.
	 */
	public boolean isReuseAddress() {
		return isReuseAddress;
	}

	public boolean isStarted() {
		// True only once config() has created the acceptor and it is bound.
		return acceptor != null && acceptor.isActive();
	}

	public SocketAcceptor getSocketAcceptor() {
		return acceptor;
	}
}
