/*
 * Calls init from the constructor, before subclass instance fields are set, so init assigns name.
 */
package org.beltavex.ixdavia.rt.xcontainer.service.resolver;

public abstract class AbstractResolver implements IResolver {
	
	protected String name;

	public AbstractResolver()
	{
		init();
	}
	
	protected abstract void init();
	
	public String getName() {
		return name;
	}

}
