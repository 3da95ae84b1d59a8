/*
 * Carries one inbound request context into the handler chain. execute logs the request XML at
 * debug level and then hands the context to the dispatch handler's processIn, which resolves and
 * routes it. Both setters must be called before execute, as ServiceInTaskFactory does.
 */
package org.beltavex.ixdavia.rt.xcontainer.service;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.beltavex.ixdavia.rt.xcontainer.framework.dispatch.ASafeTask;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IMessageContext;
import org.beltavex.ixdavia.rt.xcontainer.service.handler.MessageDispatchHandler;

public class ServiceInTask 
    extends ASafeTask {

	final Logger logger = LoggerFactory.getLogger(ServiceInTask.class);
	
	private IMessageContext inMessageContext;

	private MessageDispatchHandler messageDispatchHandler;

	public void execute() throws Exception {

		logger.debug("*********** Received RequestMessage at ServiceInWorker**************");
		// toFormatXML is evaluated before the logger checks the level, so the formatting cost is
		// paid even when debug is off.
		logger.debug("\n{}",inMessageContext.getSoapMessage().toFormatXML());

		messageDispatchHandler.processIn(inMessageContext);

	}

	/**
	 * Logs the exception; no fault reply is sent from here.
	 */
	public void handleException(Throwable exception) {
		logger.error("exception while dispatching request", exception);
	}

	public void setInMessageContext(IMessageContext inMessageContext) {
		this.inMessageContext = inMessageContext;
	}

	public void setMessageDispatchHandler(
			MessageDispatchHandler messagePoolHandlerS) {
		this.messageDispatchHandler = messagePoolHandlerS;
	}
}
