/*
 * Abstract base for SOAP 1.1 messages that keeps references to four elements: envelope, header,
 * body and wsa Action. Outgoing subclasses call buildMessageSkeleton in their constructor, then
 * fill the Action text and body; incoming messages are wired through the setters instead. Getters
 * return the stored elements themselves, so changes made through them show up in the envelope that
 * toMetaset returns.
 */
package org.beltavex.ixdavia.rt.xnotification.message.base;

import java.util.List;

import org.beltavex.ixdavia.rt.xnotification.NotificationUtil;
import org.beltavex.ixdavia.rt.xnotification.util.IConfigurable;
import org.beltavex.ixdavia.rt.xom.Attribute;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;

public abstract class Message implements IConfigurable {
	public void buildMessageFromMetaset(Metaset message){
		
	}
	//For outgoing messages
	protected void buildMessageSkeleton() {
		// The envelope uses the s11 prefix and declares s11, xsi, xsd, wsa and wsnt, so child
		// elements built with those prefixes resolve.
		Metaset envelope = NotificationUtil
				.getMetaset(
						"http://schemas.xmlsoap.org/soap/envelope/",
						"Envelope", "s11");
		envelope.add(NotificationUtil.getNewAttribute(new QName("",
				"s11", "xmlns"),
				"http://schemas.xmlsoap.org/soap/envelope/"));
		envelope.add(NotificationUtil.getNewAttribute(new QName("",
				"xsi", "xmlns"),
				"http://www.w3.org/2001/XMLSchema-instance"));
		envelope.add(NotificationUtil.getNewAttribute(new QName("",
				"xsd", "xmlns"),
				"http://www.w3.org/2001/XMLSchema"));
		envelope.add(NotificationUtil.getNewAttribute(new QName("",
				"wsa", "xmlns"),
				"http://www.w3.org/2005/08/addressing"));
		envelope.add(NotificationUtil.getNewAttribute(new QName("",
				"wsnt", "xmlns"),
				"http://docs.oasis-open.org/wsn/b-2"));
		setEnvelope(envelope);

		Metaset header = NotificationUtil.getMetaset(
				"http://schemas.xmlsoap.org/soap/envelope/",
				"Header", "s11");
		// The Action element is both added to the header and kept in wSAAction, so subclasses can
		// set its text after the skeleton is built.
		Metaset action = NotificationUtil
				.getMetasetOfPrefix_WSA("Action");
		setWSAAction(action);
		header.add(action);
		// The header is appended before the body so the envelope lists them in SOAP order.
		envelope.add(header);
		setHeader(header);
		Metaset body = NotificationUtil.getMetaset(
				"http://schemas.xmlsoap.org/soap/envelope/",
				"Body", "s11");
		envelope.add(body);
		setBody(body);

	}

	/**
	 * All four stay null until buildMessageSkeleton or the setters run.
	 */
	private Metaset header = null;
	private Metaset body = null;
	private Metaset envelope = null;
	private Metaset wSAAction = null;

	public void addNameSpaceToEnvelope(Attribute namespace) {
		envelope.add(namespace);
	}

	/**
	 * Needs the envelope set first, or it throws NullPointerException.
	 */
	public List getEnvelopeNameSpace() {
		return envelope.attributes();
	}

	public void setHeader(Metaset header) {
		this.header = header;
	}

	public Metaset getHeader() {
		return this.header;
	}

	public void setBody(Metaset body) {
		this.body = body;
	}

	public Metaset getBody() {
		return this.body;
	}

	public void setEnvelope(Metaset envelope) {
		this.envelope = envelope;
	}

	public Metaset getEnvelope() {
		return this.envelope;
	}

	public void setWSAAction(Metaset wSAAction) {
		this.wSAAction = wSAAction;
	}

	public Metaset getWSAAction() {
		return this.wSAAction;
	}

	public Metaset toMetaset() {
		return envelope;
	}

}
