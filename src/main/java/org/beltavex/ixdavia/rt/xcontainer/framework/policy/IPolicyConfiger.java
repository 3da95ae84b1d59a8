/*
 * Contract for a named policy configurer: init takes a prefix and a configuration element, and
 * configPolicyProcessor applies policy settings to an XcService, returning a boolean.
 */
package org.beltavex.ixdavia.rt.xcontainer.framework.policy;

import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcService;

public interface IPolicyConfiger {

	/**
	 * Config Processor
	 * 
	 * @param processor
	 * @return
	 * @throws PolicyConfigException
	 */
	public boolean configPolicyProcessor(XcService processor) throws PolicyConfigException;
	
	public void init(String prefix,IConfigElement config);
	
	public String getName();
	
}
