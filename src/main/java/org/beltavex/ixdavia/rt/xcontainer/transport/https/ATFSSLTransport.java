/*
 * Runs an HTTPS listener on a MINA NIO socket acceptor. config must run first. It reads the socket
 * options, creates the acceptor, and adds an SSL filter to the chain. It then appends the filters
 * listed under the filterChain child in their listed order and records every executor it creates.
 * start installs the IO handler, using ATFWSHttpIoHandler over the service container when none was
 * set, and binds the acceptor. stop disposes the acceptor and shuts down the recorded executors.
 */
package org.beltavex.ixdavia.rt.xcontainer.transport.https;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;

import org.beltavex.ixdavia.rt.hs.common.codec.HttpCodecFactory;
import org.beltavex.ixdavia.rt.hs.server.ServiceContainer;
import org.beltavex.ixdavia.rt.hs.server.Transport;
import org.beltavex.ixdavia.rt.hs.server.TransportException;
import org.beltavex.ixdavia.rt.hs.server.ssl.ConfigurableSslContextFactory;
import org.beltavex.ixdavia.rt.hs.server.transport.mina.HttpIoHandler;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.transport.http.ATFWSHttpIoHandler;
import org.beltavex.ixdavia.rt.xcontainer.transport.http.codec.ContextConverterFilter;
import org.apache.mina.core.filterchain.DefaultIoFilterChainBuilder;
import org.apache.mina.core.filterchain.IoFilter;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.executor.ExecutorFilter;
import org.apache.mina.filter.executor.OrderedThreadPoolExecutor;
import org.apache.mina.filter.logging.LoggingFilter;
import org.apache.mina.transport.socket.SocketAcceptor;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ATFSSLTransport implements Transport {

	private final static Logger LOG = LoggerFactory
			.getLogger(ATFSSLTransport.class);

	private static final int DEFAULT_PORT = 443;

	/**
	 * One IO processor per CPU. This is used when ioThreadNumber is "*".
	 */
	private static final int DEFAULT_IO_THREADS = Runtime.getRuntime()
			.availableProcessors();

	private static final int DEFAULT_EVENT_THREADS = 5;

	private int ioThreads = DEFAULT_IO_THREADS;

	private int eventThreads = DEFAULT_EVENT_THREADS;

	private SocketAcceptor acceptor;

	/**
	 * Collects every executor built by config, so stop can shut each one down.
	 */
	private List<ExecutorService> executorList = new ArrayList<ExecutorService>();

	/**
	 * Used only when no address has been set.
	 */
	private int port = DEFAULT_PORT;

	private InetSocketAddress address;

	private HttpIoHandler ioHandler;

	private ServiceContainer container;

	private int backlog = 100;

	private boolean isReuseAddress = true;

	private String keystoreFile = null;
	private char[] keystorePass = null;

	private String sslProtocol = null;

	public String getKeystoreFile() {
		return keystoreFile;
	}

	public void setKeystoreFile(String keyStore) {
		this.keystoreFile = keyStore;
	}

	public char[] getKeystorePass() {
		return keystorePass;
	}

	public void setKeystorePass(char[] keystorePass) {
		this.keystorePass = keystorePass;
	}

	public String getSslProtocol() {
		return sslProtocol;
	}

	public void setSslProtocol(String sslProtocol) {
		this.sslProtocol = sslProtocol;
	}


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
	 * backlog and throughputCalculationInterval go through parseInt, so a missing or non-numeric
	 * value throws before the acceptor exists. Any isReuseAddress value other than "true"
	 * (ignoring case) turns address reuse off. config overwrites whatever the setters stored for
	 * these options.
	 */
	public void config(IConfigElement serverSocketConfig) {
		this.backlog = Integer.parseInt(serverSocketConfig.getAttribute("backlog"));
		int throughputCalculationInterval = Integer.parseInt(serverSocketConfig.getAttribute("throughputCalculationInterval"));
		if("true".equalsIgnoreCase(serverSocketConfig.getAttribute("isReuseAddress"))){
			this.isReuseAddress = true;
		}else{
			this.isReuseAddress = false;
		}
		// The value "*" keeps the per-CPU default.
		if(!"*".equals(serverSocketConfig.getAttribute("ioThreadNumber"))){
			this.ioThreads = Integer.parseInt(serverSocketConfig.getAttribute("ioThreadNumber"));
		}

		acceptor = new NioSocketAcceptor(ioThreads);
		acceptor.setBacklog(backlog);
		acceptor.setReuseAddress(isReuseAddress);
		acceptor.getStatistics().setThroughputCalculationInterval(throughputCalculationInterval);

		DefaultIoFilterChainBuilder chain = acceptor.getFilterChain();
		// The SSL filter is added before any configured filter. If the SSL context cannot be
		// built, the acceptor is disposed and cleared before the error is thrown.
		try {
			addSSLSupport(chain);
		} catch (GeneralSecurityException e1) {
			acceptor.dispose();
			acceptor = null;
			throw new IllegalStateException(
					"Failed to initialize SSL context", e1);
		}

		// The filterChain child must be present. Filters are appended in config order, and that
		// order is the order in which they process events.
		IConfigElement filterChainConfig = serverSocketConfig.getFirstChildWithName("filterChain");
		IConfigElement[] filtersConfigList = filterChainConfig.getChildren();
		for (int i = 0; i < filtersConfigList.length; i++) {
			IConfigElement filterConfig = filtersConfigList[i];
			// If one filter entry fails, for example with a bad number or an unknown class, its
			// stack trace is printed and the remaining entries still load.
			try {
				if ("true".equalsIgnoreCase(filterConfig.getAttribute("enabled"))) {
					if ("IOEventExecutorFilter".equalsIgnoreCase(filterConfig.getAttribute("name"))) {
						// This overwrites eventThreads. OrderedThreadPoolExecutor keeps each
						// session's events in order.
						this.eventThreads = Integer.parseInt(filterConfig.getAttribute("eventThreadNumber"));
						ExecutorService eventExecutor = new OrderedThreadPoolExecutor(eventThreads);
						executorList.add(eventExecutor);
						chain.addLast(filterConfig.getAttribute("name"),
								new ExecutorFilter(eventExecutor));
					} else if ("httpCodecFilter".equalsIgnoreCase(filterConfig.getAttribute("name"))) {
						chain.addLast(filterConfig.getAttribute("name"), new ProtocolCodecFilter(
								new HttpCodecFactory()));
					} else if ("ATFContextConverterFilter".equalsIgnoreCase(filterConfig.getAttribute("name"))) {
						chain.addLast(filterConfig.getAttribute("name"), new ContextConverterFilter(container));
					} else if ("ExecutorFilter".equalsIgnoreCase(filterConfig.getAttribute("name"))) {
						ExecutorService executorFilterThreadpool;
						// Only a literal "false" selects a fixed pool. A missing attribute or any
						// other value gives a cached pool.
						if ("false".equalsIgnoreCase(filterConfig.getAttribute("useCachedThreadPool"))) {
							int executorThreadNumber = Integer
									.valueOf(filterConfig.getAttribute("ExecutorThreadNumber"));
							executorFilterThreadpool = Executors.newFixedThreadPool(executorThreadNumber);
						} else {
							executorFilterThreadpool = Executors.newCachedThreadPool();
						}
						executorList.add(executorFilterThreadpool);
						// Appending the entry index keeps chain names unique when several
						// ExecutorFilter entries appear, for example ExecutorFilter3.
						chain.addLast(filterConfig.getAttribute("name") + i,
								new ExecutorFilter(executorFilterThreadpool));
					} else if ("LogFilter".equalsIgnoreCase(filterConfig.getAttribute("name"))) {
						LoggingFilter logFilter = new LoggingFilter();
						chain.addLast(filterConfig.getAttribute("name"), logFilter);
					} else {
						// Any other name is created by reflection from its class attribute using
						// the no-argument constructor.
						IoFilter ioFilter = (IoFilter) Class.forName(filterConfig.getAttribute("class")).newInstance();
						chain.addLast(filterConfig.getAttribute("name"), ioFilter);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void start() throws TransportException {
		// Needs a service container, and needs the acceptor that config creates.
		initIOHandler();

		acceptor.setHandler(ioHandler);

		boolean success = false;
		// A set address takes precedence over the port.
		try {
			// attempt to bind to the port specified
			if (address != null) {
				acceptor.bind(address);
			} else {
				acceptor.bind(new InetSocketAddress(port));
			}
			success = true;
			LOG.debug("NIO HTTP Transport bound on port " + port);
		} catch (IOException e) {
			throw new TransportException("NIOTransport Failed to bind to port "
					+ port, e);
		} finally {
			// When binding fails, the acceptor is disposed and cleared. After that, isStarted is
			// false and stop returns at once.
			if (!success) {
				acceptor.dispose();
				acceptor = null;
			}
		}
	}

	@Override
	public void stop() throws TransportException {
		// Returns at once if config never ran or the transport was already stopped.
		if (acceptor == null)
			return;
		acceptor.dispose();
		for (ExecutorService es : executorList) {
			es.shutdown();
		}
		acceptor = null;
		executorList.clear();
	}

	@Override
	public String toString() {
		return "NIOTransport [port=" + port + "]";
	}

	private void initIOHandler() {
		if (container == null) {
			throw new IllegalStateException(
					"Transport not associated with a container");
		}
		if (ioHandler == null) {
			LOG.info("No http IO Handler associated - using defaults");
			ioHandler = new ATFWSHttpIoHandler(container);
		}
	}

	public void setBacklog(int backlog) {
		if (isStarted()) {
			throw new IllegalStateException(
					"can't set backlog after acceptor started");
		}
		this.backlog = backlog;
	}

	public int getBacklog() {
		return this.backlog;
	}

	public void setReuseAddress(boolean isReuseAddress) {
		this.isReuseAddress = isReuseAddress;
	}

	public boolean isReuseAddress() {
		return this.isReuseAddress;
	}

	public boolean isStarted() {
		return acceptor != null && acceptor.isActive();
	}

	public SocketAcceptor getSocketAcceptor() {
		return acceptor;
	}

	private void addSSLSupport(DefaultIoFilterChainBuilder chain) throws GeneralSecurityException {

		// Builds the SSL context from the keystore file, the keystore password and the SSL
		// protocol set through the setters.
		SSLContext sslContext = ConfigurableSslContextFactory
				.getInstance(true, keystoreFile, keystorePass,
						sslProtocol);
		XcontainerSslFilter sslFilter = new XcontainerSslFilter(sslContext);

		chain.addLast("sslFilter", sslFilter);
		LOG.debug("add SslFiter!");
	}
}
