package org.beltavex.ixdavia.rt.xcontainer.framework.policy;

import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;

/**
 * Processes a service context on the IN path and again on the OUT path. init is expected before
 * any processing, and destroy is called last.
 */
public interface IPolicyProcessor {

	
	/**
	 * Initialize PolicyProcessor
	 * 
	 */
	public void init(IConfigElement policyProcessorConfig);
	
	
	
	/**
	 * destroy PolicyProcessor
	 * 
	 */
	public void destroy();
	
	

	
	/**
	 * Process IN message(Including CustomSOAPMessage & SOAPMessage)
	 * 
	 * @param serviceContext 
	 */
	public void processIN(IServiceContext serviceContext) throws PolicyProcessException ;
	
	
	
	/**
	 * Process OUT message(Including CustomSOAPMessage & SOAPMessage)
	 * 
	 * @param serviceContext
	 */
	public void processOUT(IServiceContext serviceContext) throws PolicyProcessException  ;
	
	
		
	/**
	 * @return the name
	 */
	public String getPolicyProcessorName();

	
	/**
	 * @param name
	 */
	public void setPolicyProcessorName(String name);
	
	
	/**
	 * @return the PolicyType
	 */
	public String getPolicyType();

	
	/**
	 * @param PolicyType
	 */
	public void setPolicyType(String PolicyType);
	
	
	/**
	 * @return the WS-Policy
	 */
	public String getWsPolicy();

	
	/**
	 * @param PolicyType
	 */
	public void setWsPolicy(String PolicyType);
	
	
}
