/*
 * Shared base for adapters, with lifecycle handling inherited from ALifecycle. config reads the
 * name and description attributes of the adapter's configuration element. The dispatch target and
 * the container environment are injected through setters, and subclasses reach them through
 * protected fields.
 */
package org.beltavex.ixdavia.rt.xcontainer.adaptation.adapter;

import org.beltavex.ixdavia.rt.xcontainer.framework.IContainerEnvironment;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.framework.lifecycle.ALifecycle;
import org.beltavex.ixdavia.rt.xcontainer.framework.objectpool.IDispatchTarget;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;

/**
 * Base of the adapters: the name and description of the adapter element, the
 * pool that takes the processed service contexts and the container
 * environment.
 */
public abstract class AbstractAdapter extends ALifecycle implements IAdapter {

	private String name;
	private String description;
	/**
	 * Destination for processed service contexts; it stays null until setTargetObjectPool is
	 * called.
	 */
	protected IDispatchTarget<IServiceContext> targetObjectPool;
	protected IContainerEnvironment containerEnv;

	/**
	 * config and setName write the same field, so whichever runs last decides the name; the same
	 * holds for the description.
	 */
	public void config(IConfigElement configurableElement) throws Exception {
		this.name = configurableElement.getAttribute("name");
		this.description = configurableElement.getAttribute("description");
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setTargetObjectPool(IDispatchTarget<IServiceContext> targetObjectPool) {
		this.targetObjectPool = targetObjectPool;
	}

	public void setContainerEnvironment(IContainerEnvironment containerEnvironment) {
		this.containerEnv = containerEnvironment;
	}
}
