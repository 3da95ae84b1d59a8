/*
 * Base for handlers that stores a name, a description and two links: one to the next handler on
 * the inward path and one on the outward path. Only subclasses can set the name and description.
 * init does nothing, destroy drops both links, and the four handler methods are left to
 * subclasses.
 */
package org.beltavex.ixdavia.rt.xcontainer.framework.handler;

public abstract class  AbstractHandler<T> implements IHandler<T> {

	private String handlerName;
	private String handlerDescription;
	private IHandler<T> nextInHandler;
	private IHandler<T> nextOutHandler;
	
	public AbstractHandler() {
		super();
	}

	public String getHandlerDescription() {
		return handlerDescription;
	}

	protected void setHandlerDescription(String handlerDescription) {
		this.handlerDescription = handlerDescription;
	}

	public String getHandlerName() {
		return handlerName;
	}

	protected void setHandlerName(String handlerName) {
		this.handlerName = handlerName;
	}

	public IHandler<T> getNextInHandler() {
		return nextInHandler;
	}

	public void setNextInHandler(IHandler<T> nextInHandler) {
		this.nextInHandler = nextInHandler;
	}

	public IHandler<T> getNextOutHandler() {
		return nextOutHandler;
	}

	public void setNextOutHandler(IHandler<T> nextOutHandler) {
		this.nextOutHandler = nextOutHandler;
	}

	public void init() {
		// no op
	}

	public void destroy() {
		setNextInHandler(null);
		setNextOutHandler(null);
	}
	
}
