/*
 * Each received or written HttpServiceContext goes to the wrapped service filter with a callback
 * whose invoke passes that same message or write request on down the MINA chain. The service
 * filter therefore decides whether and when the chain goes on: if it never calls invoke, the
 * message stops here. Any other message passes straight through.
 */
package org.beltavex.ixdavia.rt.xcontainer.transport.http.codec;

import org.apache.mina.core.filterchain.IoFilterAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.core.write.WriteRequest;
import org.beltavex.ixdavia.rt.hs.server.HttpServiceContext;
import org.beltavex.ixdavia.rt.hs.server.HttpServiceFilter;

/**
 * Places a service filter in the MINA filter chain of a session: received
 * contexts pass its request side, written contexts its response side.
 */
public class HttpServiceFilterAdapter extends IoFilterAdapter {

	private final HttpServiceFilter filter;

	public HttpServiceFilterAdapter(HttpServiceFilter filter) {
		this.filter = filter;
	}

	public void messageReceived(final NextFilter nextFilter, final IoSession session, final Object message)
			throws Exception {
		if (message instanceof HttpServiceContext) {
			// The callback holds the chain's next filter, the session and the message, so the
			// service filter may call it after handleRequest has returned.
			filter.handleRequest(new HttpServiceFilter.NextFilter() {
				public void invoke() {
					nextFilter.messageReceived(session, message);
				}
			}, (HttpServiceContext) message);
		} else
			nextFilter.messageReceived(session, message);
	}

	public void filterWrite(final NextFilter nextFilter, final IoSession session, final WriteRequest writeRequest)
			throws Exception {
		if (writeRequest.getMessage() instanceof HttpServiceContext) {
			filter.handleResponse(new HttpServiceFilter.NextFilter() {
				public void invoke() {
					nextFilter.filterWrite(session, writeRequest);
				}
			}, (HttpServiceContext) writeRequest.getMessage());
		} else
			nextFilter.filterWrite(session, writeRequest);
	}
}
