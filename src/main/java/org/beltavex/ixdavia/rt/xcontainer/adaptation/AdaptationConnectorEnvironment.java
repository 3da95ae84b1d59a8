/*
 * Extends the base environment configuration. After the base class reads its settings, a
 * "providers" child element, when present, configures a new ProviderFactory, which is then
 * installed on the container environment. Without that element, this method sets no provider
 * factory.
 */
package org.beltavex.ixdavia.rt.xcontainer.adaptation;

import org.beltavex.ixdavia.rt.xcontainer.framework.AConnectorEnvironment;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.framework.provider.ProviderFactory;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;

public class AdaptationConnectorEnvironment extends
		AConnectorEnvironment<IServiceContext, IServiceContext> {
	@Override
	public void config(IConfigElement connectorEnvironmentConfig) throws Exception {
		// The base configuration runs first, so getContainerEnvironment() is available below.
		super.config(connectorEnvironmentConfig);

		// Configure providerFactory
		IConfigElement providersConfig = connectorEnvironmentConfig
				.getFirstChildWithName("providers");
		if (providersConfig != null) {
			ProviderFactory providerFactory = new ProviderFactory();
			providerFactory.config(providersConfig);
			this.getContainerEnvironment().setProviderFactory(providerFactory);
		}
	}
}
