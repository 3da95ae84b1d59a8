/*
 * Contract for a runtime container that owns the connectors, the named object pool map and the
 * container environment, and exposes descriptive fields; AConnector.initialize reads the pool map
 * and the environment from it, so both must be ready first.
 */
package org.beltavex.ixdavia.rt.xcontainer.framework;

import java.util.HashMap;
import java.util.List;

import org.beltavex.ixdavia.rt.xcontainer.framework.lifecycle.ILifecycle;
import org.beltavex.ixdavia.rt.xcontainer.framework.objectpool.IObjectPool;
import org.beltavex.ixdavia.rt.xcontainer.inf.config.ContainerConfiguration;

public interface IRuntimeContainer extends ILifecycle {

	ContainerConfiguration getContainerConfiguration();

	List<IConnector> getConnectorList();

	IConnector getConnectorByName(String connectorName);

	IContainerEnvironment getContainerEnvironment();

	HashMap<String, IObjectPool> getObjectPoolMap();

	void initialize() throws Exception;

	String getConfigFileAbsolutePath();

	String getName();

	String getDescription();

	String getVersion();

	String getStartupTime();
}
