/*
 * Turns each inbound message context into a fresh ServiceInTask bound to one shared dispatch
 * handler. The connector sets that handler once through setMessagePoolHandler; a task created
 * before then carries a null handler.
 */
package org.beltavex.ixdavia.rt.xcontainer.service;

import org.beltavex.ixdavia.rt.xcontainer.framework.IConnector;
import org.beltavex.ixdavia.rt.xcontainer.framework.dispatch.ATaskFactory;
import org.beltavex.ixdavia.rt.xcontainer.framework.dispatch.ISafeTask;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IMessageContext;
import org.beltavex.ixdavia.rt.xcontainer.service.handler.MessageDispatchHandler;

public class ServiceInTaskFactory 
	extends ATaskFactory<IMessageContext> {

	private MessageDispatchHandler messageDispatchHandler;
	
	public ServiceInTaskFactory(IConnector connector) {
		super(connector);
	}

	/**
	 * A new task per message keeps request state apart; the only thing the tasks share is the
	 * handler.
	 */
	public final ISafeTask createSafeTask(IMessageContext messageContext) {
		ServiceInTask serviceInExecutable = new ServiceInTask();
		serviceInExecutable.setInMessageContext(messageContext);
		serviceInExecutable.setMessageDispatchHandler(messageDispatchHandler);
		return serviceInExecutable;
	}

	public MessageDispatchHandler getMessagePoolHandler() {
		return messageDispatchHandler;
	}

	public void setMessagePoolHandler(MessageDispatchHandler messagePoolHandler) {
		this.messageDispatchHandler = messagePoolHandler;
	}
	
	
	
}
