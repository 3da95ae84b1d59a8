/*
 * Fills in the context's service only when it is missing. A service that is already set
 * short-circuits the lookup. Otherwise findService searches the registry, and a non-null match is
 * stored. The context is returned in every case. Both operation resolvers read the service from
 * the context, so this step has to run before them.
 */
package org.beltavex.ixdavia.rt.xcontainer.service.resolver;

import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcService;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcServiceRegistry;

public abstract class AbstractServiceResolver extends AbstractResolver {
	public IServiceContext process(IServiceContext serviceContext, XcServiceRegistry xcServiceRegistry) throws ResolverProcessException {
		XcService xcService = serviceContext.getXcService();
		if(xcService != null) return serviceContext;
		xcService = findService(serviceContext, xcServiceRegistry);
		if(xcService != null)
		{
			serviceContext.setXcService(xcService);
			return serviceContext;
		}
		return serviceContext;
	}
	public abstract XcService findService(IServiceContext serviceContext, XcServiceRegistry xcServiceRegistry) throws ResolverProcessException ;
}
