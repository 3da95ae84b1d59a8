/*
 * Sets up an SSL-based HTTP listener for the container. initialize reads the receiver config and
 * builds a service container whose handler routes each request either to a web-service handler fed
 * into the protocol connector's input or to a static file service. It then attaches an
 * ATFSSLTransport carrying the port, address, keystore and SSL protocol settings. startup and
 * shutdown drive the service container, while the state queries delegate to the transport, so
 * initialize must run before any of them.
 */
package org.beltavex.ixdavia.rt.xcontainer.transport.https;

import java.io.File;
import java.net.InetSocketAddress;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.beltavex.ixdavia.rt.hs.server.BasicServiceContainer;
import org.beltavex.ixdavia.rt.hs.server.ContainerLifecycleException;
import org.beltavex.ixdavia.rt.hs.server.HttpServiceHandler;
import org.beltavex.ixdavia.rt.hs.server.ServiceContainer;
import org.beltavex.ixdavia.rt.hs.server.resolver.PatternMatchResolver;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.framework.transport.ITransportProtocol;
import org.beltavex.ixdavia.rt.xcontainer.framework.transport.ITransportReceiver;
import org.beltavex.ixdavia.rt.xcontainer.transport.http.AStatisticalTransportReceiver;
import org.beltavex.ixdavia.rt.xcontainer.transport.http.ATFWSHttpIoHandler;
import org.beltavex.ixdavia.rt.xcontainer.transport.http.WSHttpService;
import org.beltavex.ixdavia.rt.xcontainer.transport.http.server.HttpServerService;
import org.apache.mina.transport.socket.SocketAcceptor;

public class HttpsTransportReceiver extends AStatisticalTransportReceiver implements ITransportReceiver {

	private static final Logger log = LoggerFactory.getLogger(HttpsTransportReceiver.class);

	private String discription;

	private int port = 0;

	private InetSocketAddress address;
	
	private ITransportProtocol protocol;
	
	private ATFSSLTransport atfSSLTransport;

	//数字证书存放的路径
	private String keystoreFile = null;

	private char [] keystorePass = null;

	//所用的SSL或者 TLS协议
	private String sslProtocol = null;
	
	private  ServiceContainer httpsServiceContainer;

	public ITransportProtocol getTransportProtocol(){
		return protocol;
	}

	/**
	 * Builds httpsServiceContainer with one filter holding two named services. It reads the
	 * protocol's connector and environment, so protocol must already be set, which initialize does
	 * before calling it.
	 */
	private void configServiceContainer() {
		// create a service container
		httpsServiceContainer = new BasicServiceContainer();

		// create a service filter chain
		HttpServiceHandler httpServiceHandler = new HttpServiceHandler();

		// create a http Service
		WSHttpService wsHttpService = new WSHttpService();
		wsHttpService.setInPool(protocol.getConnector().getInputTarget());
		wsHttpService.setContainerEnvironment(protocol.getContainerEnvironment());

		// add http service to HTTP filter
		httpServiceHandler.addHttpService("WSHttpService", wsHttpService);

		// file http service
		String jettyPath = System.getProperty("user.dir");
		// Static files under the /web prefix are served from the webapps folder beneath the
		// working directory; for example, user.dir /opt/app gives /opt/app/webapps.
		httpServiceHandler.addHttpService("fileHttpService", new HttpServerService("/web", jettyPath + File.separator + "webapps"));
		
		// set service resolver
		PatternMatchResolver resolver = new PatternMatchResolver();
		resolver.addPatternMapping("(?!/web/).*", "WSHttpService"); //WSHttpService can handle all the uris which is not started with /web
		resolver.addPatternMapping("/web/.*", "fileHttpService");
		httpServiceHandler.setServiceResolver(resolver);

		httpsServiceContainer.addServiceFilter(httpServiceHandler);

	}
	
	public void initialize(IConfigElement receiverConfig, ITransportProtocol protocol) throws Exception {
		this.protocol = protocol;

		discription = receiverConfig.getAttribute("description");

		// A missing or non-numeric port makes parseInt throw NumberFormatException out of
		// initialize, and nothing below it gets built.
		port = Integer.parseInt(receiverConfig.getAttribute("port"));

		String hostname = receiverConfig.getAttribute("hostname");
		// "*" binds the wildcard address on the port; any other value is used as a host name.
		if ("*".equals(hostname)) {
			address = new InetSocketAddress(port);
		} else {
			address = new InetSocketAddress(hostname, port);

		}

		keystoreFile  = receiverConfig.getAttribute("keystoreFile");
		
		keystorePass  = receiverConfig.getAttribute("keystorePass").toCharArray();
		
		sslProtocol  = receiverConfig.getAttribute("sslProtocol");
		
		// The container must exist here, because the transport and the IO handler built below both
		// take it.
		configServiceContainer();
		
		IConfigElement serverSocketConfig = receiverConfig.getFirstChildWithName("serverSocket");
		
		atfSSLTransport = new ATFSSLTransport();
		atfSSLTransport.setServiceContainer(httpsServiceContainer);
		atfSSLTransport.setPort(port);
		atfSSLTransport.setAddress(address);
		
		atfSSLTransport.setKeystoreFile(keystoreFile);
		atfSSLTransport.setKeystorePass(keystorePass);
		atfSSLTransport.setSslProtocol(sslProtocol);
		
		// Remaining socket settings come from the serverSocket child element and are applied after
		// port, address and keystore values are set.
		atfSSLTransport.config(serverSocketConfig);
		
		ATFWSHttpIoHandler atfIoHandler = new ATFWSHttpIoHandler(httpsServiceContainer);
		
		try {
			// Integer.parseInt throws NumberFormatException on both null and non-numeric text, so
			// an absent or bad sessionReadIdleTime only logs a warning and the handler keeps its
			// own idle setting.
			int ioReadIdleTime = Integer.parseInt(receiverConfig.getAttribute("sessionReadIdleTime"));
			atfIoHandler.setReadIdleTime(ioReadIdleTime);
		} catch (NumberFormatException e) {
			log.warn("Error parameter of attribute sessionReadIdleTime in httpReceiver element!");
		}
		
		atfSSLTransport.setIoHandler(atfIoHandler);
		
		// The transport is registered with the container, which startup then starts as a whole.
		httpsServiceContainer.addTransport(atfSSLTransport);
		
	}
	
	
	public boolean isStarted() {
		// This requires initialize to have run, since the started state is read from the SSL
		// transport it creates.
		return atfSSLTransport.isStarted();
	}

	/**
	 * A null address is ignored, and changes are refused once the transport reports started. Only
	 * the stored field changes; the transport keeps the address it was given in initialize.
	 */
	public void setListenAddress(InetSocketAddress address) {
		if (address != null) {
			if (isStarted())
				throw new IllegalStateException("can't set listen address after acceptor started");

			this.address = address;
		}
	}

	public InetSocketAddress getListenAddress() {
		return address;
	}

	public void setListenPort(int port) {
		if (isStarted())
			throw new IllegalStateException("can't set listen port after acceptor started");

		this.port = port;
	}

	public int getListenPort() {
		return port;
	}

	public int getBacklog() {
		return atfSSLTransport.getBacklog();
	}

	public String getDescription() {
		return discription;
	}

	/**
	 * Calling it again is a no-op. A start failure is logged and rethrown as an
	 * IllegalStateException.
	 */
	public synchronized void startup() {
		if (isStarted())
			return;

		try {
			httpsServiceContainer.start();
		} catch (ContainerLifecycleException e) {
			log.error("Failed to start https service container on " + address, e);
			throw new IllegalStateException("Failed to start https service container on " + address, e);
		}
	}

	public synchronized void shutdown() {
		  // The container is stopped without first checking whether it was started.
		  httpsServiceContainer.stop();
	}

	@Override
	public SocketAcceptor getSocketAcceptor() {
		return atfSSLTransport.getSocketAcceptor();
	}
	
}
