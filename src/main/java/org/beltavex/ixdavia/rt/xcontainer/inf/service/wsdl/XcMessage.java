/*
 * Models one message as an ordered set of parts keyed by part name, along with links to its
 * operation and binding message. It also carries a WSA_Action string, argument names and a
 * direction.
 */
package org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl;

import java.util.LinkedHashMap;
import java.util.Map;

import org.beltavex.ixdavia.rt.xom.QName;

public class XcMessage extends XcElement {
	
	private static final long serialVersionUID = 1L;
	
	private String WSA_Action;
	
	/**
	 * Insertion-ordered. Adding a part under a name already present replaces it but keeps that
	 * name's first position.
	 */
	private Map<String, XcMessagePart> xcmessagePartMap = new LinkedHashMap<String, XcMessagePart>();
	
	private XcOperation xcOperation;
	
	private XcBindingMessage xcBindingMessage;

	public XcMessage() {
		
	}

	public XcMessage(QName qname) {
		
		super(qname);
	}
	
	
	public XcMessagePart getXcMessagePart(String partName){

		return xcmessagePartMap.get(partName);
	}

	public void addXcMessagePart(XcMessagePart part) {
		
        // Keys on the local name of the part's QName, so a part with a null QName throws
        // NullPointerException. The part's own xcMessage link is not set here.
        xcmessagePartMap.put(part.getQName().getName(), part);
	}
	
	/**
	 * Remove XcMessagePart from the list
	 * @return true if part is removed and false if part does not exist in the list.
	 */
	public boolean removeXcMessagePart(String partName) {
		
		// Returns false if no part has that name.
		if (xcmessagePartMap.remove(partName) == null)
			return false;
		
		return true;
	}

	/**
	 * @return the xcmessagePartMap
	 */
	public Map<String, XcMessagePart> getXcMessagePartMap() {
		// Returns the live map, so changes made through it change this message.
		return xcmessagePartMap;
	}

	public XcOperation getXcOperation() {
		return xcOperation;
	}

	public void setXcOperation(XcOperation xcOperation) {
		this.xcOperation = xcOperation;
	}

	/**
	 * @return the wSA_Action
	 */
	public String getWSA_Action() {
		return WSA_Action;
	}

	/**
	 * @param action the wSA_Action to set
	 */
	public void setWSA_Action(String action) {
		WSA_Action = action;
	}

	public XcBindingMessage getXcBindingMessage() {
		return xcBindingMessage;
	}

	public void setXcBindingMessage(XcBindingMessage xcBindingMessage) {
		this.xcBindingMessage = xcBindingMessage;
	}
	
	
	/**
	 * Null until setArgNames is called; the array is stored as passed in.
	 */
	private String[] argNames = null; 
	private String direction;
	
	public String[] getArgNames() {
		return argNames;
	}
	public void setArgNames(String[] argNames) {
		this.argNames = argNames;
	}
	public void setDirection(String direction) {
		this.direction = direction;
	}
	
	public String getDirection() {
		return direction;
	}
}
