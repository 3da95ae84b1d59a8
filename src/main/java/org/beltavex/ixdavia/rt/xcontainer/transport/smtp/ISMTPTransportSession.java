/*
 * Declares a transport session that carries a JavaMail Session plus the raw content bytes and
 * content type of one mail message.
 */
package org.beltavex.ixdavia.rt.xcontainer.transport.smtp;

import javax.mail.Session;

import org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportSession;

public interface ISMTPTransportSession extends IATFTransportSession {
	public Session getSmtpSession();

	public void setSmtpSession(Session smtpSession);

	public byte[] getContent();

	public void setContent(byte[] content);

	public String getContentType();

	public void setContentType(String contentType);
}
