/*
 * Builds the SOAP 1.1 skeleton used by the broker messages that extend this class. It creates an
 * s11 Envelope that declares the wsn-br, s11, xsi, xsd, wsa and wsnt namespace prefixes, with a
 * Header holding an addressing Action element and an empty Body. Subclasses call
 * buildMessageSkeleton first, then fill in the Action text and the Body through the stored
 * references.
 */
package org.beltavex.ixdavia.rt.xnotification.message.broker;

import org.beltavex.ixdavia.rt.xnotification.NotificationUtil;
import org.beltavex.ixdavia.rt.xnotification.message.base.Message;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;

/**
 * represent Notification Broker Messages.
 */
public abstract class BrokerMessage extends Message {

	@Override
	protected void buildMessageSkeleton() {
		Metaset envelope = NotificationUtil.getMetaset("http://schemas.xmlsoap.org/soap/envelope/", "Envelope", "s11");
		envelope.add(NotificationUtil.getNewAttribute(new QName("", "wsn-br", "xmlns"), "http://docs.oasis-open.org/wsn/br-2"));
		envelope.add(NotificationUtil.getNewAttribute(new QName("", "s11", "xmlns"), "http://schemas.xmlsoap.org/soap/envelope/"));
		envelope.add(NotificationUtil.getNewAttribute(new QName("", "xsi", "xmlns"), "http://www.w3.org/2001/XMLSchema-instance"));
		envelope.add(NotificationUtil.getNewAttribute(new QName("", "xsd", "xmlns"), "http://www.w3.org/2001/XMLSchema"));
		envelope.add(NotificationUtil.getNewAttribute(new QName("", "wsa", "xmlns"), "http://www.w3.org/2005/08/addressing"));
		envelope.add(NotificationUtil.getNewAttribute(new QName("", "wsnt", "xmlns"), "http://docs.oasis-open.org/wsn/b-2"));
		setEnvelope(envelope);
		Metaset header = NotificationUtil.getMetaset("http://schemas.xmlsoap.org/soap/envelope/", "Header", "s11");
		Metaset action = NotificationUtil.getMetasetOfPrefix_WSA("Action");
		// The Action element is stored as well as attached, so callers can set its text later
		// through getWSAAction.
		setWSAAction(action);
		header.add(action);
		// Header is added to the envelope before Body, which gives the Header-then-Body order of a
		// SOAP envelope.
		envelope.add(header);
		setHeader(header);
		Metaset body = NotificationUtil.getMetaset("http://schemas.xmlsoap.org/soap/envelope/", "Body", "s11");
		envelope.add(body);
		setBody(body);
	}

}
