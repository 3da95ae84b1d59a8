package org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.beltavex.ixdavia.rt.xom.QName;

public class XcBindingOperation extends XcElement {

	private  static final long serialVersionUID = -5535267497791674305L;
	
	private XcBinding xcBinding;
	
	/** The associated Web Service method Object */
	private XcOperation xcOperation;

	private XcBindingMessage inputMessage;

	/** metod's return value */
	private XcBindingMessage outputMessage;

	/**
	 * Starts empty and is never null; the getter hands out this live list, so callers can change
	 * it directly.
	 */
	private List<XcBindingMessage> faultMessageList = new ArrayList<XcBindingMessage>();
 
	/** The service style for this method */
	private String operationStyle = "document";

	private String soapAction;

	/**
	 * Construct the empty object.
	 */
	public XcBindingOperation() {

	}
	
	/**
	 * Construct the object with the given method QName.
	 * 
	 * @param qName
	 */
	public XcBindingOperation(QName qName) {

		super(qName);
	}

	public XcBindingMessage getInputMessage() {

		return inputMessage;
	}

	public void setInputMessage(XcBindingMessage inputType) {
		
		this.inputMessage = inputType;
	}

	public XcBindingMessage getOutputMessage() {
		
		return outputMessage;
	}

	public void setOutputMessage(XcBindingMessage returnType) {
		
		this.outputMessage = returnType;
	}

	public XcBinding getXcBinding() {
		return xcBinding;
	}

	public void setXcBinding(XcBinding xcBinding) {
		this.xcBinding = xcBinding;
	}

	/**
	 * @return Returns the soapAction.
	 */
	public String getSoapAction() {
		
		return soapAction;
	}

	public void setSoapAction(String soapAction) {
		
		this.soapAction = soapAction;
	}

	/**
	 * @return Returns the operationStyle.
	 */
	public String getOperationStyle() {
		return operationStyle;
	}

	/**
	 * @param style
	 *            The operationStyle to set.
	 */
	public void setOperationStyle(String style) {
		this.operationStyle = style;
	}

	/**
	 * @return Returns the fault messages.
	 */
	public List<XcBindingMessage> getFaultMessages() {
		return faultMessageList;
	}

	/**
	 * @param faultMessage
	 *            The fault message to add.
	 */
	public boolean addFaultMessage(XcBindingMessage faultMessage) {
		return faultMessageList.add(faultMessage);
	}

	/**
	 * @param faultMessage
	 *            The fault message to remove.
	 */
	public boolean removeFaultMessage(XcBindingMessage faultMessage) {
		return faultMessageList.remove(faultMessage);
	}

	/**
	 * Retrieve a fault message from the list
	 * 
	 * @param faultMesName
	 *            The fault Message name the fault message
	 * @return The fault message that you looking for
	 */
	public XcBindingMessage getgetFaultMessageByName(String faultMesName) {

		// Matches on the local part of each fault's QName only, so faults differing just by
		// namespace are indistinguishable and the first added wins. A fault with a null QName
		// makes this throw NullPointerException.
		for (XcBindingMessage faultMes : faultMessageList) {

			if (faultMes.getQName().getName().equals(faultMesName))
				return faultMes;
		}
		return null;
	}
	
	/**
	 * Deep copy via Java serialization: every reachable field, including the binding and operation
	 * graph, must be serializable or this throws. The copy shares no objects with the original.
	 */
	public XcBindingOperation copy()throws Exception {

		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bout);

		// Writes the whole object graph reachable from this operation, not just this object, so a
		// linked binding or operation is copied as well.
		out.writeObject(this);

		out.close();

		ByteArrayInputStream bin = new ByteArrayInputStream(bout
				.toByteArray());
		ObjectInputStream in = new ObjectInputStream(bin);

		XcBindingOperation serviceMethod = (XcBindingOperation) in
				.readObject();
		in.close();
		bin.close();
		
		return serviceMethod;
	}

	public XcOperation getXcOperation() {
		return xcOperation;
	}

	public void setXcOperation(XcOperation xcOperation) {
		this.xcOperation = xcOperation;
	}
}
