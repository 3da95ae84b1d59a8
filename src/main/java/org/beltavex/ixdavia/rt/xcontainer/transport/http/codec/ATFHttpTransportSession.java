/*
 * Exposes the request method, HTTP version and MINA IoSession of a wrapped ATFHttpServiceContext
 * as a transport session identified as "http". It also holds a sender that callers set and read
 * back for writing replies.
 */
package org.beltavex.ixdavia.rt.xcontainer.transport.http.codec;

import org.beltavex.ixdavia.rt.xcontainer.framework.transport.ITransportSender;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportSession;
import org.apache.mina.core.session.IoSession;

public class ATFHttpTransportSession implements IATFTransportSession {

	private ATFHttpServiceContext atfHttpServiceContext;
	private ITransportSender transportSender;

	public ATFHttpTransportSession(ATFHttpServiceContext httpServiceContext) {
		this.atfHttpServiceContext = httpServiceContext;
	}
	
	/**
	 * Leaves the context null, so the request, version and IoSession getters need the other
	 * constructor or they throw NullPointerException.
	 */
	public ATFHttpTransportSession() {
	}

	public String getRequestMethod() {
		// Reads the method from the wrapped request on each call and returns the name of its
		// value; nothing is cached.
		return atfHttpServiceContext.getRequest().getMethod().name();
	}
	
	public String getHttpVersion() {
		return atfHttpServiceContext.getRequest().getProtocolVersion().name();
	}

	public IoSession getIoSession() {
		return atfHttpServiceContext.getIoSession();
	}

	@Override
	public ITransportSender getTransportSender() {
		return transportSender;
	}
	
	public void setTransportSender(ITransportSender httpSender) {
		this.transportSender = httpSender;
	}

	@Override
	public String getTransportIdentifier() {
		return "http";
	}

	@Override
	public void close() {
		throw new RuntimeException("Not Impelemnted.");
	}

	public ATFHttpServiceContext getAtfHttpServiceContext() {
		return atfHttpServiceContext;
	}
	
}
