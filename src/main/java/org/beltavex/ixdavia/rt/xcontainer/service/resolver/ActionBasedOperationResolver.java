/*
 * Resolves the operation by looking up the message's action on the service already stored in the
 * context.
 */
package org.beltavex.ixdavia.rt.xcontainer.service.resolver;

import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcOperation;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcService;

public class ActionBasedOperationResolver extends AbstractOperationResolver {
	private static final String NAME = "ActionBasedOperationResolver";
	
	@Override
	protected void init() {
		name = NAME;
	}

	@Override
	public XcOperation findOperation(IServiceContext serviceContext) throws ResolverProcessException {
		XcService xcService = serviceContext.getXcService();
		String action = serviceContext.getMessageContext().getAction();
		// The service and the action must both be present. If either is null, it returns null and
		// the operation stays unset.
		if(xcService != null && action != null)
		{
			return xcService.getOperationByAction(action);
		}
		return null;
	}

}
