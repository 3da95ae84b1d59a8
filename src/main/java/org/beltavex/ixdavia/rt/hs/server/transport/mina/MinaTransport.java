package org.beltavex.ixdavia.rt.hs.server.transport.mina;

import java.io.IOException;
import java.net.InetSocketAddress;

import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.filter.executor.ExecutorFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.beltavex.ixdavia.rt.hs.common.codec.HttpCodecFactory;
import org.beltavex.ixdavia.rt.hs.server.ServiceContainer;
import org.beltavex.ixdavia.rt.hs.server.Transport;
import org.beltavex.ixdavia.rt.hs.server.TransportException;
import org.beltavex.ixdavia.rt.xcontainer.transport.http.codec.ContextConverterFilter;

/**
 * HTTP on a MINA socket acceptor of its own, for a service container that
 * stands on its own: the HTTP codec, the conversion of requests into service
 * contexts, and an executor, in that order; the I/O handler is a
 * DefaultHttpIoHandler unless one is set.
 */
public class MinaTransport implements Transport {

	/**
	 * Read on bind, so a change after start applies on the next start.
	 */
	private int port = 8080;

	private HttpIoHandler ioHandler;

	private ServiceContainer container;

	private NioSocketAcceptor acceptor;

	public void setPort(int port) {
		this.port = port;
	}

	public void setIoHandler(HttpIoHandler ioHandler) {
		this.ioHandler = ioHandler;
	}

	public void setServiceContainer(ServiceContainer container) {
		this.container = container;
	}

	public void start() throws TransportException {
		// A set handler is kept, and the default is made only once, surviving restarts.
		if (ioHandler == null)
			ioHandler = new DefaultHttpIoHandler();
		// The container must be set before start, since it is handed over here.
		ioHandler.setContainer(container);
		acceptor = new NioSocketAcceptor();
		// Lets a restart bind the port while old connections linger.
		acceptor.setReuseAddress(true);
		// Order matters: bytes become requests, then contexts, and only then move to executor
		// threads, so decoding stays on the I/O thread.
		acceptor.getFilterChain().addLast("httpCodecFilter", new ProtocolCodecFilter(new HttpCodecFactory()));
		acceptor.getFilterChain().addLast("contextConverterFilter", new ContextConverterFilter(container));
		acceptor.getFilterChain().addLast("executorFilter", new ExecutorFilter());
		acceptor.setHandler(ioHandler);
		try {
			acceptor.bind(new InetSocketAddress(port));
		} catch (IOException e) {
			// Frees the acceptor's threads; with acceptor null, stop does nothing after a failed
			// bind.
			acceptor.dispose();
			acceptor = null;
			throw new TransportException("The HTTP transport did not bind to port " + port, e);
		}
	}

	public void stop() throws TransportException {
		// Does nothing before start or when called a second time.
		if (acceptor != null) {
			acceptor.dispose();
			acceptor = null;
		}
	}

	@Override
	public String toString() {
		// Shown in the container's start and stop messages.
		return "MinaTransport [port=" + port + "]";
	}
}
