/*
 * Gathers the WS-Addressing header values of one message: destination, source, reply and fault
 * endpoints, action, message ID, relates-to and reference parameters. The header constructor picks
 * each value out of a SOAP header and wraps endpoint elements in EndpointReference. toMetaset
 * turns the fields back into wsa elements under a MessageAddressingProperties root. Fields left
 * null are skipped on output, and the setters allow the properties to be built without a header.
 */
package org.beltavex.ixdavia.rt.xcontainer.addressing.impl;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;
import org.beltavex.ixdavia.rt.xcontainer.addressing.IMessageAddressingProperties;
import org.beltavex.ixdavia.rt.xom.Metaset;

/**
 * MAP, SOAP header addressing
 */
@Deprecated
public class MessageAddressingProperties implements IMessageAddressingProperties {
  private String to = null;
  /**
   * From, ReplyTo and FaultTo are typed by the interface, so any IEndpointReference can be set
   * through the setters, though the header constructor creates EndpointReference instances.
   */
  private IEndpointReference from;
  private IEndpointReference replyTo;
  private IEndpointReference faultTo;
  private String Action;
  private String messageID;
  /**
   * RelatesTo and ReferenceParameters are kept as whole elements rather than as text.
   */
  private Metaset relatesTo;
  private Metaset referenceParameters;

  public MessageAddressingProperties() {}

  public MessageAddressingProperties(Metaset soapheader) {
    buildMAPFromSOAPHeader(soapheader);
  }

  /**
   * @param soapheader
   *          SOAP header holding the WS-Addressing elements
   */
  private void buildMAPFromSOAPHeader(Metaset soapheader) {
    Metaset to = soapheader.filter(".\\To");
    if (to != null)
      setTo(to.car().getText());
    Metaset from = soapheader.filter(".\\From");
    if (from != null)
      setFrom(new EndpointReference(from.car()));
    Metaset rlyt = soapheader.filter(".\\ReplyTo");
    if (rlyt != null)
      setReplyTo(new EndpointReference(rlyt.car()));
    Metaset faultTo = soapheader.filter(".\\FaultTo");
    if (faultTo != null)
      setFaultTo(new EndpointReference(faultTo.car()));
    Metaset act = soapheader.filter(".\\Action");
    if (act != null)
      setAction(act.car().getText());
    Metaset mid = soapheader.filter(".\\MessageID");
    if (mid != null)
      setMessageID(mid.car().getText());
    Metaset relatesTo = soapheader.filter(".\\RelatesTo");
    if (relatesTo != null)
      setRelatesTo(relatesTo.car());
    Metaset rfp = soapheader.filter(".\\ReferenceParameters");
    if (rfp != null)
      setReferenceParameters(rfp.car());
  }

  public Metaset toMetaset() {
    MetasetBuilder metBuilder = MetasetBuilder.getInstance();
    // The root is created with a local name only, unlike its wsa children, and acts as a container
    // for the header elements.
    Metaset map = metBuilder.newMetaset("MessageAddressingProperties");
    if (this.getTo() != null) {
      Metaset metaset =
          metBuilder.newMetaset("http://www.w3.org/2005/08/addressing", "To", "wsa");
      metaset.setText(getTo());
      map.add(metaset);
    }
    // The endpoint is serialized through its own toMetaset, and that element's children are added
    // under a wsa:From element. The output therefore has wsa:From holding wsa:Address directly
    // instead of a nested EndpointReference; ReplyTo and FaultTo below follow the same pattern.
    if (this.getFrom() != null) {
      Metaset temp = null;
      Metaset metaset =
          metBuilder.newMetaset("http://www.w3.org/2005/08/addressing", "From", "wsa");
      for (Object obj : this.getFrom().toMetaset().elements()) {
        temp = (Metaset) obj;
        metaset.add(temp);
      }
      map.add(metaset);
    }
    if (this.getReplyTo() != null) {
      Metaset temp = null;
      Metaset metaset =
          metBuilder.newMetaset("http://www.w3.org/2005/08/addressing", "ReplyTo", "wsa");
      for (Object obj : this.replyTo.toMetaset().elements()) {
        temp = (Metaset) obj;
        metaset.add(temp);
      }
      map.add(metaset);
    }
    if (this.getFaultTo() != null) {
      Metaset temp = null;
      Metaset metaset =
          metBuilder.newMetaset("http://www.w3.org/2005/08/addressing", "FaultTo", "wsa");
      for (Object obj : this.faultTo.toMetaset().elements()) {
        temp = (Metaset) obj;
        metaset.add(temp);
      }
      map.add(metaset);
    }
    if (this.getAction() != null) {
      Metaset metaset =
          metBuilder.newMetaset("http://www.w3.org/2005/08/addressing", "Action", "wsa");
      metaset.setText(this.getAction());
      map.add(metaset);
    }
    if (this.getMessageID() != null) {
      Metaset metaset =
          metBuilder.newMetaset("http://www.w3.org/2005/08/addressing", "MessageID", "wsa");
      metaset.setText(this.getMessageID());
      map.add(metaset);
    }
    // RelatesTo and ReferenceParameters go in as the stored elements, keeping the output order To,
    // From, ReplyTo, FaultTo, Action, MessageID, RelatesTo, ReferenceParameters.
    if (this.getRelatesTo() != null) {
      map.add(this.relatesTo);
    }
    if (this.getReferenceParameters() != null) {
      map.add(this.referenceParameters);
    }
    return map;
  }

  /**
   * Puts each field on its own line separated by carriage returns, printing null for unset ones
   * and using each endpoint's own toString.
   */
  public String toString() {
    return "[MessageAddressingProperties:]" + "\r"
        + ("\r" + "To:" + getTo())
        + ("\r" + "From:" + getFrom())
        + ("\r" + "ReplyTo:" + getReplyTo())
        + ("\r" + "FaultTo:" + getFaultTo()) + ("\r" + "Action:" + getAction())
        + ("\r" + "MessageID:" + getMessageID()) + ("\r" + "RelatesTo:" + getRelatesTo())
        + ("\r" + "ReferenceParameters:" + getReferenceParameters());
  }

  public String getAction() {
    return Action;
  }

  public void setAction(String action) {
    Action = action;
  }

  public IEndpointReference getFaultTo() {
    return faultTo;
  }

  public void setFaultTo(IEndpointReference faultTo) {
    this.faultTo = faultTo;
  }

  public IEndpointReference getFrom() {
    return from;
  }

  public void setFrom(IEndpointReference from) {
    this.from = from;
  }

  public String getMessageID() {
    return messageID;
  }

  public void setMessageID(String messageID) {
    this.messageID = messageID;
  }

  public Metaset getReferenceParameters() {
    return referenceParameters;
  }

  public void setReferenceParameters(Metaset referenceParameters) {
    this.referenceParameters = referenceParameters;
  }

  public Metaset getRelatesTo() {
    return relatesTo;
  }

  public void setRelatesTo(Metaset relatesTo) {
    this.relatesTo = relatesTo;
  }

  public IEndpointReference getReplyTo() {
    return replyTo;
  }

  public void setReplyTo(IEndpointReference replyTo) {
    this.replyTo = replyTo;
  }

  public String getTo() {
    return to;
  }

  public void setTo(String to) {
    this.to = to;
  }
}
