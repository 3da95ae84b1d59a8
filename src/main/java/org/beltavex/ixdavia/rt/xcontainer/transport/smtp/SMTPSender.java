/*
 * Turns a processed transport context into a reply mail and sends it through JavaMail. The reply
 * is built from the header attributes and the JavaMail session stored on the context's SMTP
 * transport session, and its body is the context's response bytes.
 */
package org.beltavex.ixdavia.rt.xcontainer.transport.smtp;

import java.util.Date;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.Transport;
import javax.mail.internet.MimeMessage;

import org.beltavex.ixdavia.rt.xcontainer.framework.transport.ITransportSender;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext;

public class SMTPSender implements ITransportSender {

	public final IATFTransportContext send(IATFTransportContext transportObject) throws Exception {
		Message mes = build(transportObject);
		// Transport.send uses the session of the message, so the send host and send credentials
		// configured on the source apply.
		Transport.send(mes);
		// No context is handed back to the caller.
		return null;
	}

	public final Message build(IATFTransportContext transportContext) throws Exception {
		Message result = buildResponse(transportContext);

		return result;
	}

	public final Message buildResponse(IATFTransportContext transportContext) throws Exception {
		SMTPTransportSession smtpTS = (SMTPTransportSession) transportContext.getATFTransportSession();

		// 重新构造消息
		Message mes = new MimeMessage(smtpTS.getSmtpSession());
		// The reply is marked as from the original To addresses and is addressed to the original
		// Reply-To addresses.
		mes.setFrom(((Address[]) smtpTS.getAttribute(SMTPConstants.MAIL_HEADER_RECIPIENT_TO))[0]);
		mes.addFrom(((Address[]) smtpTS.getAttribute(SMTPConstants.MAIL_HEADER_RECIPIENT_TO)));
		mes.setRecipients(Message.RecipientType.TO, ((Address[]) smtpTS.getAttribute(SMTPConstants.MAIL_HEADER_REPLYTO)));
		mes.setReplyTo(((Address[]) smtpTS.getAttribute(SMTPConstants.MAIL_HEADER_RECIPIENT_TO)));
		mes.setSentDate(new Date());
		mes.setSubject("Response of " + smtpTS.getAttribute(SMTPConstants.MAIL_HEADER_SUBJECT));
		// The response bytes are decoded with the platform default charset.
		mes.setText(new String(transportContext.getResponseContent()));
		return mes;
	}

}
