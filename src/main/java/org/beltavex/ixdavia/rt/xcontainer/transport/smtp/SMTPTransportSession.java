/*
 * Holds one received mail for the transport layer: the receiving side fills in the header
 * attributes, the content and its type, and the transport sender that replies. Later code reads
 * them back through plain getters and setters.
 */
package org.beltavex.ixdavia.rt.xcontainer.transport.smtp;

import java.util.HashMap;
import java.util.Map;

import javax.mail.Session;

import org.beltavex.ixdavia.rt.xcontainer.framework.transport.ITransportSender;

/**
 * One received mail: its headers as attributes (keys in SMTPConstants), its
 * text content, and the mail session that sends the response.
 */
public class SMTPTransportSession implements ISMTPTransportSession {

	private Session smtpSession;

	/**
	 * The mail content as raw bytes; null until it is set.
	 */
	private byte[] content;

	private String contentType;

	private ITransportSender transportSender;

	/**
	 * A name set twice keeps its last value; a name never set reads as null.
	 */
	private Map<String, Object> attributes = new HashMap<String, Object>();

	public SMTPTransportSession(Session smtpSession) {
		this.smtpSession = smtpSession;
	}

	public Object getAttribute(String name) {
		return attributes.get(name);
	}

	public void setAttribute(String name, Object value) {
		attributes.put(name, value);
	}

	public Session getSmtpSession() {
		return smtpSession;
	}

	public void setSmtpSession(Session smtpSession) {
		this.smtpSession = smtpSession;
	}

	public byte[] getContent() {
		return content;
	}

	public void setContent(byte[] content) {
		this.content = content;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public ITransportSender getTransportSender() {
		return transportSender;
	}

	public void setTransportSender(ITransportSender transportSender) {
		this.transportSender = transportSender;
	}

	/**
	 * Every session reports the same SMTP protocol identifier, whatever mail it holds.
	 */
	public String getTransportIdentifier() {
		return SMTPTransportProtocol.SMTP_TRANSPORT_IDENTIFIER;
	}

	/** A mail has no connection to close. */
	public void close() {
	}
}
