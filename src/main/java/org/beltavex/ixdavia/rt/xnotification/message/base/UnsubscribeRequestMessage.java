/*
 * Builds an Unsubscribe request the same way the Subscribe request is built, but without a
 * termination time. Each constructor creates the skeleton, then adds empty To and
 * ResourceIdentifier header elements and an Unsubscribe element. It then runs setters that find
 * those elements by filter path, fill them and cache the values in fields for the getters.
 */
package org.beltavex.ixdavia.rt.xnotification.message.base;

import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;
import org.beltavex.ixdavia.rt.xnotification.NotificationUtil;
import org.beltavex.ixdavia.rt.xnotification.util.ConfigException;
import org.beltavex.ixdavia.rt.xom.Attribute;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;

/**
 * WS-Notification Unsubscribe request: wsa:To, wsa:Action and wsa:ResourceIdentifier
 * headers and a wsnt:Unsubscribe body with ConsumerReference and Filter.
 */
public class UnsubscribeRequestMessage extends Message {
	private Metaset unSubRequestBody = null;
	private String  wSATo = null;
	private String  wSAResourceIdentifier = null;
	private IEndpointReference consumerReference = null;
	private Metaset filter = null;
	private String actionValue = "http://docs.oasis-open.org/wsn/bw-2/SubscriptionManager/UnsubscribeRequest";
	/** 
	* Build a sample UnSubscribeRequestMessage with some empty attributes.
	* 
	 */
	public UnsubscribeRequestMessage(){
		//build an UnsubscribeRequestMessage
		buildMessageSkeleton();
		// This template leaves To and ResourceIdentifier empty and adds no ConsumerReference or
		// Filter, so getConsumerReference and getFilter return null.
		buildUnSubscribeHeader();
		buildUnSubscribeRequestBody();
		getWSAAction().setText(actionValue);
	}

	public UnsubscribeRequestMessage(IEndpointReference consumerReference,
			Metaset subFilter){
		// Empty strings, not null, become the To and ResourceIdentifier text.
		this("","",consumerReference,subFilter);
	}

	public UnsubscribeRequestMessage(String toValue,String resourceIdendifier,IEndpointReference consumerReference,
			Metaset subFilter){
		//build a custom UnsubscribeRequestMessage
		buildMessageSkeleton();
		// The header has to be built before the body, and inside it the empty elements are added
		// before the setters look them up by path.
		buildUnSubscribeHeader(toValue,actionValue,resourceIdendifier);
		buildUnSubscribeRequestBody(consumerReference,subFilter);
	}

	@Override
	public void config(Metaset config) throws ConfigException {
	}
	
	//build an UnsubscribeRequestMessage Header without any information
	private void buildUnSubscribeHeader(){
		Metaset header = getHeader();
		Metaset wsaTo = NotificationUtil.getMetasetOfPrefix_WSA("To");
		header.add(wsaTo);
		Metaset wsaResourceID = NotificationUtil.getMetasetOfPrefix_WSA("ResourceIdentifier");
		header.add(wsaResourceID);
	}
	/** 
	 * Build an UnsubscribeRequestMessage Header with custom information
	 */
	private void buildUnSubscribeHeader(String toValue,String actionValue,String resourceIdendifier){
		buildUnSubscribeHeader();
		setWSATo(toValue);
		getWSAAction().setText(actionValue);
		setWSAResourceIdentifier(resourceIdendifier);
	}
	//build an UnsubscribeRequestMessage Body without any information
	private void buildUnSubscribeRequestBody(){
		unSubRequestBody = NotificationUtil.getMetasetOfPrefix_WSNT("Unsubscribe");
		getBody().add(unSubRequestBody);
	}
	/** 
	 * Build an UnsubscribeRequestMessage with custom information
	 */
	private void buildUnSubscribeRequestBody(IEndpointReference consumerRef, Metaset subFilter){
		buildUnSubscribeRequestBody();
		// ConsumerReference is added before Filter, which fixes their order inside Unsubscribe.
		setConsumerReference(consumerRef);
		setFilter(subFilter);
	}

	public IEndpointReference getConsumerReference() {
		return consumerReference;
	}

	/**
	 * Replaces any existing ConsumerReference, but the new element is appended after Filter if one
	 * is already there. A null argument throws NullPointerException.
	 */
	public void setConsumerReference(IEndpointReference consumerReference) {
		getBody().removeElements(".\\Unsubscribe\\ConsumerReference");
		Metaset conRefMetaset = consumerReference.toMetaset();
		conRefMetaset.setQName(new QName("http://docs.oasis-open.org/wsn/b-2","ConsumerReference","wsnt"));
		getBody().filter(".\\Unsubscribe").car().add(conRefMetaset);
		this.consumerReference = consumerReference;
	}

	public Metaset getFilter() {
		return filter;
	}

	/**
	 * Nothing earlier is removed, so each call appends another Filter.
	 */
	public void setFilter(Metaset filter) {
		this.filter = filter;
		getBody().filter(".\\Unsubscribe").car().add(filter);
	}

	public String getWSAResourceIdentifier() {
		return wSAResourceIdentifier;
	}

	public void setWSAResourceIdentifier(String resourceIdentifier) {
		getHeader().filter(".\\ResourceIdentifier").car().setText(resourceIdentifier);
		wSAResourceIdentifier = resourceIdentifier;
	}

	public String getWSATo() {
		return wSATo;
	}

	public void setWSATo(String to) {
		getHeader().filter(".\\To").car().setText(to);
		wSATo = to;
	}
	
	public void addNameSpace(String qName,String value){
		Attribute newAttribute = NotificationUtil.getNewAttribute(qName, value);
		addNameSpaceToEnvelope(newAttribute);
	}
	
	

}
