/*
 * Connector environment typed for message contexts in and service contexts out; config defers
 * entirely to the base class and passes on any exception it throws.
 */
package org.beltavex.ixdavia.rt.xcontainer.service;

import org.beltavex.ixdavia.rt.xcontainer.framework.AConnectorEnvironment;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IMessageContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;

public class ServiceConnectorEnvironment extends
		AConnectorEnvironment<IMessageContext, IServiceContext> {
	
	public void config(IConfigElement configurableElement)
			throws Exception {
		super.config(configurableElement);
	}

}
