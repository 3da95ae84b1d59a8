/*
 * Resolves the operation from the qualified name of the first element in the inbound message body,
 * searching the service already set in the context.
 */
package org.beltavex.ixdavia.rt.xcontainer.service.resolver;

import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcOperation;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcService;
import org.beltavex.ixdavia.rt.xom.Namespace;
import org.beltavex.ixdavia.rt.xom.QName;

public class SOAPBodyBasedOperationResolver extends AbstractOperationResolver {
	private static final String NAME = "SOAPBodyBasedOperationResolver";
	
	@Override
	protected void init() {
		name = NAME;
	}

	@Override
	public XcOperation findOperation(IServiceContext serviceContext) throws ResolverProcessException {
		XcService xcService = serviceContext.getXcService();
		
		// The body is read before the service is checked, so it must be present even when no
		// service is set.
		String reqMesQNameStr = serviceContext.getInMessageBody().getFirstElementLocalName();
		Namespace reqMesQNameNp = serviceContext.getInMessageBody().getFirstElementNS();
		// Only the local name and the service are required. A null namespace is still passed into
		// the QName.
		if(xcService != null && reqMesQNameStr != null)
		{
			return xcService.getXcOperation(new QName(reqMesQNameStr, reqMesQNameNp));
		}
		return null;
	}

}
