/*
 * Ends the inbound handler chain by handing every inbound context, normal or fault, to the
 * messageIn dispatch target instead of a next handler; outbound contexts pass straight to the next
 * out handler unchanged. setMessageIn must be called before the first inbound message.
 */
package org.beltavex.ixdavia.rt.xcontainer.message.handler;

import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.framework.handler.AbstractHandler;
import org.beltavex.ixdavia.rt.xcontainer.framework.objectpool.IDispatchTarget;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IMessageContext;

public final class MessageValidateHandler extends AbstractHandler<IMessageContext> {

    private IDispatchTarget<IMessageContext> messageIn;

    public MessageValidateHandler() {
    }

    public IMessageContext[] handlerIn(IMessageContext context) {
        try {
            // An interrupted put is only printed; the context is still returned in the one-element
            // array.
            messageIn.put(context);
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
        return new IMessageContext[] { context };
    }

    public IMessageContext[] handlerInFault(IMessageContext context) {
        // Faults go to the same target as normal messages, with no separate handling.
        return handlerIn(context);
    }

    public IMessageContext[] handlerOut(IMessageContext context) {
        // No work is done outbound; the context is only relayed.
        getNextOutHandler().handlerOut(context);
        return new IMessageContext[] { context };
    }
    
    public IMessageContext[] handlerOutFault(IMessageContext context) {
        getNextOutHandler().handlerOutFault(context);
        return new IMessageContext[] { context };
    }

    public void config(IConfigElement handlerconfigElement) {

        this.setHandlerName("MessageValidateHandler");
        this.setHandlerDescription("MessageValidateHandler");
    }

    public void destroy() {
    }

    /**
     * @return the messageIn
     */
    public IDispatchTarget<IMessageContext> getMessageIn() {
        return messageIn;
    }

    /**
     * @param messageIn the messageIn to set
     */
    public void setMessageIn(IDispatchTarget<IMessageContext> messageIn) {
        this.messageIn = messageIn;
    }

}
