/*
 * One unit of outbound work: it logs the reply and hands its message context to the validate
 * handler, the entry of the connector's outbound chain. SOAP faults take a separate fault path.
 */
package org.beltavex.ixdavia.rt.xcontainer.message;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.beltavex.ixdavia.rt.xcontainer.framework.dispatch.ASafeTask;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IMessageContext;
import org.beltavex.ixdavia.rt.xcontainer.message.handler.MessageValidateHandler;

public class MessageOutTask extends ASafeTask{
	
    final Logger logger = LoggerFactory.getLogger(MessageOutTask.class);
    
    private IMessageContext messageContext;
    
    private  MessageValidateHandler messagePoolHandler;
    
    /* (non-Javadoc)
	 * @see org.beltavex.ixdavia.rt.xcontainer.framework.dispatch.ISafeTask#execute()
	 */
	@Override
	public void execute() throws Exception {
		logger.debug("*********** Response Message at MessageOutWorker*************");
		// A context with no SOAP message is logged as a one-way In-Only exchange instead of being
		// printed as XML.
		if (messageContext.getSoapMessage() != null){
			logger.debug("\n{}", messageContext.getSoapMessage().toFormatXML());
		} else {
			logger.debug("In-Only MEP");
		}
        
        
        // SOAP fault replies go through handlerOutFault and all others through handlerOut; both
        // setters must have run before execute.
        if (messageContext.isSOAPFaultMessage())
        {
            messagePoolHandler.handlerOutFault(messageContext);
        }else
        {
            messagePoolHandler.handlerOut(messageContext); 
        }
	}

	/* (non-Javadoc)
	 * @see org.beltavex.ixdavia.rt.xcontainer.framework.dispatch.ISafeTask#handleException(java.lang.Throwable)
	 */
	@Override
	public void handleException(Throwable exception) {
		// Prints only a fixed line and drops the exception.
		System.out.println("exception");

	}
	
	public void setMessageContext(IMessageContext messageContext) {
		this.messageContext = messageContext;
	}

	public void setMessagePoolHandler(MessageValidateHandler messagePoolHandler) {
		this.messagePoolHandler = messagePoolHandler;
	}

}
