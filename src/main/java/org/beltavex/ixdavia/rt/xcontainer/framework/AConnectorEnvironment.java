/*
 * Base for connector environments: config stores the element in the inherited
 * environmentConfiguration field and reads its name attribute, while the container environment is
 * held separately through its setter, which AConnector calls before config.
 */
package org.beltavex.ixdavia.rt.xcontainer.framework;

import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;

public abstract class AConnectorEnvironment<T, V> extends
		AbstractEnvironment implements IConnectorEnvironment<T, V> {
	private String connectorEnvironmentName;
	private IContainerEnvironment containerEnvironment;

	@Override
	public void config(IConfigElement connectorEnvironmentConfig)
			throws Exception {
		this.environmentConfiguration = connectorEnvironmentConfig;
		this.connectorEnvironmentName = this.environmentConfiguration
				.getAttribute("name");
	}

	public IContainerEnvironment getContainerEnvironment() {
		return containerEnvironment;
	}

	public void setContainerEnvironment(IContainerEnvironment containerEnvironment) {
		this.containerEnvironment = containerEnvironment;
	}

	public String getConnectorEnvironmentName() {
		return connectorEnvironmentName;
	}

}
