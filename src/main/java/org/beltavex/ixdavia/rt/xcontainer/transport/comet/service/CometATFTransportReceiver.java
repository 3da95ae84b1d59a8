/*
 * Adapts the Comet HTTP stack to the framework's transport receiver interface. initialize() reads
 * port, hostname and description, builds a private service container with fixed services and
 * routes, and creates an ATFCometTransport from the "serverSocket" child element. startup() and
 * shutdown() delegate to that container. isStarted(), getBacklog() and getSocketAcceptor()
 * delegate to the transport, so initialize() must run before any of them. The listen address and
 * port setters change only this object's fields, because the transport received its values during
 * initialize().
 */
package org.beltavex.ixdavia.rt.xcontainer.transport.comet.service;

import java.io.File;
import java.net.InetSocketAddress;

import org.beltavex.ixdavia.rt.hs.fileservice.FileHttpService;
import org.beltavex.ixdavia.rt.hs.server.BasicServiceContainer;
import org.beltavex.ixdavia.rt.hs.server.ContainerLifecycleException;
import org.beltavex.ixdavia.rt.hs.server.HttpServiceHandler;
import org.beltavex.ixdavia.rt.hs.server.ServiceContainer;
import org.beltavex.ixdavia.rt.hs.server.resolver.PatternMatchResolver;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.framework.transport.ITransportProtocol;
import org.beltavex.ixdavia.rt.xcontainer.framework.transport.ITransportReceiver;
import org.beltavex.ixdavia.rt.xcontainer.transport.http.AStatisticalTransportReceiver;
import org.apache.mina.transport.socket.SocketAcceptor;

public class CometATFTransportReceiver extends AStatisticalTransportReceiver implements ITransportReceiver {

	/**
	 * Holds the "description" attribute from the receiver config.
	 */
	private String discription;

	private int port = 0;

	private InetSocketAddress address;

	private ITransportProtocol protocol;

	private ServiceContainer httpServiceContainer;

	/**
	 * Package-private and created in initialize(); still null before that call.
	 */
	ATFCometTransport cometTransport;

	public ITransportProtocol getTransportProtocol() {
		return protocol;
	}

	/**
	 * Uses the same routes as ActServerpushServer, but the push service is registered as
	 * "serverpush" and files are served from webapps/ROOT under the working directory.
	 */
	private void configServiceContainer() throws ContainerLifecycleException {

		httpServiceContainer = new BasicServiceContainer();

		HttpServiceHandler handler = new HttpServiceHandler();
		handler.addHttpService("serverpush", new CometHttpService());
		handler.addHttpService("serverpushService", new ActServerpushService());
		handler.addHttpService("stock", new StockHttpService());

		String basePath = System.getProperty("user.dir") + File.separator + "webapps" + File.separator + "ROOT"
				+ File.separator + "images";
		handler.addHttpService("fileExample", new ImageHttpService("/img", basePath));

		String filebasePath = System.getProperty("user.dir") + File.separator + "webapps" + File.separator + "ROOT";
		handler.addHttpService("htmlfile", new FileHttpService("/html", filebasePath));

		httpServiceContainer.addServiceFilter(handler);

		PatternMatchResolver resolver = new PatternMatchResolver();
		resolver.addPatternMapping("/stockinfo.srv/.*", "stock");
		resolver.addPatternMapping("/html/.*", "htmlfile");
		resolver.addPatternMapping("/img/.*", "fileExample");
		resolver.addPatternMapping("/pushlet.srv/.*", "serverpush");
		resolver.addPatternMapping("/htmlservice.scr/.*", "serverpushService");

		handler.setServiceResolver(resolver);
	}

	/**
	 * The order of steps matters: the container must exist before the transport's config(),
	 * because the converter filter built there captures the container. The transport is added last
	 * so that starting the container reaches it.
	 */
	public void initialize(IConfigElement receiverConfig, ITransportProtocol protocol) throws Exception {
		this.protocol = protocol;
		this.discription = receiverConfig.getAttribute("description");
		this.port = Integer.parseInt(receiverConfig.getAttribute("port"));
		String hostname = receiverConfig.getAttribute("hostname");
		// A hostname of "*" with port 9012 binds the wildcard address. Any other hostname is
		// resolved together with the port.
		if ("*".equals(hostname))
			address = new InetSocketAddress(port);
		else
			address = new InetSocketAddress(hostname, port);

		configServiceContainer();

		IConfigElement serverSocketConfig = receiverConfig.getFirstChildWithName("serverSocket");
		cometTransport = new ATFCometTransport();

		cometTransport.setServiceContainer(httpServiceContainer);
		cometTransport.setPort(port);
		cometTransport.setAddress(address);
		cometTransport.config(serverSocketConfig);
		httpServiceContainer.addTransport(cometTransport);
	}

	public boolean isStarted() {
		return cometTransport.isStarted();
	}

	public void setListenAddress(InetSocketAddress address) {
		if (address != null) {
			// Only non-null addresses are taken, and only while the acceptor is not active.
			if (isStarted()) {
				throw new IllegalStateException("can't set listen address after acceptor started");
			}
			this.address = address;
		}
	}

	public InetSocketAddress getListenAddress() {
		return this.address;
	}

	public void setListenPort(int port) {
		if (isStarted()) {
			throw new IllegalStateException("can't set listen port after acceptor started");
		}
		this.port = port;
	}

	public int getListenPort() {
		return this.port;
	}

	public int getBacklog() {
		return cometTransport.getBacklog();
	}

	public String getDescription() {
		return this.discription;
	}

	/**
	 * Synchronized with shutdown(), and it returns early if a socket is already bound. Container
	 * lifecycle errors are printed, not rethrown, so callers cannot detect a failed start.
	 */
	public synchronized void startup() {
		if (this.isStarted())
			return;
		try {
			httpServiceContainer.start();
		} catch (ContainerLifecycleException e) {

			e.printStackTrace();
		}
	}

	public synchronized void shutdown() {
		// Delegates to the container and is not guarded by isStarted().
		httpServiceContainer.stop();
	}

	@Override
	public SocketAcceptor getSocketAcceptor() {
		return cometTransport.getSocketAcceptor();
	}

	/**
	 * Starts a thread that prints the acceptor's session and throughput statistics every 3000 ms,
	 * with no condition that ends the loop.
	 */
	private void testStatistical() {

		Thread printT = new Thread() {
			@Override
			public void run() {
				while (true) {
					System.out.println("-------------------------------------------");
					System.out.println("---getManagedSessionCount： "
							+ CometATFTransportReceiver.this.getSocketAcceptor().getManagedSessionCount());
					System.out.println("---getLargestManagedSessionCount： "
							+ CometATFTransportReceiver.this.getSocketAcceptor().getStatistics()
									.getLargestManagedSessionCount());
					System.out.println("---getCumulativeManagedSessionCount： "
							+ CometATFTransportReceiver.this.getSocketAcceptor().getStatistics()
									.getCumulativeManagedSessionCount());
					System.out.println("---getActivationTime： "
							+ CometATFTransportReceiver.this.getSocketAcceptor().getActivationTime());
					System.out.println("---getLastIoTime： "
							+ CometATFTransportReceiver.this.getSocketAcceptor().getStatistics().getLastIoTime());
					System.out.println("---getLastReadTime： "
							+ CometATFTransportReceiver.this.getSocketAcceptor().getStatistics().getLastReadTime());
					System.out.println("---getLastWriteTime： "
							+ CometATFTransportReceiver.this.getSocketAcceptor().getStatistics().getLastWriteTime());
					System.out.println("---getReadBytes： "
							+ CometATFTransportReceiver.this.getSocketAcceptor().getStatistics().getReadBytes());
					System.out.println("---getWrittenBytes： "
							+ CometATFTransportReceiver.this.getSocketAcceptor().getStatistics().getWrittenBytes());
					System.out.println("---getReadMessages： "
							+ CometATFTransportReceiver.this.getSocketAcceptor().getStatistics().getReadMessages());
					System.out.println("---getWrittenMessages： "
							+ CometATFTransportReceiver.this.getSocketAcceptor().getStatistics().getWrittenMessages());
					System.out.println("---getReadBytesThroughput： "
							+ CometATFTransportReceiver.this.getSocketAcceptor().getStatistics()
									.getReadBytesThroughput());
					System.out.println("---getWrittenBytesThroughput： "
							+ CometATFTransportReceiver.this.getSocketAcceptor().getStatistics()
									.getWrittenBytesThroughput());
					System.out.println("---getReadMessagesThroughput： "
							+ CometATFTransportReceiver.this.getSocketAcceptor().getStatistics()
									.getReadMessagesThroughput());
					System.out.println("---getWrittenMessagesThroughput： "
							+ CometATFTransportReceiver.this.getSocketAcceptor().getStatistics()
									.getWrittenMessagesThroughput());
					System.out.println("---getLargestReadBytesThroughput： "
							+ CometATFTransportReceiver.this.getSocketAcceptor().getStatistics()
									.getLargestReadBytesThroughput());
					System.out.println("---getLargestWrittenBytesThroughput： "
							+ CometATFTransportReceiver.this.getSocketAcceptor().getStatistics()
									.getLargestWrittenBytesThroughput());
					System.out.println("---getLargestReadMessagesThroughput： "
							+ CometATFTransportReceiver.this.getSocketAcceptor().getStatistics()
									.getLargestReadMessagesThroughput());
					System.out.println("---getLargestWrittenMessagesThroughput： "
							+ CometATFTransportReceiver.this.getSocketAcceptor().getStatistics()
									.getLargestWrittenMessagesThroughput());
					System.out.println("---getThroughputCalculationInterval： "
							+ CometATFTransportReceiver.this.getSocketAcceptor().getStatistics()
									.getThroughputCalculationInterval());
					System.out.println("---getScheduledWriteBytes： "
							+ CometATFTransportReceiver.this.getSocketAcceptor().getStatistics()
									.getScheduledWriteBytes());
					System.out.println("---getScheduledWriteMessages： "
							+ CometATFTransportReceiver.this.getSocketAcceptor().getStatistics()
									.getScheduledWriteMessages());
					System.out.println("-------------------------------------------");
					System.out.println();
					try {
						// An interrupt is printed and the loop continues, so interrupting this
						// thread does not stop it.
						sleep(3000);
					} catch (InterruptedException e) {

						e.printStackTrace();
					}
				}
			}
		};
		printT.start();
	}
}
