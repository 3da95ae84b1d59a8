/*
 * Shared base for runtime containers that holds the connector list, the named object pool map, the
 * container environment and the container configuration, returning these fields directly to
 * callers.
 */
package org.beltavex.ixdavia.rt.xcontainer.framework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.beltavex.ixdavia.rt.xcontainer.framework.lifecycle.ALifecycle;
import org.beltavex.ixdavia.rt.xcontainer.framework.objectpool.IObjectPool;
import org.beltavex.ixdavia.rt.xcontainer.inf.config.ContainerConfiguration;

public abstract class ARuntimeContainer extends ALifecycle implements IRuntimeContainer {
	/**
	 * The getter returns this list itself, so changes made by callers change the container's
	 * connectors.
	 */
	protected List<IConnector> connectorList = new ArrayList<IConnector>(4);
	protected HashMap<String, IObjectPool> objectPoolMap;
	protected IContainerEnvironment containerEnvironment;

	protected ContainerConfiguration containerConfiguration;


	@Override
	public ContainerConfiguration getContainerConfiguration() {
		return containerConfiguration;
	}

	@Override
	public IContainerEnvironment getContainerEnvironment() {
		return containerEnvironment;
	}

	@Override
	public List<IConnector> getConnectorList() {
		return connectorList;
	}

	@Override
	public HashMap<String, IObjectPool> getObjectPoolMap() {
		return objectPoolMap;
	}
	/**
	 * Linear scan that returns the first connector whose name equals the argument, or null when
	 * none matches; a later connector with a duplicate name is never returned.
	 */
	@Override
	public IConnector getConnectorByName(String ConnectorName) {
		for (int i = 0; i < connectorList.size(); i++) {
			if (connectorList.get(i).getConnectorName().equals(ConnectorName)) {
				return connectorList.get(i);
			}
		}
		return null;
	}
}
