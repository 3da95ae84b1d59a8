/*
 * Builds one HTTP listening endpoint from a receiver config element. initialize reads description,
 * port and hostname, builds a service container that routes each request path either to the
 * web-service handler or to a static file service, then wires a MINA-based transport bound to that
 * address into the container. Lifecycle goes through the container: startup starts it and shutdown
 * stops it. Started state and socket statistics come from the MINA transport, so initialize must
 * run before any other method.
 */
package org.beltavex.ixdavia.rt.xcontainer.transport.http;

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
import org.beltavex.ixdavia.rt.xcontainer.transport.http.server.HttpServerService;
import org.apache.mina.transport.socket.SocketAcceptor;

public class HttpTransportReceiver extends AStatisticalTransportReceiver implements ITransportReceiver {
	
	private static final Logger log = LoggerFactory.getLogger(HttpTransportReceiver.class);
	
	private String discription;
	private int port=0;
	private InetSocketAddress address;
	private ITransportProtocol protocol;
	
	private ATFMinaTransport atfMinaTransport;
	
	private ServiceContainer httpServiceContainer;
	
	
	public ITransportProtocol getTransportProtocol(){
		return protocol;
	}
	
	public void initialize(IConfigElement receiverConfig,
			ITransportProtocol protocol) throws Exception {
		this.protocol = protocol;
		
		discription = receiverConfig.getAttribute("description");
		// A missing or non-numeric port makes parseInt throw, which aborts initialize before
		// anything is built.
		port = Integer.parseInt(receiverConfig.getAttribute("port"));
		String hostname = receiverConfig.getAttribute("hostname");
		
		// "*" binds to all local interfaces
		if("*".equals(hostname))address=new InetSocketAddress(port);
		else address = new InetSocketAddress(hostname,port);
		
		// Must come after protocol is assigned above, because the container setup reads the
		// connector's input target and the container environment from it.
		configServiceContainer();
		
		IConfigElement serverSocketConfig = receiverConfig.getFirstChildWithName("serverSocket");
		
		atfMinaTransport = new ATFMinaTransport();
		atfMinaTransport.setServiceContainer(httpServiceContainer);
		atfMinaTransport.setPort(port);
		atfMinaTransport.setAddress(address);
		// The "serverSocket" child carries the socket options; it is passed as is and read only by
		// the transport's config.
		atfMinaTransport.config(serverSocketConfig);
		
		ATFWSHttpIoHandler atfIoHandler = new ATFWSHttpIoHandler(httpServiceContainer);
		// A non-numeric sessionReadIdleTime only logs a warning, and the handler keeps whatever
		// read idle time it already had, so initialize still completes.
		try{
			int ioReadIdleTime = Integer.parseInt(receiverConfig.getAttribute("sessionReadIdleTime"));
			atfIoHandler.setReadIdleTime(ioReadIdleTime);
		}catch(NumberFormatException e){
			log.warn("Error parameter of attribute sessionReadIdleTime in httpReceiver element!");
		}
		
		atfMinaTransport.setIoHandler(atfIoHandler);
		
		// Registering the transport with the container is what ties the socket to the container
		// lifecycle that startup and shutdown drive.
		httpServiceContainer.addTransport(atfMinaTransport);
	}	
	
	/**
	 * Builds a single filter chain: the container holds one HttpServiceHandler, which uses the
	 * pattern resolver to choose between the two named services. Web-service requests are handed
	 * to the connector's input target, so they are processed asynchronously rather than answered
	 * on this thread.
	 */
	private void configServiceContainer(){		
		//Service Container
		httpServiceContainer = new BasicServiceContainer();
		
		//Http Service Processor
		HttpServiceHandler httpServiceProcessor = new HttpServiceHandler();
		
		//Http Services
		WSHttpService wsHttpService = new WSHttpService();
		wsHttpService.setInPool(protocol.getConnector().getInputTarget());
		wsHttpService.setContainerEnvironment(protocol.getContainerEnvironment());
		httpServiceProcessor.addHttpService("WSHttpService", wsHttpService);
		
		// Static files are served from a "webapps" folder under the process working directory, so
		// the folder moves with the directory the JVM is launched from.
		String basePath = System.getProperty("user.dir")+File.separator+"webapps";
		httpServiceProcessor.addHttpService("fileHttpService", new HttpServerService("/web",basePath));
		
		//Service Resolver
		PatternMatchResolver resolver=new PatternMatchResolver();
		// Read as a whole-path match, the negative lookahead excludes any path beginning with
		// "/web/", so the two patterns do not overlap: "/OrderService?wsdl" goes to WSHttpService
		// while "/web/index.html" goes to fileHttpService.
		resolver.addPatternMapping("(?!/web/).*", "WSHttpService");
		resolver.addPatternMapping("/web/.*", "fileHttpService");
		
		httpServiceProcessor.setServiceResolver(resolver);		
		httpServiceContainer.addServiceFilter(httpServiceProcessor);
	}
	

	public boolean isStarted() {
		return atfMinaTransport.isStarted();
	}
	
	
	/**
	 * A null address is silently ignored; a non-null one is refused once the acceptor is running.
	 * Only this receiver's field changes, and getListenAddress reports it.
	 */
	public void setListenAddress(InetSocketAddress address) {
		if (address != null) {
	        if (isStarted()) {
	            throw new IllegalStateException("can't set listen address after acceptor started");
	        }
	        this.address = address;            
	    }
	}

	
	public InetSocketAddress getListenAddress() {		
		return address;
	}

	
	/**
	 * Refused after start like the address setter; the value is what getListenPort and the startup
	 * log message report.
	 */
	public void setListenPort(int port) {
		if (isStarted()) {
            throw new IllegalStateException("can't set listen port after acceptor started");
        }
		this.port = port;
	}

	
	public int getListenPort() {		
		return port;
	}
	
	public int getBacklog() {
		return atfMinaTransport.getBacklog();
	}

	
	public String getDescription() {
		return discription;
	}


	/**
	 * Synchronized together with the isStarted check, so repeated or concurrent calls start the
	 * container at most once; later calls return without doing anything.
	 */
	public synchronized void startup() {
		if (isStarted()) {
            return;
        }
		
		try {
			// A lifecycle failure is rethrown unchecked, so callers do not see startup return
			// normally.
			httpServiceContainer.start();
		} catch (ContainerLifecycleException e) {
			// Wrapping in an unchecked exception lets startup keep the no-throws signature while
			// still aborting the protocol's startup loop on failure.
			throw new IllegalStateException("failed to start http service container", e);
		}
	}

	/**
	 * No started check here; the stop call goes straight to the container each time.
	 */
	public synchronized void shutdown() {
		httpServiceContainer.stop();
	}

	@Override
	public SocketAcceptor getSocketAcceptor() {
		return atfMinaTransport.getSocketAcceptor();
	}	
	
	
	/**
	 * Starts a background thread that prints the acceptor's session counts, byte and message
	 * totals, and throughput figures to standard output every three seconds, and runs for the life
	 * of the process.
	 */
	private void testStatistical(){
		Thread printT = new Thread(){
			@Override
			public void run(){
				while(true){
					System.out.println("-------------------------------------------");
					System.out.println("---getManagedSessionCount： "+getSocketAcceptor().getManagedSessionCount());
					System.out.println("---getLargestManagedSessionCount： "+getSocketAcceptor().getStatistics().getLargestManagedSessionCount());
					System.out.println("---getCumulativeManagedSessionCount： "+getSocketAcceptor().getStatistics().getCumulativeManagedSessionCount());
					System.out.println("---getActivationTime： "+getSocketAcceptor().getActivationTime());
					System.out.println("---getLastIoTime： "+getSocketAcceptor().getStatistics().getLastIoTime());
					System.out.println("---getLastReadTime： "+getSocketAcceptor().getStatistics().getLastReadTime());
					System.out.println("---getLastWriteTime： "+getSocketAcceptor().getStatistics().getLastWriteTime());
					
					System.out.println("---getReadBytes： "+getSocketAcceptor().getStatistics().getReadBytes());
					System.out.println("---getWrittenBytes： "+getSocketAcceptor().getStatistics().getWrittenBytes());
					System.out.println("---getReadMessages： "+getSocketAcceptor().getStatistics().getReadMessages());
					System.out.println("---getWrittenMessages： "+getSocketAcceptor().getStatistics().getWrittenMessages());
					
					System.out.println("---getReadBytesThroughput： "+getSocketAcceptor().getStatistics().getReadBytesThroughput());
					System.out.println("---getWrittenBytesThroughput： "+getSocketAcceptor().getStatistics().getWrittenBytesThroughput());
					System.out.println("---getReadMessagesThroughput： "+getSocketAcceptor().getStatistics().getReadMessagesThroughput());
					System.out.println("---getWrittenMessagesThroughput： "+getSocketAcceptor().getStatistics().getWrittenMessagesThroughput());
					
					System.out.println("---getLargestReadBytesThroughput： "+getSocketAcceptor().getStatistics().getLargestReadBytesThroughput());
					System.out.println("---getLargestWrittenBytesThroughput： "+getSocketAcceptor().getStatistics().getLargestWrittenBytesThroughput());
					System.out.println("---getLargestReadMessagesThroughput： "+getSocketAcceptor().getStatistics().getLargestReadMessagesThroughput());
					System.out.println("---getLargestWrittenMessagesThroughput： "+getSocketAcceptor().getStatistics().getLargestWrittenMessagesThroughput());
					
					System.out.println("---getThroughputCalculationInterval： "+getSocketAcceptor().getStatistics().getThroughputCalculationInterval());
					System.out.println("---getScheduledWriteBytes： "+getSocketAcceptor().getStatistics().getScheduledWriteBytes());
					System.out.println("---getScheduledWriteMessages： "+getSocketAcceptor().getStatistics().getScheduledWriteMessages());
					System.out.println("-------------------------------------------");
					System.out.println();
					// An interrupt is printed and the loop keeps going, so interrupting this
					// thread does not stop it.
					try {
						this.sleep(3000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		};
		
		printT.start();
	}
	
}
