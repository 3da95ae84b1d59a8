/*
 * Builds an Apache MINA NIO socket acceptor from a configuration element and binds it so that HTTP
 * traffic reaches a service container. config() must run before start(), stop(), isStarted() or
 * setBacklog(): it creates the acceptor, applies backlog, address reuse, I/O thread count and
 * throughput interval, and builds the filter chain from the "filterChain" children. Executors
 * created for that chain are kept in executorList so that stop() can shut them down. start()
 * checks that a container is set, attaches the I/O handler and binds, and it disposes the acceptor
 * again if binding fails.
 */
package org.beltavex.ixdavia.rt.xcontainer.transport.comet.service;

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
import org.beltavex.ixdavia.rt.hs.server.transport.mina.DefaultHttpIoHandler;
import org.beltavex.ixdavia.rt.hs.server.transport.mina.HttpIoHandler;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.transport.http.codec.ContextConverterFilter;
import org.apache.mina.core.filterchain.DefaultIoFilterChainBuilder;
import org.apache.mina.core.filterchain.IoFilter;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.executor.ExecutorFilter;
import org.apache.mina.filter.executor.OrderedThreadPoolExecutor;
import org.apache.mina.transport.socket.SocketAcceptor;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;

public class ATFCometTransport implements Transport {
	private static final Logger LOG = LoggerFactory.getLogger(ATFCometTransport.class);

	private static final int DEFAULT_PORT = 9012;
	/**
	 * Equals the processor count; config() replaces it unless the ioThreadNumber attribute is "*".
	 */
	private static final int DEFAULT_IO_THREADS = Runtime.getRuntime().availableProcessors();
	private static final int DEFAULT_EVENT_THREADS = 8;

	// Number of threads used for I/O processing
	private int ioThreads = DEFAULT_IO_THREADS;
	// Number of threads used for event processing
	private int eventThreads = DEFAULT_EVENT_THREADS;

	/**
	 * Created only by config(); it is null before that call, after stop() and after a failed bind.
	 */
	private SocketAcceptor acceptor;
	/**
	 * Holds every executor that config() creates for a filter, so that stop() can shut each one
	 * down and then clear the list.
	 */
	private List<ExecutorService> executorList = new ArrayList<ExecutorService>();

	private int port = DEFAULT_PORT;
	/**
	 * When set, start() binds to this address and ignores port.
	 */
	private InetSocketAddress address;

	// I/O handler - a default one is created if none is set
	private HttpIoHandler ioHandler;

	// Managed container implementation - shared by I/O handlers
	private ServiceContainer container;

	/**
	 * Replaced by the "backlog" attribute in config(), which applies it to the acceptor it builds.
	 */
	private int backlog = 100;

	private boolean isReuseAddress = true;

	public void setPort(int port) {
		this.port = port;
	}

	public void setAddress(InetSocketAddress address) {
		this.address = address;
	}

	public int getIoThreads() {
		return ioThreads;
	}

	public void setIoThreads(int ioThreads) {
		this.ioThreads = ioThreads;
	}

	public int getEventThreads() {
		return eventThreads;
	}

	public void setEventThreads(int eventThreads) {
		this.eventThreads = eventThreads;
	}

	public void setServiceContainer(ServiceContainer container) {
		this.container = container;
	}

	public void setIoHandler(HttpIoHandler httpIOHandler) {
		this.ioHandler = httpIOHandler;
	}

	/**
	 * backlog and throughputCalculationInterval are parsed outside the try block, so a missing or
	 * non-numeric value throws NumberFormatException out of config() before any acceptor exists.
	 */
	public void config(IConfigElement serverSocketConfig) {

		this.backlog = Integer.parseInt(serverSocketConfig.getAttribute("backlog"));
		int throughputCalculationInterval = Integer.parseInt(serverSocketConfig
				.getAttribute("throughputCalculationInterval"));
		// Any value other than "true" (case ignored), including a missing attribute, turns address
		// reuse off.
		if ("true".equalsIgnoreCase(serverSocketConfig.getAttribute("isReuseAddress"))) {
			this.isReuseAddress = true;
		} else {
			this.isReuseAddress = false;
		}
		if(!"*".equals(serverSocketConfig.getAttribute("ioThreadNumber")))
		{
			ioThreads = Integer.parseInt(serverSocketConfig.getAttribute("ioThreadNumber"));
		}

		// The acceptor is built with ioThreads I/O processors, for example 4 on a four-core
		// machine when the config says "*".
		this.acceptor = new NioSocketAcceptor(ioThreads);
		this.acceptor.setBacklog(backlog);
		this.acceptor.setReuseAddress(isReuseAddress);

		this.acceptor.getStatistics().setThroughputCalculationInterval(throughputCalculationInterval);

		DefaultIoFilterChainBuilder chain = acceptor.getFilterChain();
		IConfigElement filterChainConfig = serverSocketConfig.getFirstChildWithName("filterChain");
		IConfigElement[] filtersConfigList = filterChainConfig.getChildren();
		// Filters are handled in configuration order, and each entry has its own try block, so a
		// filter that fails is printed and skipped while the rest still load.
		for (int i = 0; i < filtersConfigList.length; i++) {
			IConfigElement filterConfig = filtersConfigList[i];
			try {
				 if ("true".equalsIgnoreCase(filterConfig.getAttribute("enabled"))) {
					 // This filter is inserted with addFirst, so it goes ahead of every filter
					 // added before it, whatever its position in the config. The
					 // OrderedThreadPoolExecutor keeps the events of one session in order.
					 if ("eventExecutorFilter".equalsIgnoreCase(filterConfig.getAttribute("name"))) {
						 eventThreads = Integer.parseInt(filterConfig.getAttribute("eventThreadNumber"));
						 ExecutorService eventExecutor = new OrderedThreadPoolExecutor(eventThreads);
						 executorList.add(eventExecutor);
						 chain.addFirst(filterConfig.getAttribute("name"), new ExecutorFilter(eventExecutor));
					 }

					 else if ("httpCodecFilter".equalsIgnoreCase(filterConfig.getAttribute("name"))) {
						 chain.addLast(filterConfig.getAttribute("name"),
						 new ProtocolCodecFilter(
						 new HttpCodecFactory()));
					 }

				 	else if ("ATFContextConverterFilter".equalsIgnoreCase(filterConfig.getAttribute("name"))) {
						 // The converter receives the container, so setServiceContainer must be
						 // called before config() or the filter gets null.
						 chain.addLast(filterConfig.getAttribute("name"), new ContextConverterFilter(container));
					 }
					
					 else if ("ExecutorFilter".equalsIgnoreCase(filterConfig.getAttribute("name"))) {
						 // "false" (case ignored) selects a fixed pool of ExecutorThreadNumber
						 // threads, and any other value, including a missing one, selects a cached
						 // pool.
						 ExecutorService executorFilterThreadpool = null;
						 if("false".equalsIgnoreCase(filterConfig.getAttribute("useCachedThreadPool")))
						 {
							 int executorThreadNumber = Integer.valueOf(filterConfig.getAttribute("ExecutorThreadNumber"));
							 executorFilterThreadpool = Executors
										.newFixedThreadPool(executorThreadNumber);
						 }
						 else 
						 {
							 executorFilterThreadpool=Executors.newCachedThreadPool();
						 }
						 executorList.add(executorFilterThreadpool);
						 // The entry index is appended to the name, for example "ExecutorFilter3",
						 // so several ExecutorFilter entries get distinct names in the chain.
						 chain.addLast(filterConfig.getAttribute("name") + i ,
						 new ExecutorFilter(executorFilterThreadpool));
					 }
					 else {
						 // Any other name is loaded from its "class" attribute through the
						 // no-argument constructor and must be an IoFilter.
						 IoFilter ioFilter = (IoFilter) (Class.forName(filterConfig.getAttribute("class")).newInstance());
						 chain.addLast(filterConfig.getAttribute("name"), ioFilter);
					 }
				 }
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The handler is attached before bind so that the first accepted session already has it.
	 */
	public void start() throws TransportException {
		initIOHandler();
		this.acceptor.setHandler(this.ioHandler);
		boolean success = false;
		try {
			// The log line below always shows port, even when address was used.
			if (address != null) {
				this.acceptor.bind(address);
			} else {
				this.acceptor.bind(new InetSocketAddress(port));
			}
			success = true;
			LOG.debug("NIO HTTP Transport bound on port " + port);
		} catch (IOException e) {
			throw new TransportException("NIOTransport Failed to bind to port " + port, e);
		} finally {
			// After a failed bind the acceptor is gone, so config() must run again before another
			// start().
			if (!success) {
				this.acceptor.dispose();
				this.acceptor = null;
			}
		}
		LOG.debug("ATFCometTransport started! ");

	}

	public void stop() throws TransportException {
		// Returns without doing anything when config() was never called or stop() already ran.
		if (this.acceptor == null)
			return;

		this.acceptor.dispose();
		for(ExecutorService es : executorList)
			es.shutdown();
		this.acceptor = null;
		executorList.clear();
	}

	@Override
	public String toString() {
		return "NIOTransport [" + "port=" + port + "]";
	}

	// Check for required resources and sets defaults where necessary

	private void initIOHandler() {
		// The container is required, a default handler is created when none was set, and the
		// container is passed to the handler in both cases.
		if (this.container == null) {
			throw new IllegalStateException("Transport not associated with a container");
		}

		if (this.ioHandler == null) {
			LOG.info("No http IO Handler associated - using defaults");
			this.ioHandler = new DefaultHttpIoHandler();
		}
		this.ioHandler.setContainer(container);
	}
	
	/**
	 * sets the maximum number of pending connections waiting to be accepted. See also setReuseAddress(boolean). Default
	 * is 100.
	 * 
	 * @param backlog
	 *            the backlog length
	 */
	public void setBacklog(int backlog) {
		// Calls isStarted(), so this throws if config() has not run yet.
		if (isStarted()) {
			throw new IllegalStateException("can't set backlog after acceptor started");
		}
		this.backlog = backlog;
	}

	/**
	 * 
	 * @return the backlog setting for the listening sockets
	 */
	public int getBacklog() {
		return this.backlog;
	}

	/**
	 * Control if the server sockets have the SO_ReuseAddress property set
	 * 
	 * @param isReuseAddress
	 */
	public void setReuseAddress(boolean isReuseAddress) {
		this.isReuseAddress = isReuseAddress;
	}

	/**
	 * 
	 * @return returns a flag indicating if SO_REUSEADDR will be used for the listening sockets
	 */
	public boolean isReuseAddress() {
		return isReuseAddress;
	}

	/**
	 * 
	 * @return true if and only if at least one listening socket is successfully bound.
	 */
	public boolean isStarted() {
		// Dereferences the acceptor, so config() must have run and stop() must not have cleared
		// it.
		return acceptor.isActive();
	}

	public SocketAcceptor getSocketAcceptor()
	{
		return acceptor;
	}

}
