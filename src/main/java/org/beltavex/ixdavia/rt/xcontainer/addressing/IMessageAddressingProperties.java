/*
 * Mutable view of the WS-Addressing headers of one message. To, Action and MessageID are plain
 * strings, From, ReplyTo and FaultTo are endpoint references, and RelatesTo and the reference
 * parameters stay as raw elements. toMetaset writes them back as XML.
 */
package org.beltavex.ixdavia.rt.xcontainer.addressing;

import org.beltavex.ixdavia.rt.xom.Metaset;

/**
 * The WS-Addressing properties of one message, as read from its SOAP header.
 */
public interface IMessageAddressingProperties {

	public String getTo();

	public void setTo(String to);

	public IEndpointReference getFrom();

	public void setFrom(IEndpointReference from);

	public IEndpointReference getReplyTo();

	public void setReplyTo(IEndpointReference replyTo);

	public IEndpointReference getFaultTo();

	public void setFaultTo(IEndpointReference faultTo);

	public String getAction();

	public void setAction(String action);

	public String getMessageID();

	public void setMessageID(String messageID);

	public Metaset getRelatesTo();

	public void setRelatesTo(Metaset relatesTo);

	public Metaset getReferenceParameters();

	public void setReferenceParameters(Metaset referenceParameters);

	public Metaset toMetaset();
}
