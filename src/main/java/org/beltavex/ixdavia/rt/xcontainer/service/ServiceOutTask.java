/*
 * Takes a finished service context back through the outbound chain. execute logs the reply, or
 * notes its absence, and checks the exchange pattern. For the WSDL in-out and in-only patterns it
 * copies the out message onto the original message context and calls the validation handler's
 * fault or normal out path, chosen by the context's fault flag. For any other pattern it only logs
 * an error, so no reply is sent.
 */
package org.beltavex.ixdavia.rt.xcontainer.service;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.beltavex.ixdavia.rt.xcontainer.framework.dispatch.ASafeTask;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IMessageContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.impl.ServiceContextInOutImpl;
import org.beltavex.ixdavia.rt.xcontainer.service.handler.ServiceValidationHandler;

public class ServiceOutTask 
    extends ASafeTask {

	final Logger logger = LoggerFactory.getLogger(ServiceOutTask.class);
	
	private IServiceContext serviceContext;

	private ServiceValidationHandler serviceValidationHandler;

	public void execute() throws Exception {
		logger.debug("************* Response Message at ServiceOutWorker*******************");
		if(serviceContext.getOutMessage()!=null){
			logger.debug("\n{}",serviceContext.getOutMessage().toFormatXML());
		}else{
			logger.debug("In-Only MEP");
		}

		if (serviceContext.getXcOperation().getMepURI().equals("http://www.w3.org/ns/wsdl/in-out")
			|| serviceContext.getXcOperation().getMepURI().equals("http://www.w3.org/ns/wsdl/in-only")) {
			// The cast relies on the context having been built as ServiceContextInOutImpl, which
			// is what MessageDispatchHandler.processIn creates for each request.
			ServiceContextInOutImpl serviceContextInOut = (ServiceContextInOutImpl) serviceContext;
			IMessageContext outMessageContext = serviceContextInOut
					.getMessageContext();
			
			// For in-only exchanges the out message is null, as the debug branch above shows, and
			// that null is what gets set here.
			outMessageContext.setSoapMessage(serviceContextInOut.getOutMessage());
			if(serviceContextInOut.isFaultOutMessage()){
				// Marking the message context as well lets later stages see the reply as a fault
				// without looking at the service context.
				outMessageContext.setSOAPFaultMessage(true);
				serviceValidationHandler.handlerOutFault(serviceContextInOut);
			}else{
				serviceValidationHandler.handlerOut(serviceContextInOut);
			}
			
		} else {
			logger.error("Unsupported Message Exchange Pattern : " + serviceContext.getXcOperation().getMepURI());
		}

	}

	public void handleException(Throwable exception) {
		logger.error("exception on ServiceOutExecutable");
	}

	public void setServiceContext(IServiceContext serviceContext) {
		this.serviceContext = serviceContext;
	}

	public void setServiceValidationHandler(
			ServiceValidationHandler servicePoolHandler) {
		this.serviceValidationHandler = servicePoolHandler;
	}

}
