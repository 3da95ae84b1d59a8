/*
 * Fills in the context's operation only when it is missing. An operation that is already set is
 * kept. Otherwise findOperation is asked, and a non-null result is stored. The same context is
 * returned either way, so a failed lookup leaves the operation unset for a later resolver.
 */
package org.beltavex.ixdavia.rt.xcontainer.service.resolver;

import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcOperation;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcServiceRegistry;

public abstract class AbstractOperationResolver extends AbstractResolver {
	public IServiceContext process(IServiceContext serviceContext, XcServiceRegistry xcServiceRegistry) throws ResolverProcessException {
		XcOperation xcOperation = serviceContext.getXcOperation();
		if(xcOperation != null) return serviceContext;
		xcOperation = findOperation(serviceContext);
		if(xcOperation != null)
		{
			serviceContext.setXcOperation(xcOperation);
			return serviceContext;
		}
		return serviceContext;
	}
	/**
	 * Gets no registry, so implementations work from what the context already holds.
	 */
	public abstract XcOperation findOperation(IServiceContext serviceContext) throws ResolverProcessException ;
}
