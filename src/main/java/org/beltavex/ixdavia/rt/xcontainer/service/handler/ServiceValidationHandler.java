/*
 * Hands each inbound service context to a dispatch target and passes outbound traffic down the
 * handler chain. handlerIn and handlerInFault put the context into serviceIn and return it as a
 * one-element array. handlerOut and handlerOutFault delegate to the next out handler. config
 * copies the name and description attributes. setServiceIn must be called before any inbound call,
 * since serviceIn is used without a null check.
 */
package org.beltavex.ixdavia.rt.xcontainer.service.handler;

import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.framework.handler.AbstractHandler;
import org.beltavex.ixdavia.rt.xcontainer.framework.objectpool.IDispatchTarget;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;

public final class ServiceValidationHandler extends
		AbstractHandler<IServiceContext> {
	private IDispatchTarget<IServiceContext> serviceIn;

	public IDispatchTarget<IServiceContext> getServiceIn() {
		return serviceIn;
	}

	public void setServiceIn(IDispatchTarget<IServiceContext> serviceIn) {
		this.serviceIn = serviceIn;
	}

	/**
	 * Both branches put the context and return it, so the isSpecialSoap result does not change the
	 * outcome.
	 */
	@Override
	public IServiceContext[] handlerIn(IServiceContext serviceContext) {
		// put the req into objectpool
		if (serviceContext.isSpecialSoap()
			)
		{
			try {
				serviceIn.put(serviceContext);
			} catch (InterruptedException e) {
				// If the put is interrupted, the trace is printed and the context is still
				// returned.
				e.printStackTrace();
			}
			return new IServiceContext[]{ serviceContext};
		}
			try {				
				serviceIn.put(serviceContext);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		return new IServiceContext[]{ serviceContext};
	}

	public IServiceContext[] handlerInFault(IServiceContext serviceContext) {
		return this.handlerIn(serviceContext);
	}

	public IServiceContext[] handlerOut(IServiceContext serviceContext) {
		return (IServiceContext[])this.getNextOutHandler().handlerOut(
				serviceContext);
	}

	public IServiceContext[] handlerOutFault(IServiceContext serviceContext) {
		return (IServiceContext[])this.getNextOutHandler().handlerOutFault(
				serviceContext);
	}

	public void config(IConfigElement handlerconfigurableElement) {
		this
				.setHandlerName(handlerconfigurableElement
						.getAttribute("name"));
		this.setHandlerDescription(handlerconfigurableElement
				.getAttribute("description"));
	}

}
