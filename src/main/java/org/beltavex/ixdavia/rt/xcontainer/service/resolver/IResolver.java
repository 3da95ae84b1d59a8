/*
 * Contract for a named step that fills parts of a service context from a registry and returns that
 * context.
 */
package org.beltavex.ixdavia.rt.xcontainer.service.resolver;

import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcServiceRegistry;

public interface IResolver {
	String getName();
	public IServiceContext process(IServiceContext serviceContext, XcServiceRegistry xcServiceRegistry) throws ResolverProcessException;	
}
