/*
 * Builds a Subscribe request, either as an empty template or from a consumer reference, filter and
 * termination time. Each constructor first creates the envelope skeleton, then adds empty To and
 * ResourceIdentifier header elements and a Subscribe body, and only then calls the setters. The
 * setters find those elements by filter path and fill them. Each setter both edits the Metaset
 * tree and caches its value in a field, so the getters return what was last set, or null for parts
 * the no-argument constructor never sets.
 */
package org.beltavex.ixdavia.rt.xnotification.message.base;

import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;
import org.beltavex.ixdavia.rt.xnotification.NotificationUtil;
import org.beltavex.ixdavia.rt.xnotification.util.ConfigException;
import org.beltavex.ixdavia.rt.xom.Attribute;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;

/**
 * WS-Notification Subscribe request: wsa:To, wsa:Action and wsa:ResourceIdentifier
 * headers and a wsnt:Subscribe body with ConsumerReference, Filter and
 * InitialTerminationTime.
 */
public class SubscribeRequestMessage extends Message {
	private Metaset subRequestBody = null;
	private String  wSATo = null;
	private String  wSAResourceIdentifier = null;
	private IEndpointReference consumerReference = null;
	private Metaset filter = null;
	private String initialTerminationTime = null;
	private String actionValue = "http://docs.oasis-open.org/wsn/bw-2/NotificationProducer/SubscribeRequest";
	/** 
	* Build a sample SubscribeRequestMessage with some empty attributes.
	* 
	 */
	public SubscribeRequestMessage(){
		//build a SubscribeRequestMessage
		buildMessageSkeleton();
		// This template leaves To, ResourceIdentifier and InitialTerminationTime empty and adds no
		// ConsumerReference or Filter.
		buildSubscribeHeader();
		buildSubscribeRequestBody();
		getWSAAction().setText(actionValue);
	}

	public SubscribeRequestMessage(IEndpointReference consumerReference,
			Metaset subFilter, String initialTerminationTime){
		// Empty strings, not null, become the To and ResourceIdentifier text.
		this("","",consumerReference,subFilter,initialTerminationTime);
	}

	public SubscribeRequestMessage(String toValue,String resourceIdendifier,IEndpointReference consumerReference,
			Metaset subFilter, String initialTerminationTime){
		//build a custom SubscribeRequestMessage
		buildMessageSkeleton();
		// The already initialized actionValue field is passed, so the custom header also carries
		// the Subscribe action.
		buildSubscribeHeader(toValue,actionValue,resourceIdendifier);
		buildSubscribeRequestBody(consumerReference,subFilter,initialTerminationTime);
	}

	@Override
	public void config(Metaset config) throws ConfigException {
	}
	
	//build a SubscribeRequestMessage Header without any information
	private void buildSubscribeHeader(){
		Metaset header = getHeader();
		Metaset wsaTo = NotificationUtil.getMetasetOfPrefix_WSA("To");
		header.add(wsaTo);
		Metaset wsaResourceID = NotificationUtil.getMetasetOfPrefix_WSA("ResourceIdentifier");
		header.add(wsaResourceID);
	}
	/** 
	 * Build a SubscribeRequestMessage Header with custom information
	 */
	private void buildSubscribeHeader(String toValue,String actionValue,String resourceIdendifier){
		// The empty elements must exist first, because the setters below look them up by path.
		buildSubscribeHeader();
		setWSATo(toValue);
		getWSAAction().setText(actionValue);
		setWSAResourceIdentifier(resourceIdendifier);
	}
	//build a SubscribeRequestMessage Body without any information
	private void buildSubscribeRequestBody(){
		subRequestBody = NotificationUtil.getMetasetOfPrefix_WSNT("Subscribe");
		Metaset initialTerminationTime = NotificationUtil.getMetasetOfPrefix_WSNT("InitialTerminationTime");
		subRequestBody.add(initialTerminationTime);
		getBody().add(subRequestBody);
	}
	/** 
	 * Build a SubscribeRequestMessage with custom information
	 */
	private void buildSubscribeRequestBody(IEndpointReference consumerRef, Metaset subFilter, String initialTerminaTime){
		buildSubscribeRequestBody();
		setConsumerReference(consumerRef);
		// The filter is added after ConsumerReference and InitialTerminationTime is moved to the
		// end, so the body order is ConsumerReference, Filter, InitialTerminationTime.
		setFilter(subFilter);
		getBody().removeElements(".\\Subscribe\\InitialTerminationTime");
		subRequestBody.add(NotificationUtil.getMetasetOfPrefix_WSNT("InitialTerminationTime"));
		setInitialTerminationTime(initialTerminaTime);
	}

	public IEndpointReference getConsumerReference() {
		return consumerReference;
	}

	/**
	 * Any existing ConsumerReference is removed first, so a repeated call replaces it. The new
	 * element is appended at the end of Subscribe, though, so on a later call it lands after
	 * Filter and InitialTerminationTime. The endpoint's Metaset is renamed to
	 * wsnt:ConsumerReference, and a null argument throws NullPointerException.
	 */
	public void setConsumerReference(IEndpointReference consumerReference) {
		getBody().removeElements(".\\Subscribe\\ConsumerReference");
		Metaset conRefMetaset = consumerReference.toMetaset();
		conRefMetaset.setQName(new QName("http://docs.oasis-open.org/wsn/b-2","ConsumerReference","wsnt"));
		getBody().filter(".\\Subscribe").car().add(conRefMetaset);
		this.consumerReference = consumerReference;
	}

	public Metaset getFilter() {
		return filter;
	}

	/**
	 * Nothing earlier is removed, so each call appends another Filter element to Subscribe.
	 */
	public void setFilter(Metaset filter) {
		this.filter = filter;
		getBody().filter(".\\Subscribe").car().add(filter);
	}

	public String getInitialTerminationTime() {
		return initialTerminationTime;
	}

	public void setInitialTerminationTime(String initialTerminationTime) {
		// Relies on the InitialTerminationTime element that both body builders create.
		getBody().filter(".\\Subscribe\\InitialTerminationTime").car().setText(initialTerminationTime);
		this.initialTerminationTime = initialTerminationTime;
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
		// The attribute built from the qualified name and value is attached to the envelope.
		Attribute newAttribute = NotificationUtil.getNewAttribute(qName, value);
		addNameSpaceToEnvelope(newAttribute);
	}
	
	

}
