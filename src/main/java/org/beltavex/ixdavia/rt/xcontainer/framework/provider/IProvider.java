/*
 * Contract used to drive a provider: init with its config element and target service, then process
 * service contexts, returning the context that carries the response. Type and MEP URI identify the
 * provider.
 */
package org.beltavex.ixdavia.rt.xcontainer.framework.provider;

import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcService;

public interface IProvider {

	public void init(IConfigElement providerConfig, XcService xcService) throws Exception;

	public IServiceContext process(IServiceContext serviceContext);

	public String getMepURI();

	public void setMepURI(String mepURI);

	public String getType();

	public void setType(String name);
}
