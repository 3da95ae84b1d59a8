/*
 * Wraps the SOAP addressing headers of the base MessageHeaders and adds one InstanceID element,
 * both when parsing an incoming header and when building reply or fault headers. Parsing copies
 * the InstanceID element and stores its trimmed text. createReplyHeaders and createFaultHeaders
 * then pass that same element and text to the new headers, so the answer carries the request's
 * instance. On the way out, toMetaset adds the element to the inherited Metaset form, and
 * toHeaderBlocks flattens the addressing fields into separate SOAP header blocks.
 */
package org.beltavex.ixdavia.rt.xresource.addressing;

import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.beltavex.ixdavia.rt.soap.ISOAPHeader;
import org.beltavex.ixdavia.rt.soap.ISOAPHeaderBlock;
import org.beltavex.ixdavia.rt.soap.factory.SOAPFactory;
import org.beltavex.ixdavia.rt.xcontainer.addressing.EndpointReference;
import org.beltavex.ixdavia.rt.xcontainer.addressing.MessageHeaders;
import org.beltavex.ixdavia.rt.xcontainer.addressing.SoapConstants;
import org.beltavex.ixdavia.rt.xcontainer.addressing.uitl.WsaConstants;
import org.beltavex.ixdavia.rt.xom.Attribute;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;
import org.beltavex.ixdavia.rt.xom.util.MetasetHelper;

public class  ResourceMessageHeaders extends MessageHeaders{
	
	//Instance id
	private Metaset instanceIdMet;
	/**
	 * Trimmed text of instanceIdMet. The parsing constructor sets both together, but each setter
	 * changes only one of them.
	 */
	private String instanceId;
	
	/**
	 * Throws an Exception when the header has no InstanceID element or its trimmed text is empty,
	 * so a parsed instance always has both instance fields set.
	 */
	public ResourceMessageHeaders(Metaset soapHeaders) throws Exception{
		super(soapHeaders);		
		
		Metaset instanceIdElem = soapHeaders.element("InstanceID");
		// A copy is stored, so later edits to the incoming header tree do not reach this field.
		instanceIdMet = instanceIdElem==null?null:instanceIdElem.createCopy();
		if(instanceIdMet==null)
			throw new Exception("Soap Header does not contain InstanceId");
		instanceId = instanceIdMet.getTextTrim();
		if(instanceId==null||instanceId.length()==0)
			throw new Exception("InstanceId should not be empty");
		
	}
	/**
	 * Leaves both instance fields null; the reply and fault builders set them afterwards.
	 */
	public ResourceMessageHeaders(EndpointReference toEPR, String action) {
		super(toEPR, action);
		
	}
	/**
	 * The fault goes to FaultTo, else From, else the anonymous endpoint. It uses the fixed fault
	 * action and sets RelatesTo to this message's ID when there is one.
	 */
	@Override
	public ResourceMessageHeaders createFaultHeaders() {
		
		EndpointReference faultToEPR = getFaultToAddress();
		String relationship = getMessageID();
				
		//if fault to is null, use from address
		if(faultToEPR==null){
			EndpointReference frm = getFromAddress();
			faultToEPR = frm==null?WsaConstants.ANONYMOUS_EPR:frm;
		}
		
		
		//create fault headers
		ResourceMessageHeaders faultHeaders = new ResourceMessageHeaders(faultToEPR,"http://www.w3.org/2005/08/addressing/fault");
		if(relationship!=null)
			faultHeaders.setRelationship(relationship);
		
		//swap from/to
		faultHeaders.setFromAddress(getToAddress());
		
		// The fault headers get this object's InstanceID Metaset reference itself, not a copy.
		faultHeaders.setInstanceId(instanceId);
		faultHeaders.setInstanceIdMet(instanceIdMet);

		return faultHeaders;
	}
	
	/**
	 * Routes like createFaultHeaders, but uses ReplyTo instead of FaultTo and derives the action
	 * from the request action.
	 */
	@Override
	public ResourceMessageHeaders createReplyHeaders() {

		EndpointReference replyToEPR = getReplyToAddress();
		String relationship = getMessageID();
		
		//if reply to is null, use from address
		if(replyToEPR==null){
			EndpointReference frm = getFromAddress();
			replyToEPR = frm==null?WsaConstants.ANONYMOUS_EPR:frm;
		}
				
		//replace request with response at end of action
		String reqAction = getAction().toString();
		String resAction = null;
		// Cuts at the last "Request" and drops anything after it: "urn:GetRequest" and
		// "urn:GetRequestX" both become "urn:GetResponse". With no match, "urn:Get" has "Response"
		// appended and becomes "urn:GetResponse".
		int delim = reqAction.lastIndexOf("Request");
		if(delim>=0)
			resAction = reqAction.substring(0,delim)+"Response";
		else
			resAction = reqAction+"Response";
		
		//create reply headers
		ResourceMessageHeaders replyHeaders = new ResourceMessageHeaders(replyToEPR,resAction);
		if(relationship!=null)
			replyHeaders.setRelationship(relationship);
		
		//swap from/to
		replyHeaders.setFromAddress(getToAddress());
		
		replyHeaders.setInstanceId(instanceId);
		replyHeaders.setInstanceIdMet(instanceIdMet);

		return replyHeaders;
	}
	
	public String getInstanceID() {
		return instanceId;
	}
	public void setInstanceId(String instanceId) {
		this.instanceId = instanceId;
	}
	
	public Metaset getInstanceIdMet() {
		return instanceIdMet;
	}
	public void setInstanceIdMet(Metaset instanceIdMet) {
		this.instanceIdMet = instanceIdMet;
	}
	/**
	 * Appends the InstanceID element after whatever the inherited toMetaset produced.
	 */
	@Override
	public Metaset toMetaset() {
		
		Metaset headerMet = super.toMetaset();		
				
		//add InstanceID
		headerMet.add(instanceIdMet);
		
		return headerMet;
		
	}
	
	
	/**
	 * Builds an empty SOAP Header element and fills it through the inherited populateIntoMetaset.
	 */
	public ISOAPHeader toSOAPHeader() {
		SOAPFactory soapFact = SOAPFactory.getInstance();
		
		//create soap headers
		ISOAPHeader soapHeaders = soapFact.createSOAPHeader(SoapConstants.HEADER_QNAME);
		
		//populate soap headers with the members of ResourceMessageHeaders
		this.populateIntoMetaset(soapHeaders);		
		
		return soapHeaders;
	}

	
	/**
	 * Emits blocks in this order: To, Action, MessageID, RelatesTo, From, ReplyTo, FaultTo, the To
	 * reference parameters, then custom headers, skipping each optional one that is null. The To
	 * address must be set, because it is dereferenced twice without a check.
	 */
	public List<ISOAPHeaderBlock> toHeaderBlocks() {
		
		//create ISOAPHeaderBlock list
		List<ISOAPHeaderBlock>  headerBlockList = new ArrayList<ISOAPHeaderBlock> ();
		
		//creates a SOAPFactory from which we can create the ISOAPHeaderBlock
		SOAPFactory soapFact = SOAPFactory.getInstance();
		
		//create Metaset representation of each header in the AddressingHeader
		
		//To element
		URI toURI = getToAddress().getAddress();
		ISOAPHeaderBlock to = soapFact.createSOAPHeaderBlock(WsaConstants.TO_QNAME);
		to.setText(toURI.toString());
		headerBlockList.add(to);
		
		//Action element
		ISOAPHeaderBlock actionMet = soapFact.createSOAPHeaderBlock(WsaConstants.ACTION_QNAME);
		actionMet.setText(getAction());
		headerBlockList.add(actionMet);

		//MessageID Element
		String messageID = getMessageID();
		if(messageID!=null){
			ISOAPHeaderBlock msgIdMet = soapFact.createSOAPHeaderBlock(WsaConstants.MESSAGE_ID_QNAME);
			msgIdMet.setText(messageID);
			headerBlockList.add(msgIdMet);
		}
		
		
		//Relationship element
		String relatesTo = getRelationship();
		if(relatesTo!=null){
			ISOAPHeaderBlock relationshipMet = soapFact.createSOAPHeaderBlock(WsaConstants.RELATES_TO_QNAME);
			relationshipMet.setText(relatesTo);
			
			//Add relationship type attribute to relates to element
			String type = MetasetHelper.getInstance().convertQNameToString(getRelationshipType());
			// RelationshipType is written as the string form of the relationship QName.
			relationshipMet.addAttribute("RelationshipType",type);
			headerBlockList.add(relationshipMet);
		}
		
		//From, ReplyTo and FaultTo elements
		EndpointReference[] eprs = {getFromAddress(),getReplyToAddress(),getFaultToAddress()};
		// Each endpoint block takes the root name of the endpoint's Metaset and holds copies of
		// its child elements only.
		for (int n = 0;n<eprs.length;n++){
			if(eprs[n]!=null){
				Metaset xml = eprs[n].toMetaset();				
				
				ISOAPHeaderBlock tempHB = soapFact.createSOAPHeaderBlock(xml.getQName());
				
				//copy the children
				List<Metaset> elemList = xml.elements();
				for (int i = 0;i<elemList.size();i++)
					tempHB.add(elemList.get(i).createCopy());
				
				headerBlockList.add(tempHB);
			}
		}
		
		//add reference parameters of To
		Metaset[] parameters = getToAddress().getParameters();
		// Each reference parameter becomes its own top-level block holding copies of its children.
		for (int n = 0;n<parameters.length;n++){
			
			Metaset copy = parameters[n];				
			
			ISOAPHeaderBlock tempHB = soapFact.createSOAPHeaderBlock(copy.getQName());
			
			//copy the children
			List<Metaset> elemList = copy.elements();
			for (int i = 0;i<elemList.size();i++)
				tempHB.add(elemList.get(i).createCopy());
			
			//make sure IsReferenceParameter is set on the header block
			Attribute irpAttr = tempHB.attribute("wsa:IsReferenceParameter");
			// Whether or not the parameter already had the attribute, the block ends with
			// IsReferenceParameter set to true.
			if(irpAttr==null)
				irpAttr = soapFact.createAttribute(tempHB,"wsa:IsReferenceParameter","true");
			else
				irpAttr.setValue("true");
			
			headerBlockList.add(tempHB);
		}
		
		//Custom headers
		Iterator i = getCustomHeaderNames().iterator();
		// Walks the custom headers name by name; every header stored under a name becomes its own
		// block.
		while(i.hasNext()){
			QName qname = (QName) i.next();
			Iterator j = getCustomHeaders(qname).iterator();
			while(j.hasNext()){
				Metaset next = (Metaset) j.next();
				
				ISOAPHeaderBlock tempHB = soapFact.createSOAPHeaderBlock(next.getQName());
				
				//copy the children
				List<Metaset> elemList = next.elements();
				for (int n = 0;n<elemList.size();n++)
					tempHB.add(elemList.get(n).createCopy());				
				
				headerBlockList.add(tempHB);
			}
		}
				
		return headerBlockList;
		
	}
	
}
