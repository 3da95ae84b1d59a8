package org.beltavex.ixdavia.rt.xcontainer.framework;

import java.io.File;

import org.beltavex.ixdavia.rt.xcontainer.framework.provider.ProviderFactory;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.SpecialSOAPRegistry;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcServiceRegistry;

/**
 * Shared by every connector in the container. Processor instances are stored as attributes under
 * the keys below.
 */
public interface IContainerEnvironment extends IEnvironment {
	/**
	 * The key to get BPEL processor instance from this environment
	 */
	final public String BPEL_PROCESSOR = "bpel_processor";
	/**
	 * The key to get Web Service processor instance from this environment
	 */
	final public String WS_PROCESSOR = "ws_processor";
	
	String getRuntimePath();

	/**
	 * Looks up a local WSDL file from a service URL.
	 */
	File getWSDLFileByURL(String serverURL);

	XcServiceRegistry getXcServiceRegistry();

	SpecialSOAPRegistry getSpecialSOAPRegistry();

	ProviderFactory getProviderFactory();

	void setProviderFactory(ProviderFactory providerFactory);
}
