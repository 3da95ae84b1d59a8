/*
 * Builds and wires a two-way handler chain for one connector. Inbound transport contexts enter a
 * MessageSerializeHandler, pass through the configured handlers in order and end at a
 * MessageValidateHandler, while outbound message contexts travel the reverse path. doInitLocal
 * reads the handlerChain configuration and the builder and formatter factories from a
 * MessageConnectorEnvironment, then links the handlers. The task factories hand out the two end
 * handlers, so they must be requested after doInitLocal has run.
 */
package org.beltavex.ixdavia.rt.xcontainer.message;

import java.util.ArrayList;
import java.util.List;

import org.beltavex.ixdavia.rt.xcontainer.framework.AConnector;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.framework.dispatch.ITaskFactory;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IMessageContext;
import org.beltavex.ixdavia.rt.xcontainer.message.handler.AbstractMessageHandler;
import org.beltavex.ixdavia.rt.xcontainer.message.handler.MessageSerializeHandler;
import org.beltavex.ixdavia.rt.xcontainer.message.handler.MessageValidateHandler;

/**
 * MessageHandler Connector, get required configuration from Environment, reading
 * handler chain configuration from the configurations, INIT MessageSerializeHandler
 */
public class MessageConnector extends AConnector<IATFTransportContext, IMessageContext> {
    /**
     * protocol super header handler
     */
    private MessageSerializeHandler messageSerializeHandler;

    /**
     * message out super handler MessageOutWorker could get the message in
     * messagePoolHandler
     */
    private MessageValidateHandler messagePoolHandler;

    /**
     * Enabled chain handlers in configuration order; index 0 sits next to the serialize handler
     * and the last index sits next to the validate handler.
     */
    private List<AbstractMessageHandler> messageHandlerList;

    public MessageConnector(String connectorName) {
        super(connectorName);
    }

    public MessageConnector() {
        super();
    }
    

    /**
     * Init MessageSerializeHandler, MessageValidateHandler and all configured chain handlers,
     * then link their input and output paths respectively.
     */
    protected void doInitLocal() {
        IConfigElement handlerChainsConfigElement = connectorConfiguration
                .getFirstChildWithName("handlerChain");

        try {
            messageSerializeHandler = new MessageSerializeHandler();
            // The two end handlers get no configuration element, unlike chain handlers, which
            // receive their own element in the loop.
            messageSerializeHandler.config(null);
            messageSerializeHandler.setTransportOut(this.getOutputTarget());
            // The cast requires the environment to be a MessageConnectorEnvironment; either
            // factory is null when its configuration element was absent.
            messageSerializeHandler.setMessageFormatterFactory(((MessageConnectorEnvironment)this.connectorEnvironment).getMessageFormatterFactory());
            messageSerializeHandler.setMessageBuilderFactory(((MessageConnectorEnvironment)this.connectorEnvironment).getMessageBuilderFactory());
            
            messagePoolHandler = new MessageValidateHandler();
            messagePoolHandler.config(null);
            messagePoolHandler.setMessageIn(this.getInputTarget());

            IConfigElement[] chainHandlersConfigElement = handlerChainsConfigElement.getChildren();
            messageHandlerList = new ArrayList<AbstractMessageHandler>();
            AbstractMessageHandler temp = null;

            for (int i = 0; i < chainHandlersConfigElement.length; i++) {
                // A handler is skipped only when enable equals false, ignoring case; each enabled
                // one is created by reflection from its class attribute, configured with its own
                // element and appended, so list order follows configuration order.
                if (!chainHandlersConfigElement[i].getAttribute("enable").equalsIgnoreCase("false")) {
                    temp = (AbstractMessageHandler) Class.forName(
                            chainHandlersConfigElement[i].getAttribute("class")).newInstance();
                    temp.config(chainHandlersConfigElement[i]);
                    messageHandlerList.add(temp);
                }
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Failures are only printed. Because the try wraps the whole loop, an exception stops
            // at the failing entry, and the linking below still runs with whatever handlers were
            // added.
            e.printStackTrace();
        }

        // 绑定各Handler
        if (messageHandlerList == null || messageHandlerList.size() == 0) {
            // With no enabled handlers, the two end handlers point straight at each other in both
            // directions.
            messageSerializeHandler.setNextInHandler(messagePoolHandler);
            messagePoolHandler.setNextOutHandler(messageSerializeHandler);

        } else {
            // With handlers A, B and C, a request goes serialize, A, B, C, validate, and a reply
            // goes validate, C, B, A, serialize.
            messageSerializeHandler.setNextInHandler(messageHandlerList.get(0));
            messagePoolHandler.setNextOutHandler(messageHandlerList.get(messageHandlerList.size() - 1));

            messageHandlerList.get(0).setNextOutHandler(messageSerializeHandler);
            messageHandlerList.get(messageHandlerList.size() - 1).setNextInHandler(
                    messagePoolHandler);

            if (messageHandlerList.size() > 1) {
                messageHandlerList.get(0).setNextInHandler(messageHandlerList.get(1));
                messageHandlerList.get(messageHandlerList.size() - 1).setNextOutHandler(
                        messageHandlerList.get(messageHandlerList.size() - 2));

                // Each middle handler links forward to i+1 inbound and back to i-1 outbound; for
                // three handlers this loop runs once, at index 1.
                for (int i = 1; i < messageHandlerList.size() - 1; i++) {
                    messageHandlerList.get(i).setNextInHandler(messageHandlerList.get(i + 1));
                    messageHandlerList.get(i).setNextOutHandler(messageHandlerList.get(i - 1));
                }
            }

        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.beltavex.ixdavia.rt.xcontainer.framework.AConnector#getInputTaskFactory
     * ()
     */
    @Override
    public ITaskFactory<IATFTransportContext> getInputTaskFactory() {
        // Each call builds a new factory holding the serialize handler as it stands now, which is
        // null before doInitLocal.
        MessageInTaskFactory mInDHFactory = new MessageInTaskFactory(this);
        mInDHFactory.setTransportPoolHandler(this.messageSerializeHandler);
        return mInDHFactory;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.beltavex.ixdavia.rt.xcontainer.framework.AConnector#getOutputTaskFactory
     * ()
     */
    @Override
    public ITaskFactory<IMessageContext> getOutputTaskFactory() {
        MessageOutTaskFactory mOutDHFactory = new MessageOutTaskFactory(this);
        // Outbound tasks start at the validate handler, which is the far end of the inbound path.
        mOutDHFactory.setMessagePoolHandler(this.messagePoolHandler);
        return mOutDHFactory;
    }

    @Override
    public void destroy() {
        messageSerializeHandler.destroy();
        if (messageHandlerList != null) {
            for (AbstractMessageHandler mh : messageHandlerList) {
                mh.destroy();
            }
        }
        messagePoolHandler.destroy();
    }

}
