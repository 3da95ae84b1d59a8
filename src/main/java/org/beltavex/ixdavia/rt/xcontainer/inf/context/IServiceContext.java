package org.beltavex.ixdavia.rt.xcontainer.inf.context;

import java.util.List;

import org.beltavex.ixdavia.rt.soap.ISOAPBody;
import org.beltavex.ixdavia.rt.soap.ISOAPEnvelope;
import org.beltavex.ixdavia.rt.soap.ISOAPHeaderBlock;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcEndpoint;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcOperation;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcService;

/**
 * Service context interface
 *
 */
public interface IServiceContext {
	
	/**
	 * @return get request URI
	 */
	public String getRequestURI();
	
	/**
	 * @return get soap message
	 */
	public ISOAPEnvelope getInMessage();
	
	/**
	 * @return get soap body
	 */
	public ISOAPBody getInMessageBody();
	
	/**
	 * @return get soap header blocks of the incoming message
	 */
	public List<ISOAPHeaderBlock> getInMessageHeaders();

	/**
	 * @return get service response message
	 */
	public ISOAPEnvelope getOutMessage();
	
	/**
	 * Set service response message
	 * @param outMessage Service response message
	 */
	public void setOutMessage(ISOAPEnvelope outMessage);
	
	/**
	 * @return judge whether fault message
	 */
	public boolean isFaultOutMessage();
	
	/**
	 * Judge whether fault message
	 * @param isFaultOutMessage boolean judgment
	 */
	public void setFaultOutMessage(boolean isFaultOutMessage);
	
	/**
	 * @return get Message context instance
	 */
	public IMessageContext getMessageContext();
	
	/**
	 * Set Message Context
	 * @param messageContext Message context
	 */
	public void setMessageContext(IMessageContext messageContext);
	
	/**
	 * @return get Special Soap
	 */
	public boolean isSpecialSoap();
	
	/**
	 * Set Special Soap
	 * @param isSpecialSoap SpecialSoap
	 */
	public void setSpecialSoap(boolean isSpecialSoap);
	
	/**
	 * is Web service
	 * @return is Web service
	 */
	public boolean isWSService();
	
	/**
	 * is BPEL service
	 * @return is BPEL service
	 */
	public boolean isBPELService();
	
	/**
	 * @return Xc Service abstraction
	 */
	public XcService getXcService();
	
	/**
	 * Set XcService
	 * @param xcService XcService
	 */
	public void setXcService(XcService xcService);
	
	/**
	 * @return XcService end point
	 */
	public XcEndpoint getXcEndpoint();
	
	/**
	 * @return XcOperation
	 */
	public XcOperation getXcOperation();
	
	/**
	 * Set XcOperation
	 * @param xcOperation XcOperation
	 */
	public void setXcOperation(XcOperation xcOperation);
}
