package org.beltavex.ixdavia.rt.hs.server.transport.mina;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.beltavex.ixdavia.rt.hs.server.ServiceContainer;
import org.beltavex.ixdavia.rt.xcontainer.transport.http.ATFWSHttpIoHandler;

/**
 * The I/O handler of a service container that stands on its own: the
 * container's handler of the web-service transport, made when the transport
 * hands over its container, with the read-idle time set here (seconds).
 */
public class DefaultHttpIoHandler extends IoHandlerAdapter implements HttpIoHandler {

	private int readIdle = 30000;

	/**
	 * setContainer must run before the first session event, since every event goes to this
	 * handler.
	 */
	private ATFWSHttpIoHandler handler;

	public void setContainer(ServiceContainer container) {
		handler = new ATFWSHttpIoHandler(container);
		// A handler made later still takes the current read-idle value.
		handler.setReadIdleTime(readIdle);
	}

	public void setReadIdle(int readIdle) {
		this.readIdle = readIdle;
		// An existing handler gets the new value too, so the order of the two setters does not
		// matter.
		if (handler != null)
			handler.setReadIdleTime(readIdle);
	}

	@Override
	public void sessionCreated(IoSession session) throws Exception {
		// Each event is passed unchanged to the container's handler.
		handler.sessionCreated(session);
	}

	@Override
	public void sessionOpened(IoSession session) throws Exception {
		handler.sessionOpened(session);
	}

	@Override
	public void sessionClosed(IoSession session) throws Exception {
		handler.sessionClosed(session);
	}

	@Override
	public void sessionIdle(IoSession session, IdleStatus status) throws Exception {
		handler.sessionIdle(session, status);
	}

	@Override
	public void messageReceived(IoSession session, Object message) throws Exception {
		handler.messageReceived(session, message);
	}

	@Override
	public void exceptionCaught(IoSession session, Throwable cause) throws Exception {
		handler.exceptionCaught(session, cause);
	}
}
