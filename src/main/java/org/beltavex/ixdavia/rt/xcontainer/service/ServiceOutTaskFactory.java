/*
 * Factory for outbound tasks: each service context becomes a new ServiceOutTask bound to the
 * single validation handler that the connector sets through setServicePoolHandler. Tasks are not
 * reused, so one context never travels in another's task.
 */
package org.beltavex.ixdavia.rt.xcontainer.service;

import org.beltavex.ixdavia.rt.xcontainer.framework.IConnector;
import org.beltavex.ixdavia.rt.xcontainer.framework.dispatch.ATaskFactory;
import org.beltavex.ixdavia.rt.xcontainer.framework.dispatch.ISafeTask;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;
import org.beltavex.ixdavia.rt.xcontainer.service.handler.ServiceValidationHandler;

public class ServiceOutTaskFactory extends 
		ATaskFactory<IServiceContext>{

	private ServiceValidationHandler serviceValidationHandler;

	public ServiceOutTaskFactory(IConnector serviceConnector){
		super(serviceConnector);
	}
	
	/**
	 * Each task captures the handler reference current at creation; a later setter call affects
	 * only tasks created after it.
	 */
	public ISafeTask createSafeTask(IServiceContext serviceContext) {
		ServiceOutTask serviceOutTask = new ServiceOutTask();
		serviceOutTask.setServiceContext(serviceContext);
		serviceOutTask.setServiceValidationHandler(serviceValidationHandler);
		return serviceOutTask;
	}

	public ServiceValidationHandler getServicePoolHandler() {
		return serviceValidationHandler;
	}

	public void setServicePoolHandler(ServiceValidationHandler servicePoolHandler) {
		this.serviceValidationHandler = servicePoolHandler;
	}

}
