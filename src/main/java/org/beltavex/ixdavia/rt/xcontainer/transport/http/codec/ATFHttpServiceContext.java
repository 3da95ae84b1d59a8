package org.beltavex.ixdavia.rt.xcontainer.transport.http.codec;

import org.apache.mina.core.future.WriteFuture;
import org.apache.mina.core.session.IoSession;
import org.beltavex.ixdavia.rt.hs.common.HttpRequest;
import org.beltavex.ixdavia.rt.hs.common.HttpResponse;
import org.beltavex.ixdavia.rt.hs.common.MutableHttpResponse;
import org.beltavex.ixdavia.rt.hs.server.HttpServiceContext;
import org.beltavex.ixdavia.rt.hs.server.ServiceContainer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A request received on a MINA session. Committing its response writes the
 * context to the session; the filters on the way turn it into the response.
 */
public class ATFHttpServiceContext implements HttpServiceContext {

	private static final Logger LOG = LoggerFactory.getLogger(ATFHttpServiceContext.class);

	private final IoSession session;
	private final HttpRequest request;
	private volatile HttpResponse committedResponse;
	private WriteFuture writeFuture;
	private volatile boolean clientDisconnected;

	public ATFHttpServiceContext(IoSession session, HttpRequest request, ServiceContainer container) {
		this.session = session;
		this.request = request;
	}

	public HttpRequest getRequest() {
		return request;
	}

	public IoSession getIoSession() {
		return session;
	}

	/**
	 * The response takes the protocol version of the request, and asks to close
	 * the connection when the request did not keep it.
	 */
	public boolean commitResponse(HttpResponse response) {
		// The check and the assignment share one lock, so of two concurrent commits only the first
		// is written; the second returns false and leaves the recorded response unchanged.
		synchronized (this) {
			if (committedResponse != null) {
				LOG.warn("A response was committed twice to {}", request.getRequestUri());
				return false;
			}
			committedResponse = response;
		}
		// The response is adjusted after it is recorded but before the write, so the filters on
		// the write path see its final version and headers; a response that is not mutable is
		// written as given.
		if (response instanceof MutableHttpResponse) {
			MutableHttpResponse mutable = (MutableHttpResponse) response;
			mutable.setProtocolVersion(request.getProtocolVersion());
			if (!request.isKeepAlive())
				mutable.setHeader("Connection", "close");
		}
		// A departed client only gets a debug line; the write below still happens.
		if (clientDisconnected)
			LOG.debug("Client of {} left before its response", request.getRequestUri());
		// The context, not the response, is written; ContextConverterFilter swaps in the committed
		// response on the way out.
		session.write(this);
		return true;
	}

	public HttpResponse getCommittedResponse() {
		return committedResponse;
	}

	public WriteFuture getWriteFuture() {
		return writeFuture;
	}

	public void setWriteFuture(WriteFuture writeFuture) {
		this.writeFuture = writeFuture;
	}

	public void fireClientDisconnected() {
		clientDisconnected = true;
	}

	public void fireClientIdle(long idleTime, int idleCount) {
		LOG.debug("Client of {} idle since {} ({} times)", request.getRequestUri(), idleTime, idleCount);
	}
}
