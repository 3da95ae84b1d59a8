/*
 * Base for task factories that keeps the connector given at construction; subclasses supply
 * createSafeTask.
 */
package org.beltavex.ixdavia.rt.xcontainer.framework.dispatch;

import org.beltavex.ixdavia.rt.xcontainer.framework.IConnector;

public abstract class ATaskFactory<T> implements ITaskFactory<T> {

	private IConnector connector;
	
	protected ATaskFactory(IConnector connector) {
		this.connector = connector;
	}
	
	public IConnector getConnector() {
		return connector;
	}
	
	public abstract ISafeTask createSafeTask(T object);
	
}
