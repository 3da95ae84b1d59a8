/*
 * A single operation that takes a root configuration element together with a service, deployment
 * info and provider factories, and returns an XcService, reporting problems as
 * DeploymentException.
 */
package org.beltavex.ixdavia.rt.xcontainer.parser.wsdd;

import org.beltavex.ixdavia.rt.xcontainer.deployment.DeploymentException;
import org.beltavex.ixdavia.rt.xcontainer.deployment.WSInfo;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.framework.provider.ProviderFactory;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcService;

/**
 * This parser will parse service's configuration, including parameter and operation
 *
 */
public interface IWSDDParser{
	
	public XcService parseWSDD(IConfigElement root, XcService svc, WSInfo wsInfo, ProviderFactory factories)throws DeploymentException;
}
