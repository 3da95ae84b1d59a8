/*
 * Holds the runtime state shared by the container: the working directory captured when the object
 * is built, a service registry and a special SOAP registry that start empty, and a provider
 * factory supplied later through its setter. XContainer creates it during initialize, calls config
 * with the environment section of the configuration, and hands it to the deployment manager in
 * start.
 */
package org.beltavex.ixdavia.rt.xcontainer.container;

import java.io.File;

import org.beltavex.ixdavia.rt.xcontainer.framework.AbstractEnvironment;
import org.beltavex.ixdavia.rt.xcontainer.framework.IContainerEnvironment;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.framework.provider.ProviderFactory;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.SpecialSOAPRegistry;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcService;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcServiceRegistry;

public class ContainerEnvironment extends AbstractEnvironment implements
IContainerEnvironment {
	/**
	 * Read once at construction, so later changes to user.dir do not affect getRuntimePath.
	 */
	private String runtimePath = System.getProperty("user.dir");
	private XcServiceRegistry xcServiceRegistry = new XcServiceRegistry();
	private SpecialSOAPRegistry specialSOAPRegistry = new SpecialSOAPRegistry();
	/**
	 * Stays null until setProviderFactory is called, so getProviderFactory returns null before
	 * then.
	 */
	private ProviderFactory providerFactory;
	@Override
	public void config(IConfigElement configurableElement) throws Exception {
		// Only stores the element in the inherited field; nothing is parsed here.
		this.environmentConfiguration = configurableElement;
	}

	@Override
	public String getRuntimePath() {
		return this.runtimePath;
	}

	public File getWSDLFileByURL(String serviceURLPath){
		// Returns null when no service is registered under this URL path.
		XcService xcs = this.xcServiceRegistry.getXcServiceByURLPath(serviceURLPath);
		if(xcs!=null)
			return xcs.getWsdlFile();
		return null;
	}
	
	public XcServiceRegistry getXcServiceRegistry() {
		return xcServiceRegistry;
	}

	@Override
	public SpecialSOAPRegistry getSpecialSOAPRegistry() {
		return specialSOAPRegistry;
	}
	
	@Override
	public ProviderFactory getProviderFactory() {
		return providerFactory;
	}
	
	public void setProviderFactory(ProviderFactory providerFactory) {
		this.providerFactory = providerFactory;
	}

}
