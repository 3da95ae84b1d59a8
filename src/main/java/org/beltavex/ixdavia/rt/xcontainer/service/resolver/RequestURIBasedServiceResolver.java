/*
 * Finds the service registered under the path part of the request URI.
 */
package org.beltavex.ixdavia.rt.xcontainer.service.resolver;

import java.net.URI;

import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcService;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcServiceRegistry;

public class RequestURIBasedServiceResolver extends AbstractServiceResolver {
	private static final String NAME = "RequestURIBasedServiceResolver";
	@Override
	protected void init() {
		name = NAME;
	}

	@Override
	public XcService findService(IServiceContext serviceContext,
			XcServiceRegistry xcServiceRegistry) throws ResolverProcessException {
		String uri = serviceContext.getRequestURI();
		if(uri == null) return null;
		// A malformed URI string makes URI.create throw IllegalArgumentException rather than
		// ResolverProcessException. For "/ws/Order?x=1" the path is "/ws/Order", so the query does
		// not affect the lookup.
		URI requestUri = URI.create(uri);
		return xcServiceRegistry.getXcServiceByURLPath(requestUri.getPath());
	}

}
