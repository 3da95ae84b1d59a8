package org.beltavex.ixdavia.rt.xcontainer.transport.http.codec;

import org.apache.mina.core.filterchain.IoFilterAdapter;
import org.apache.mina.core.future.IoFutureListener;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.core.write.WriteRequest;
import org.beltavex.ixdavia.rt.hs.common.HttpRequest;
import org.beltavex.ixdavia.rt.hs.server.ServiceContainer;
import org.beltavex.ixdavia.rt.xcontainer.transport.http.ATFWSHttpIoHandler;

/**
 * Turns each received request into an {@link ATFHttpServiceContext}, kept as
 * the session's current context until its response is written, and each
 * written context into its committed response. A connection the request did
 * not keep is closed once the response is written.
 */
public class ContextConverterFilter extends IoFilterAdapter {

	private final ServiceContainer container;

	public ContextConverterFilter(ServiceContainer container) {
		this.container = container;
	}

	public void messageReceived(NextFilter nextFilter, IoSession session, Object message) throws Exception {
		if (message instanceof HttpRequest) {
			ATFHttpServiceContext context = new ATFHttpServiceContext(session, (HttpRequest) message, container);
			// Stored under the session so the handler can reach the request now in progress.
			session.setAttribute(ATFWSHttpIoHandler.CURRENTCONTEXT, context);
			message = context;
		}
		nextFilter.messageReceived(session, message);
	}

	public void filterWrite(NextFilter nextFilter, IoSession session, WriteRequest writeRequest) throws Exception {
		if (writeRequest.getMessage() instanceof ATFHttpServiceContext) {
			ATFHttpServiceContext context = (ATFHttpServiceContext) writeRequest.getMessage();
			// The two-argument remove clears the attribute only while it still maps to this
			// context, so a newer context stored on the same session stays.
			session.removeAttribute(ATFWSHttpIoHandler.CURRENTCONTEXT, context);
			writeRequest.setMessage(context.getCommittedResponse());
			// The CLOSE listener closes the session once the write has completed, not before.
			if (!context.getRequest().isKeepAlive())
				writeRequest.getFuture().addListener(IoFutureListener.CLOSE);
		}
		nextFilter.filterWrite(session, writeRequest);
	}
}
