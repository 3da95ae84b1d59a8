/*
 * Turns a received mail session into a transport request context and places it in the container's
 * input pool. The subject becomes the request URI and the body bytes become the request content.
 * The session stays attached to the context so the reply can later be built from its headers.
 * setInPool must be called before any mail is handled.
 */
package org.beltavex.ixdavia.rt.xcontainer.transport.smtp;

import java.net.URI;

import org.beltavex.ixdavia.rt.xcontainer.framework.IContainerEnvironment;
import org.beltavex.ixdavia.rt.xcontainer.framework.objectpool.IDispatchTarget;
import org.beltavex.ixdavia.rt.xcontainer.framework.transport.ITransportSender;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportSession;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.impl.ATFTransportContext;

public class SMTPTransportHandler {

	private IContainerEnvironment _containerEnvironment;

	private IDispatchTarget<IATFTransportContext> _inPool;

	private ITransportSender smtpSender;

	public SMTPTransportHandler() {
	}

	public void setInPool(IDispatchTarget<IATFTransportContext> inPool) {
		this._inPool = inPool;
	}

	public void setContainerEnvironment(IContainerEnvironment containerContext) {
		_containerEnvironment = containerContext;
	}

	public void setTransportSender(ITransportSender smtpSender) {
		this.smtpSender = smtpSender;
	}

	/**
	 * Builds a transport context from a received mail session.
	 */
	public final IATFTransportContext buildTransportContext(IATFTransportSession session) throws Exception {
		// Any session type other than SMTPTransportSession fails here with ClassCastException.
		SMTPTransportSession smtpSession = (SMTPTransportSession) session;
		IATFTransportContext transportObject = null;
		transportObject = parseRequest(smtpSession);
		return transportObject;
	}

	/**
	 * Parses the mail request, puts the request context into the input pool and returns it.
	 */
	private final IATFTransportContext parseRequest(SMTPTransportSession smtpSession) throws Exception {
		ATFTransportContext smtpObject = new ATFTransportContext();
		String subject = (String) smtpSession.getAttribute(SMTPConstants.MAIL_HEADER_SUBJECT);
		// Both this check and URI.create below throw IllegalArgumentException, which the receiving
		// loop catches. For example, the subject 'orders/create' becomes that relative URI, while
		// a subject containing a space is rejected.
		if (subject == null) {
			throw new IllegalArgumentException("Mail subject is missing");
		}
		smtpObject.setRequestUri(URI.create(subject)); // 主题代表请求标识码
		smtpObject.setRequestContentType(smtpSession.getContentType()); // 正文代表请求的内容
		smtpObject.setRequestContent(smtpSession.getContent());
		// The content moves to the context, and the session no longer holds the bytes.
		smtpSession.setContent(null);

		smtpObject.setATFTransportSession(smtpSession);

		// The receiving loop ignores the returned context, so the pool is the only way the request
		// reaches the container.
		_inPool.put(smtpObject);
		return smtpObject;
	}
}
