package org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.beltavex.ixdavia.rt.xcontainer.framework.policy.IPolicyProcessor;
import org.beltavex.ixdavia.rt.xcontainer.framework.provider.IProvider;
import org.beltavex.ixdavia.rt.xom.QName;

public class XcOperation extends XcElement {
	
	private static final long serialVersionUID = 1L;

	private String parameterOrder;

	/**
	 * The URI for Message Exchange Pattern for this operation
	 **/
	private String mepURI;

	/** The service style for this method */
	private String operationStyle = "document";

	private String soapAction;

	private XcMessage inputXcMessage;
	
	/** Web Service operation return value */
	private XcMessage outputXcMessage;

	/** Web Service operation fault messages */
	private List<XcMessage> faultXcMessageList = new ArrayList<XcMessage>();
	
	private XcService xcService;
	
	private XcPortType xcPortType;
	
	private XcBindingOperation xcBindingOperation;
	
	private Method method;
	
	private IProvider provider;
	
	/**
	 * Stays null until the first addPolicyProcessor, so getPolicyProcessor can return null.
	 * Processors keep insertion order and duplicates are allowed.
	 */
	private List<IPolicyProcessor> policyProcessorChain;
	

    public boolean addPolicyProcessor(IPolicyProcessor policyProcessor) {
		if (policyProcessorChain == null)
			policyProcessorChain = new ArrayList<IPolicyProcessor>();

		return policyProcessorChain.add(policyProcessor);
	}

	public boolean removePolicyProcessor(IPolicyProcessor policyProcessor) {
		if (policyProcessorChain == null)
			return false;

		// Returns false both when nothing was ever added and when the processor is absent.
		return policyProcessorChain.remove(policyProcessor);
	}

	public List<IPolicyProcessor> getPolicyProcessor() {
		return policyProcessorChain;
	}

	/**
	 * Default constructor.
	 */
	public XcOperation() {
		
	}

	/**
	 * Constructor.
	 * 
	 * @param qname
	 *            The operation name of operation.
	 */
	public XcOperation(QName qname) {
		
		super(qname);
	}
	
	public XcMessage getInputXcMessage() {
		return inputXcMessage;
	}

	public void setInputXcMessage(XcMessage inputXcMessage) {
		this.inputXcMessage = inputXcMessage;
	}

	/**
	 * @return the mepURI
	 */
	public String getMepURI() {
		return mepURI;
	}

	/**
	 * @param mepUri
	 *            the mepURI to set
	 */
	public void setMepURI(String mepUri) {
		this.mepURI = mepUri;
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

	public XcMessage getOutputXcMessage() {
		return outputXcMessage;
	}

	public void setOutputXcMessage(XcMessage outputXcMessage) {
		this.outputXcMessage = outputXcMessage;
	}
	
	/**
	 * @return Returns the soapAction.
	 */
	public String getSoapAction() {
		return soapAction;
	}

	/**
	 * @param soapAction
	 *            The soapAction to set.
	 */
	public void setSoapAction(String soapAction) {
		this.soapAction = soapAction;
	}

	public List<XcMessage> getFaultXcMessages() {
		return faultXcMessageList;
	}

	/**
	 * @param faultXcMessage
	 *            The fault message to add.
	 */
	public boolean addFaultXcMessage(XcMessage faultXcMessage) {
		return faultXcMessageList.add(faultXcMessage);
	}

	/**
	 * @param faultXcMessage
	 *            The fault message to remove.
	 */
	public boolean removeFaultXcMessage(XcMessage faultXcMessage) {
		return faultXcMessageList.remove(faultXcMessage);
	}

	/**
	 * Retrieve a fault message from the list
	 * 
	 * @param faultXcMessageName
	 *            The fault Message name the fault message
	 * @return The fault message that you looking for
	 */
	public XcMessage getFaultMessageByName(String faultXcMessageName) {

		// Compares only the local part of each fault's QName, so the first fault added under a
		// given local name is the one returned. A fault with a null QName makes this throw
		// NullPointerException.
		for (XcMessage faultMes : faultXcMessageList) {

			if (faultMes.getQName().getName().equals(faultXcMessageName))
				return faultMes;
		}
		return null;
	}

	/**
	 * @return the parameterOrder
	 */
	public String getParameterOrder() {
		return parameterOrder;
	}

	/**
	 * @param parameterOrder the parameterOrder to set
	 */
	public void setParameterOrder(String parameterOrder) {
		this.parameterOrder = parameterOrder;
	}

	/**
	 * @return the xcPortType
	 */
	public XcPortType getXcPortType() {
		return xcPortType;
	}

	/**
	 * @param xcPortType the xcPortType to set
	 */
	public void setXcPortType(XcPortType xcPortType) {
		this.xcPortType = xcPortType;
	}

	/**
	 * @return the xcService
	 */
	public XcService getXcService() {
		return xcService;
	}

	/**
	 * @param xcService the xcService to set
	 */
	public void setXcService(XcService xcService) {
		this.xcService = xcService;
	}

	public XcBindingOperation getXcBindingOperation() {
		return xcBindingOperation;
	}

	public void setXcBindingOperation(XcBindingOperation xcBindingOperation) {
		this.xcBindingOperation = xcBindingOperation;
	}

	public Method getMethod() {
		return method;
	}

	public void setMethod(Method method) {
		this.method = method;
	}

	public IProvider getProvider() {
		return provider;
	}

	public void setProvider(IProvider provider) {
		this.provider = provider;
	}
}
