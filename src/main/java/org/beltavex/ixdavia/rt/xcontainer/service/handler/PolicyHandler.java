/*
 * Applies policy processors between dispatch and validation in both directions. Inbound, processIN
 * runs for the service's processors, then the endpoint's, then the operation's; outbound,
 * processOUT runs in the same order, and only when there is an out message. A failure replaces the
 * message with a Server fault and sends it back along the fault-out path. Special SOAP contexts
 * pass through with no processing. The neighbouring handlers come from setNextInHandler and
 * setNextOutHandler.
 */
package org.beltavex.ixdavia.rt.xcontainer.service.handler;

import org.beltavex.ixdavia.rt.soap.ISOAPEnvelope;
import org.beltavex.ixdavia.rt.soap.util.SOAPMessageUtil;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.framework.handler.AbstractHandler;
import org.beltavex.ixdavia.rt.xcontainer.framework.policy.IPolicyProcessor;
import org.beltavex.ixdavia.rt.xcontainer.framework.policy.PolicyProcessException;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;

/**
 * PolicyHandler Module
 * 
 */
public final class PolicyHandler 
    extends AbstractHandler<IServiceContext> {

	public IServiceContext[] handlerIn(IServiceContext serviceContext) {

		// Special SOAP contexts skip every processor and go straight to the next inbound handler.
		if (serviceContext.isSpecialSoap()) {
			getNextInHandler().handlerIn(serviceContext); 
			return new IServiceContext[]{serviceContext};		
		}	
		
		// The levels run from broadest to narrowest: service, then endpoint, then operation. A
		// null list at any level is skipped.
		try {
			if(serviceContext.getXcService().getPolicyProcessor()!=null){
				for (IPolicyProcessor p : serviceContext.getXcService().getPolicyProcessor()) {
					p.processIN(serviceContext);
				}
			}

			// A null endpoint throws a NullPointerException here, and the RuntimeException catch
			// below turns it into a policy fault.
			if(serviceContext.getXcEndpoint().getPolicyProcessor()!=null){
				for (IPolicyProcessor p : serviceContext.getXcEndpoint().getPolicyProcessor()) {
					p.processIN(serviceContext);
				}
			}
			
			if(serviceContext.getXcOperation().getPolicyProcessor()!=null){
				for (IPolicyProcessor p : serviceContext.getXcOperation().getPolicyProcessor()) {
					p.processIN(serviceContext);
				}
			}
		} catch (PolicyProcessException | RuntimeException e1) {
			e1.printStackTrace();
			ISOAPEnvelope faultMessage = SOAPMessageUtil.creatStdSimpleFaultMessage(
					serviceContext.getInMessage().getVersion(), "Server",
					"Policy in process"
							+ " error: "
							+ serviceContext.getXcService()
									.getServiceName());
			serviceContext.getMessageContext().setSoapMessage(faultMessage);
			serviceContext.getMessageContext().setSOAPFaultMessage(true);
			serviceContext.setFaultOutMessage(true);
			return handlerOutFault(serviceContext);
		}
		// A processor that refuses the request puts its own fault in its place: that goes back.
		if (serviceContext.isFaultOutMessage()) {
			serviceContext.getMessageContext().setSOAPFaultMessage(true);
			return handlerOutFault(serviceContext);
		}
		
		// Whatever the rest of the chain returns is ignored; the caller always gets back an array
		// with just this context.
		getNextInHandler().handlerIn(serviceContext);

		return new IServiceContext[]{serviceContext};
		
	}

	public IServiceContext[] handlerInFault(IServiceContext serviceContext) {
		
		getNextInHandler().handlerInFault(serviceContext); 

		return new IServiceContext[]{serviceContext};
		
	}

	/**
	 * Reached from the validation handler on the reply path.
	 */
	public IServiceContext[] handlerOut(IServiceContext serviceContext) {
		
		if (serviceContext.isSpecialSoap()) {
			getNextOutHandler().handlerOut(serviceContext); 
			return new IServiceContext[]{serviceContext};
		}
		try {
			// A null out message, as in an in-only exchange, means no OUT processors run, but the
			// context still continues to dispatch.
			if(serviceContext.getOutMessage()!=null){
				if(serviceContext.getXcService().getPolicyProcessor()!=null){
					for (IPolicyProcessor p : serviceContext.getXcService().getPolicyProcessor()) {
						p.processOUT(serviceContext);
					}
				}
				
				
				if(serviceContext.getXcEndpoint().getPolicyProcessor()!=null){
					for (IPolicyProcessor p : serviceContext.getXcEndpoint().getPolicyProcessor()) {
						p.processOUT(serviceContext);
					}
				}
				
				
				if(serviceContext.getXcOperation().getPolicyProcessor()!=null){
					for (IPolicyProcessor p : serviceContext.getXcOperation().getPolicyProcessor()) {
						p.processOUT(serviceContext);
					}
				}
			}
		} catch (PolicyProcessException e1) {
			e1.printStackTrace();
			ISOAPEnvelope faultMessage = SOAPMessageUtil.creatStdSimpleFaultMessage(
					serviceContext.getInMessage().getVersion(), "Server",
					"Policy out process"
							+ " error: "
							+ serviceContext.getXcService()
									.getServiceName());
			serviceContext.getMessageContext().setSoapMessage(faultMessage);
			serviceContext.getMessageContext().setSOAPFaultMessage(true);
			serviceContext.setFaultOutMessage(true);
			// The remaining processors are skipped, and the fault goes to the dispatch handler's
			// fault path.
			return handlerOutFault(serviceContext);
		}
		getNextOutHandler().handlerOut(serviceContext);
		return new IServiceContext[]{serviceContext};
	}

	/**
	 * Faults are never run through OUT processors; they go straight on to dispatch.
	 */
	public IServiceContext[] handlerOutFault(IServiceContext serviceContext) {
		
		getNextOutHandler().handlerOutFault(serviceContext);
		
		return new IServiceContext[]{serviceContext};
	}

	/**
	 * Only the name and description are read; this handler has no other settings.
	 */
	public void config(IConfigElement handlerconfigurableElement) {
		setHandlerName(handlerconfigurableElement.getAttribute("name"));
		setHandlerDescription(handlerconfigurableElement.getAttribute("description"));
	}
}
