package org.beltavex.ixdavia.rt.xcontainer.inf.context;

import org.beltavex.ixdavia.rt.soap.ISOAPEnvelope;
import org.beltavex.ixdavia.rt.xom.Metaset;

/**
 * Message Context Interface
 *
 */
public interface IMessageContext extends Cloneable {
	
	/**
	 * @return get action
	 */
	public String getAction();
	
	/**
	 * Set action
	 * @param action
	 */
	public void setAction(String action);
	
	/**
	 * @return get uri
	 */
	public String getUri();

	/**
	 * Set uri
	 * @param uri
	 */
	public void setUri(String uri);
	
	/**
	 * @return get transport context
	 */
	public IATFTransportContext getTransportcontext();

	/**
	 * Set transport context
	 * @param transportcontext
	 */
	public void setTransportcontext(IATFTransportContext transportcontext);
	
	/**
	 * @return get transport protocol
	 */
	public String getTransportProtocol();
	
	/**
	 * @return soap message
	 */
	public ISOAPEnvelope getSoapMessage();
	
	/**
	 * Set soap message
	 * @param soap
	 */
	public void setSoapMessage(ISOAPEnvelope soap);
	
	/**
	 * @deprecated use {@link IMessageContext#setSoapMessage(ISOAPEnvelope)}
	 * @param met Soap 	Metaset
	 */
	@Deprecated
	public void setSoapMessageBySOAPEnvMetaset(Metaset met);
	
	/**
	 * @return boolean status of the Soap Fault message
	 */
	public boolean isSOAPFaultMessage();
	
	/**
	 * Set Soap fault
	 * @param isFaultMessage
	 */
	public void setSOAPFaultMessage(boolean isFaultMessage);
	
}
