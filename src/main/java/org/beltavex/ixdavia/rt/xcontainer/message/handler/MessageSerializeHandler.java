/*
 * Bridges the transport layer and the message handler chain. processIn picks a message builder by
 * the request content type, builds an IMessageContext and sends it inward; when no builder fits or
 * building fails, it makes a SOAP fault context and sends it straight back out through
 * handlerOutFault. Outbound, handlerOut and handlerOutFault pick a formatter by content type,
 * falling back to "text/xml", let it write the response into the transport context and put that
 * context on transportOut. The three collaborators come through setters, since config sets only
 * the names, and the class forwards to its neighbours itself.
 */
package org.beltavex.ixdavia.rt.xcontainer.message.handler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.beltavex.ixdavia.rt.metaset.exception.MetasetParsingException;
import org.beltavex.ixdavia.rt.soap.ISOAPEnvelope;
import org.beltavex.ixdavia.rt.soap.exception.SOAPException;
import org.beltavex.ixdavia.rt.soap.util.SOAPMessageUtil;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.framework.handler.AbstractHandler;
import org.beltavex.ixdavia.rt.xcontainer.framework.objectpool.IDispatchTarget;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IMessageContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.impl.MessageContextInOutImpl;
import org.beltavex.ixdavia.rt.xcontainer.message.builder.IMessageBuilder;
import org.beltavex.ixdavia.rt.xcontainer.message.builder.MessageBuilderFactory;
import org.beltavex.ixdavia.rt.xcontainer.message.formatter.IMessageFormatter;
import org.beltavex.ixdavia.rt.xcontainer.message.formatter.MessageFormatterFactory;
import org.beltavex.ixdavia.rt.xcontainer.message.formatter.SOAPFormatException;

public final class MessageSerializeHandler extends AbstractHandler<IMessageContext> {

    final Logger logger = LoggerFactory.getLogger(MessageSerializeHandler.class);
    /**
     * Receives every finished transport context, including those whose formatting failed.
     */
    private IDispatchTarget<IATFTransportContext> transportOut;
    private MessageFormatterFactory messageFormatterFactory;
    /**
     * Used only by processIn; formatters come from messageFormatterFactory.
     */
    private MessageBuilderFactory messageBuilderFactory;

    public void config(IConfigElement handlerconfigElement) {
        // Handler name and description are fixed here; no attribute of the configuration element
        // is read.
        this.setHandlerName("MessageSerializeHandler");
        this.setHandlerDescription("MessageSerializeHandler");
    }

    /**
     * Builds a message context from the transport context and passes it on,
     * or sends a fault back when the request can't be built.
     * 
     * @param transportContext
     */
    public void processIn(IATFTransportContext transportContext) {

        String requestContentType = transportContext.getRequestContentType();
        String contentType = null;
        if (requestContentType != null) {
            // Parameters after ';' are cut off: "text/xml; charset=UTF-8" gives "text/xml".
            int index = requestContentType.indexOf(";");
            if (index != -1) {
                contentType = requestContentType.substring(0, index);
            }
            else {
                contentType = requestContentType;
            }
        }
        // A null request content type finds no builder and takes the unsupported type's fault.
        IMessageBuilder mesBuilder = contentType == null ? null : messageBuilderFactory.getMessageBuilder(contentType.trim());

        if (mesBuilder == null && contentType != null) {
            // A second lookup with the lowercased name, so "Text/XML" still finds a "text/xml"
            // builder.
            mesBuilder = messageBuilderFactory.getMessageBuilder(contentType.trim().toLowerCase());
        }

        if (mesBuilder == null) {
            // The fault text quotes the full original content type, parameters included.
            ISOAPEnvelope faultSOAPMessage = SOAPMessageUtil
                    .creatStdSimpleFaultMessage(
                            null,
                            "Server",
                            "Do not support the request message of contentType: "
                                    + requestContentType);

            final MessageContextInOutImpl messageContextFault = new MessageContextInOutImpl(transportContext);
            // handlerOutFault returns without sending anything unless this flag is set, so it must
            // be set before the call.
            messageContextFault.setSOAPFaultMessage(true);
            messageContextFault.setSoapMessage(faultSOAPMessage);
            transportContext.setRequestContent(null);
            handlerOutFault(messageContextFault);
            return;
        }

        try {
            // Both builder exceptions below end as the same kind of fault context, differing only
            // in the fault string; any other exception is not caught here.
            final IMessageContext messageContext = mesBuilder.buildMessageContext(transportContext);
            // handlerIn logs the built message and passes it to the next in handler.
            handlerIn(messageContext);
        }
        catch (MetasetParsingException e) {
            e.printStackTrace();
            ISOAPEnvelope faultSOAPMessage = SOAPMessageUtil.creatStdSimpleFaultMessage(null,
                    "Server", "Error XML expression of the SOAP Message. "
                            + e.getMessage());
            final MessageContextInOutImpl messageContextFault = new MessageContextInOutImpl(transportContext);
            messageContextFault.setSOAPFaultMessage(true);
            messageContextFault.setSoapMessage(faultSOAPMessage);
            transportContext.setRequestContent(null);
            handlerOutFault(messageContextFault);
        }
        catch (SOAPException e) {
            e.printStackTrace();
            ISOAPEnvelope faultSOAPMessage = SOAPMessageUtil.creatStdSimpleFaultMessage(null,
                    "Server", e.getMessage());
            final MessageContextInOutImpl messageContextFault = new MessageContextInOutImpl(transportContext);
            messageContextFault.setSOAPFaultMessage(true);
            messageContextFault.setSoapMessage(faultSOAPMessage);
            transportContext.setRequestContent(null);
            handlerOutFault(messageContextFault);
        }
    }

    public IMessageContext[] handlerIn(IMessageContext context) {
        logger.debug("*********** Received RequestMessage at MessageInWorker**************");
        // toFormatXML runs even when debug logging is off, since arguments are evaluated before
        // the call.
        logger.debug("\n{}", context.getSoapMessage().toFormatXML());
        getNextInHandler().handlerIn(context);
        // The return value is just the given context; the next handler's result is not passed
        // back.
        return new IMessageContext[] { context };
    }

    public IMessageContext[] handlerInFault(IMessageContext context) {
        // Inbound faults are forwarded without logging.
        getNextInHandler().handlerInFault(context);
        return new IMessageContext[] { context };
    }

    public IMessageContext[] handlerOut(IMessageContext messageContext) {

        IMessageFormatter mesFormatter;
        try {
            // Only MessageContextInOutImpl contexts are formatted and sent; any other context is
            // returned with nothing put on transportOut.
            if (messageContext instanceof MessageContextInOutImpl) {
                String requestContentType = messageContext.getTransportcontext()
                        .getRequestContentType();
                String contentType = requestContentType;
                // The key is cut at ';' but not trimmed or lowercased, so it must equal a
                // registered content type exactly; e.g. "text/xml; charset=UTF-8" looks up
                // "text/xml".
                int index = requestContentType.indexOf(";");
                if (index != -1) {
                    contentType = requestContentType.substring(0, index);
                }
                mesFormatter = messageFormatterFactory.getMessageFormatter(contentType);
                if (mesFormatter == null) {
                    // Unregistered types get the "text/xml" formatter.
                    mesFormatter = messageFormatterFactory.getMessageFormatter("text/xml");
                }
                IATFTransportContext transportContext = mesFormatter
                        .formatTransportContext(messageContext);
                if (transportContext != null) {
                    // AMessageFormatter returns the context's own transport context, so the same
                    // object that carried the request goes out with the response.
                    transportOut.put(transportContext);
                }
            }
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
        catch (SOAPFormatException e) {
            // When formatting fails, the transport context is still put on transportOut, with its
            // response content set to null.
            e.printStackTrace();
            final IATFTransportContext transportContext = messageContext.getTransportcontext();
            transportContext.setResponseContent(null);
            try {
                transportOut.put(transportContext);
            }
            catch (InterruptedException e1) {
                e1.printStackTrace();
            }
        }
        return new IMessageContext[] { messageContext };
    }

    public IMessageContext[] handlerOutFault(IMessageContext messageContext) {
        IMessageFormatter mesFormatter;

        // Only contexts flagged as faults are formatted; others are returned without sending
        // anything.
        if (!messageContext.isSOAPFaultMessage()) {
            return new IMessageContext[] { messageContext };
        }

        try {
            if (messageContext instanceof MessageContextInOutImpl) {
                String requestContentType = messageContext.getTransportcontext()
                        .getRequestContentType();

                // Only a ';' after position 0 splits the type: "text/xml;charset=UTF-8" has index
                // 8 and gives "text/xml". With no ';', as in a plain "application/xml", the key
                // becomes the Content-Encoding transport parameter, or "text/xml" when that is
                // absent.
                int index = requestContentType == null ? -1 : requestContentType.indexOf(";");
                String contentType = "text/xml";
                if (index > 0) {
                    contentType = requestContentType.substring(0, index);
                }
                else {
                    contentType = messageContext.getTransportcontext().getParameter(
                            "Content-Encoding");
                    if (contentType == null)
                        contentType = "text/xml";
                }
                mesFormatter = messageFormatterFactory.getMessageFormatter(contentType);
                if (mesFormatter == null) {
                    mesFormatter = messageFormatterFactory.getMessageFormatter("text/xml");
                }
                IATFTransportContext transportContext = mesFormatter
                        .formatTransportContext(messageContext);
                if (transportContext != null) {
                    transportOut.put(transportContext);
                }
            }
        }
        catch (InterruptedException e) {
            // An interrupted put is only printed; the context is still returned to the caller.
            e.printStackTrace();
        }
        catch (SOAPFormatException e) {
            e.printStackTrace();
            final IATFTransportContext transportContext = messageContext.getTransportcontext();
            transportContext.setResponseContent(null);
            try {
                transportOut.put(transportContext);
            }
            catch (InterruptedException e1) {
                e1.printStackTrace();
            }
        }
        return new IMessageContext[] { messageContext };
    }

    public void destroy() {

    }

    /**
     * @return the transportOut
     */
    public IDispatchTarget<IATFTransportContext> getTransportOut() {
        return transportOut;
    }

    /**
     * @param transportOut the transportOut to set
     */
    public void setTransportOut(IDispatchTarget<IATFTransportContext> transportOut) {
        this.transportOut = transportOut;
    }

    /**
     * @param messageFormatterFactory the messageFormatterFactory to set
     */
    public void setMessageFormatterFactory(MessageFormatterFactory messageFormatterFactory) {
        this.messageFormatterFactory = messageFormatterFactory;
    }

    /**
     * @param messageBuilderFactory the messageBuilderFactory to set
     */
    public void setMessageBuilderFactory(MessageBuilderFactory messageBuilderFactory) {
        this.messageBuilderFactory = messageBuilderFactory;
    }

}
