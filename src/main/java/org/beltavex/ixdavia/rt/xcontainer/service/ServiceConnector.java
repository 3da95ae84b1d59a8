/*
 * Builds the three-handler chain for a service connector and gives its two ends to the task
 * factories. doInitLocal reads the handlerChain config element and creates a dispatch handler, a
 * policy handler and a validation handler by class name, in that order. It then links them in both
 * directions. Requests enter through the dispatch handler via tasks from getInputTaskFactory, and
 * replies enter through the validation handler via tasks from getOutputTaskFactory. doInitLocal
 * has to run before either factory method, or the factories receive null handlers.
 */
package org.beltavex.ixdavia.rt.xcontainer.service;

import org.beltavex.ixdavia.rt.xcontainer.framework.AConnector;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.framework.dispatch.ITaskFactory;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IMessageContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;
import org.beltavex.ixdavia.rt.xcontainer.service.handler.MessageDispatchHandler;
import org.beltavex.ixdavia.rt.xcontainer.service.handler.PolicyHandler;
import org.beltavex.ixdavia.rt.xcontainer.service.handler.ServiceValidationHandler;

public class ServiceConnector 
    extends AConnector<IMessageContext,IServiceContext> {

	private MessageDispatchHandler messageDispatchHandler;

	private ServiceValidationHandler serviceValidationHandler;

	private PolicyHandler policyHandler;

	public ServiceConnector(String connectorName) {
		super(connectorName);
	}

	public ServiceConnector() {
		super();
	}

	protected void doInitLocal() {
		IConfigElement handlersConfigElement = connectorConfiguration
				.getFirstChildWithName("handlerChain");

		// Roles are fixed by position: child 0 names the dispatch handler class, child 1 the
		// policy handler and child 2 the validation handler. With fewer than three children the
		// array access throws here.
		IConfigElement mphsConfigElement = handlersConfigElement.getChildren()[0];
		IConfigElement policyHandlerConfigElement = handlersConfigElement.getChildren()[1];
		IConfigElement sphConfigElement = handlersConfigElement.getChildren()[2];

		try {
			messageDispatchHandler = (MessageDispatchHandler) Class.forName(
					mphsConfigElement.getAttribute("class")).newInstance();
			messageDispatchHandler.config(mphsConfigElement);
			// The dispatch handler puts every outgoing reply or fault on the connector's output
			// target, and it resolves services against the container's two registries.
			messageDispatchHandler.setServiceOut(getOutputTarget());
			messageDispatchHandler.setXcServiceRegistry(connectorEnvironment.getContainerEnvironment().getXcServiceRegistry());
			messageDispatchHandler.setSpecialSOAPRegistry(connectorEnvironment.getContainerEnvironment().getSpecialSOAPRegistry());
			
			policyHandler = (PolicyHandler) Class.forName(policyHandlerConfigElement.getAttribute("class")).newInstance();
			policyHandler.config(policyHandlerConfigElement);			
			
			serviceValidationHandler = (ServiceValidationHandler) Class.forName(
					sphConfigElement.getAttribute("class")).newInstance();
			serviceValidationHandler.config(sphConfigElement);
			serviceValidationHandler.setServiceIn(getInputTarget());

			// Inbound the links run dispatch, then policy, then validation; outbound they run
			// validation, then policy, then dispatch. A reply therefore passes policy OUT
			// processing before dispatch puts it on the output target.
			messageDispatchHandler.setNextInHandler(policyHandler);
			
			policyHandler.setNextOutHandler(messageDispatchHandler);
			policyHandler.setNextInHandler(serviceValidationHandler);
			
			serviceValidationHandler.setNextOutHandler(policyHandler);
			
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each call builds a new factory, but all of them share the one dispatch handler created in
	 * doInitLocal.
	 */
	public ITaskFactory<IMessageContext> getInputTaskFactory() {
		ServiceInTaskFactory sInDHFactory = new ServiceInTaskFactory(this);
		sInDHFactory.setMessagePoolHandler(messageDispatchHandler);
		return sInDHFactory;
	}

	/**
	 * Every outbound factory shares the same validation handler, so all replies enter the chain at
	 * the same point.
	 */
	public ITaskFactory<IServiceContext> getOutputTaskFactory() {
		ServiceOutTaskFactory sOutDHFactory = new ServiceOutTaskFactory(this);
		sOutDHFactory.setServicePoolHandler(serviceValidationHandler);
		return sOutDHFactory;
	}

	@Override
	public void destroy() {
		// Handlers are destroyed in inbound chain order, dispatch first.
		messageDispatchHandler.destroy();
		policyHandler.destroy();
		serviceValidationHandler.destroy();
	}

}
