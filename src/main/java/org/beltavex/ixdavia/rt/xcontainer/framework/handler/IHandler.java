/*
 * Describes a configurable handler that sits in two linked chains, one for inward and one for
 * outward objects, with a normal and a fault method for each direction, each returning an array of
 * T.
 */
package org.beltavex.ixdavia.rt.xcontainer.framework.handler;

import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigurable;

public interface IHandler<T> extends IConfigurable {

	public IHandler<T> getNextInHandler();

	public void setNextInHandler(IHandler<T> next);
	
	public IHandler<T> getNextOutHandler();

	public void setNextOutHandler(IHandler<T> next);
	
	public T[] handlerIn(T object);

	public T[] handlerInFault(T object);
	
	public T[] handlerOut(T object);

	public T[] handlerOutFault(T object);

	public void init();
	
	public void destroy();
	
	public String getHandlerName();

	public String getHandlerDescription();

}
