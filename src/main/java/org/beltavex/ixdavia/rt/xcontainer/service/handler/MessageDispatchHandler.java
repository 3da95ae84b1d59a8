/*
 * First inbound and last outbound handler of the service chain. config loads service and operation
 * resolvers by class name. processIn wraps each request in a service context, marking it special
 * when the special-SOAP registry maps its URI to a service name. handlerIn lets the resolvers fill
 * in the service and then the operation, answers with a SOAP fault when either stays null, and
 * otherwise passes the context to the next inbound handler. Both out paths end by putting the
 * message context on serviceOut, so serviceOut and both registries must be set before any request
 * arrives.
 */
package org.beltavex.ixdavia.rt.xcontainer.service.handler;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.beltavex.ixdavia.rt.soap.ISOAPEnvelope;
import org.beltavex.ixdavia.rt.soap.util.SOAPMessageUtil;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.framework.handler.AbstractHandler;
import org.beltavex.ixdavia.rt.xcontainer.framework.objectpool.IDispatchTarget;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IMessageContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.impl.ServiceContextInOutImpl;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.SpecialSOAPRegistry;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcService;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcServiceRegistry;
import org.beltavex.ixdavia.rt.xcontainer.service.resolver.AbstractOperationResolver;
import org.beltavex.ixdavia.rt.xcontainer.service.resolver.AbstractServiceResolver;
import org.beltavex.ixdavia.rt.xcontainer.service.resolver.ResolverProcessException;

public final class MessageDispatchHandler extends
		AbstractHandler<IServiceContext> {
	
	final Logger logger = LoggerFactory.getLogger(MessageDispatchHandler.class);
	
	/**
	 * Receives every outgoing message context, reply or fault alike; put declares
	 * InterruptedException, so it may block.
	 */
	private IDispatchTarget<IMessageContext> serviceOut;

    private XcServiceRegistry xcServiceRegistry;
    
    private SpecialSOAPRegistry specialSOAPRegistry;
    
	/**
	 * Resolvers run in list order, which follows the order of the config children.
	 */
	private List<AbstractServiceResolver> serviceResolvers = new ArrayList<AbstractServiceResolver>();

	private List<AbstractOperationResolver> operationResolvers = new ArrayList<AbstractOperationResolver>();

	/**
	 * A child without a class attribute, or one whose class fails to load or instantiate, is
	 * logged and skipped, so fewer resolvers than configured may be active. A second config call
	 * appends to the existing lists.
	 */
	public void config(IConfigElement handlerConfigElement) {
		setHandlerName(handlerConfigElement.getAttribute("name"));
		setHandlerDescription(handlerConfigElement.getAttribute("description"));

		// service Resolvers
		IConfigElement serviceResConfigs = handlerConfigElement
				.getFirstChildWithName("serviceResolvers");

		if (serviceResConfigs != null) {
			for (IConfigElement srConfig : serviceResConfigs.getChildren()) {

				String  className = srConfig.getAttribute("class");

				if (className != null) {
					try {
						AbstractServiceResolver serResolver = (AbstractServiceResolver) Class
								.forName(className).newInstance();
						serviceResolvers.add(serResolver);
						logger.info("Succeed add ServiceResolver: " + serResolver.getName());
					} catch (Exception e) {
						logger.info("Failed to add ServiceResolver: " + className);
						e.printStackTrace();
					}
				} else {
					logger.info("Failed to add ServiceResolver for no className!");
				}
			}
		}

		// operation Resolvers
		IConfigElement operationResConfigs = handlerConfigElement
				.getFirstChildWithName("operationResolvers");

		if (operationResConfigs != null) {
			for (IConfigElement opeConfig : operationResConfigs.getChildren()) {

				String className = opeConfig.getAttribute("class");

				if (className != null) {
					try {
						AbstractOperationResolver opeResolver = (AbstractOperationResolver) Class
								.forName(className).newInstance();
						operationResolvers.add(opeResolver);
						logger.info("Succeed add OperationResolver: " + opeResolver.getName());
					} catch (Exception e) {
						logger.info("Failed to add OperationResolver: " + className);
						e.printStackTrace();
					}
				} else {
					logger.info("Failed to add OperationResolver for no className!");
				}
			}
		}
	}

	public void processIn(IMessageContext inMessageContext) {
		IServiceContext serviceContext = new ServiceContextInOutImpl(inMessageContext);
		// A non-null name fixes the service straight from the registry, and handlerIn then skips
		// every resolver.
		String serviceName = specialSOAPRegistry.getServiceNameByRequestURI(inMessageContext.getUri());
		if(serviceName!=null){
			serviceContext.setSpecialSoap(true);
			serviceContext.setXcService(new XcService(serviceName));
		}
		handlerIn(serviceContext);
	}

	public IServiceContext[] handlerIn(IServiceContext serviceContext) {
		
		IServiceContext[] resultServiceContext = null;
		
		// Special requests go directly to the policy handler, which also passes them on without
		// running processors.
		if(serviceContext.isSpecialSoap()){
			resultServiceContext = getNextInHandler().handlerIn(serviceContext); 
			return resultServiceContext;
		}

		
		// Every resolver runs, even after an earlier one has set the service. A
		// ResolverProcessException is printed and the loop continues, so a later resolver can
		// still supply the service.
		for (int i = 0; i < serviceResolvers.size(); i++) {
			AbstractServiceResolver serRes = serviceResolvers.get(i);
			try {
				serRes.process(serviceContext, xcServiceRegistry);
			} catch (ResolverProcessException e) {
				e.printStackTrace();
			}
		}

		// With no service resolved, a simple Server fault in the request's SOAP version becomes
		// the reply. It goes straight to serviceOut through this handler's own fault path, never
		// reaching policy or validation.
		if (serviceContext.getXcService() == null) {
						
			ISOAPEnvelope faultMessage = SOAPMessageUtil.creatStdSimpleFaultMessage(
					serviceContext.getInMessage().getVersion(), "Server",
					"The Request Service " + serviceContext.getRequestURI()
							+ " is not exit!");
			
			serviceContext.getMessageContext().setSoapMessage(faultMessage);
			serviceContext.getMessageContext().setSOAPFaultMessage(true);
			serviceContext.setFaultOutMessage(true);
			
			resultServiceContext = handlerOutFault(serviceContext);
			
			return resultServiceContext;
		}

		// Operation resolution runs only once a service exists, and it follows the same keep-going
		// rule as the service loop.
		for (int i = 0; i < operationResolvers.size(); i++) {
			AbstractOperationResolver opeRes = operationResolvers.get(i);
			try {
				opeRes.process(serviceContext, xcServiceRegistry);
			} catch (ResolverProcessException e) {
				e.printStackTrace();
			}
		}

		// This fault also names the resolved service, and it is built by creatStdFaultMessage with
		// the request body as an extra argument.
		if (serviceContext.getXcOperation() == null) {
			ISOAPEnvelope faultMessage = SOAPMessageUtil.creatStdFaultMessage(
					serviceContext.getInMessage().getVersion(),
					"Server",
					"The request method is not exit in the request servcice： "
							+ serviceContext.getXcService().getServiceName(),
					null,
					serviceContext.getInMessageBody());
			
			serviceContext.getMessageContext().setSoapMessage(faultMessage);
			serviceContext.getMessageContext().setSOAPFaultMessage(true);
			serviceContext.setFaultOutMessage(true);
			resultServiceContext = handlerOutFault(serviceContext);
			
			return resultServiceContext;
		}
		
		// Only a context with both service and operation resolved reaches the policy handler;
		// whatever that chain returns is returned unchanged.
		resultServiceContext = getNextInHandler().handlerIn(serviceContext);
		
		return resultServiceContext;
	}

	/**
	 * The inbound fault path adds nothing here and only forwards.
	 */
	public IServiceContext[] handlerInFault(IServiceContext serviceContext) {
		return getNextInHandler().handlerInFault(serviceContext);
	}

	/**
	 * Both out methods only enqueue the context; any fault marking has already been done on the
	 * message context by the caller. Each returns a one-element array holding the same context.
	 */
	public IServiceContext[] handlerOut(IServiceContext serviceContext) {
		try {
			serviceOut.put(serviceContext.getMessageContext());
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return new IServiceContext[]{serviceContext};
	}

	public IServiceContext[] handlerOutFault(IServiceContext serviceContext) {
		try {
			serviceOut.put(serviceContext.getMessageContext());
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return new IServiceContext[]{serviceContext};
	}

	public IDispatchTarget<IMessageContext> getServiceOut() {
		return serviceOut;
	}

	public void setServiceOut(IDispatchTarget<IMessageContext> serviceOut) {
		this.serviceOut = serviceOut;
	}

	public void setXcServiceRegistry(XcServiceRegistry xcServiceRegistry) {
		this.xcServiceRegistry = xcServiceRegistry;
	}

	public void setSpecialSOAPRegistry(SpecialSOAPRegistry specialSOAPRegistry) {
		this.specialSOAPRegistry = specialSOAPRegistry;
	}
}
