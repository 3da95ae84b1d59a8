/*
 * Template for message handlers: each public direction method runs its abstract do-step, which may
 * yield any number of contexts, then forwards each result to the neighbouring handler. Contexts
 * flagged as SOAP faults on the normal in or out paths are turned to this handler's own
 * handlerOutFault instead.
 */
package org.beltavex.ixdavia.rt.xcontainer.message.handler;

import org.beltavex.ixdavia.rt.xcontainer.framework.handler.AbstractHandler;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IMessageContext;

public abstract class AbstractMessageHandler extends AbstractHandler<IMessageContext> {
    
    public IMessageContext[] handlerIn(IMessageContext context) {
        // An empty array forwards nothing; several entries are each sent on separately, in array
        // order.
        IMessageContext contextArray[] = doHandlerIn(context);
        IMessageContext temp = null;
        
        for (int i = 0; i < contextArray.length; i ++) {
            temp = contextArray[i];
            if (temp.isSOAPFaultMessage()) {
                // A fault found on the inbound path turns around here and leaves by the outbound
                // fault path, starting with this handler's doHandlerOutFault.
                handlerOutFault(temp);
            }
            else {
                getNextInHandler().handlerIn(temp);
            }
        }
        // The caller gets the do-step's array, whatever the next handlers did with its entries.
        return contextArray;
    }

    protected abstract IMessageContext[] doHandlerIn(IMessageContext context);

    public IMessageContext[] handlerInFault(IMessageContext context) {
        IMessageContext contextArray[] = doHandlerInFault(context);
        IMessageContext temp = null;

        for (int i = 0; i < contextArray.length; i ++) {
            temp = contextArray[i];
            // Fault paths forward every result without checking the fault flag.
            getNextInHandler().handlerInFault(temp);
        }
        return contextArray;
    }
    
    protected abstract IMessageContext[] doHandlerInFault(IMessageContext context);
    
    public IMessageContext[] handlerOut(IMessageContext context) {
        IMessageContext contextArray[] = doHandlerOut(context);
        IMessageContext temp = null;
        
        for (int i = 0; i < contextArray.length; i ++) {
            temp = contextArray[i];
            if (temp.isSOAPFaultMessage()) {
                handlerOutFault(temp);
            }
            else {
                getNextOutHandler().handlerOut(temp);
            }
        }
        return contextArray;
        
    }
    
    protected  abstract IMessageContext[] doHandlerOut(IMessageContext context);

    public IMessageContext[] handlerOutFault(IMessageContext context) {
        IMessageContext contextArray[] = doHandlerOutFault(context);
        IMessageContext temp = null;
        
        for (int i = 0; i < contextArray.length; i ++) {
            temp = contextArray[i];
            getNextOutHandler().handlerOutFault(temp);
        }
        return contextArray;
        
    }
    
    protected abstract IMessageContext[] doHandlerOutFault(IMessageContext context);
}
