/*
 * Holds the per-request HTTP state for one MINA connection: the method and version from the
 * request line, the response code and reason phrase, and the sender used to reply.
 * TransportContextDecoder creates one for each request it parses, wraps the IoSession in it, and
 * fills in the method and version.
 */
package org.beltavex.ixdavia.rt.xcontainer.transport.http.mina.codec;

import org.beltavex.ixdavia.rt.xcontainer.framework.transport.ITransportSender;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportSession;
import org.apache.mina.core.session.IoSession;

public class HTTPTransportSession implements IATFTransportSession {

	private IoSession ioSession;

	private String httpVersion;

	private String method;

	/**
	 * Protected, so subclasses can assign it directly. It stays 0 until set.
	 */
	protected int responseCode;

	private String reasonPhrase;

	private ITransportSender transportSender;

	public HTTPTransportSession(IoSession ioSession) {
		this.ioSession = ioSession;
	}

	/**
	 * Leaves ioSession null, so getIoSession returns null for instances built this way.
	 */
	public HTTPTransportSession() {

	}

	public String getRequestMethod() {
		return method;
	}

	public void setRequestMethod(String mehtod) {
		this.method = mehtod;
	}

	public String getHttpVersion() {
		return httpVersion;
	}

	public void setHttpVersion(String httpVersion) {
		this.httpVersion = httpVersion;
	}

	public String getReasonPhrase() {
		return reasonPhrase;
	}

	public void setReasonPhrase(String reasonPhrase) {
		this.reasonPhrase = reasonPhrase;
	}

	public int getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(int responseCode) {
		this.responseCode = responseCode;
	}

	public IoSession getIoSession() {
		return ioSession;
	}

	public ITransportSender getTransportSender() {
		return this.transportSender;
	}

	public void setTransportSender(ITransportSender transportSender) {
		this.transportSender = transportSender;
	}

	public String getTransportIdentifier() {
		return "http";
	}

	public void close() {
		throw new RuntimeException("Not Impelemnted.");
	}
}
