/*
 * Defines the contract for adapters that take a service context, process it, and pass results to a
 * dispatch target. It adds a name, a description, the target pool and the container environment to
 * lifecycle and configuration.
 */
package org.beltavex.ixdavia.rt.xcontainer.adaptation.adapter;

import org.beltavex.ixdavia.rt.xcontainer.framework.IContainerEnvironment;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigurable;
import org.beltavex.ixdavia.rt.xcontainer.framework.lifecycle.ILifecycle;
import org.beltavex.ixdavia.rt.xcontainer.framework.objectpool.IDispatchTarget;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;

public interface IAdapter extends ILifecycle, IConfigurable{
	String getName();
	void setName(String name);
	String getDescription();
	void setDescription(String description);
	/**
	 * Implementations hand their results to the pool given through setTargetObjectPool rather than
	 * returning them.
	 */
	void process(IServiceContext serviceContext);
	void setTargetObjectPool(IDispatchTarget<IServiceContext> targetObjectPool);
	void setContainerEnvironment(IContainerEnvironment containerEnvironment);
}
