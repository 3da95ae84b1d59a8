package org.beltavex.ixdavia.rt.xcontainer.message.builder;

import org.beltavex.ixdavia.rt.metaset.exception.MetasetParsingException;
import org.beltavex.ixdavia.rt.soap.exception.SOAPException;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IMessageContext;

/**
 * The interface of Message Builder.
 */
public interface IMessageBuilder {

    /**
     * Return the ContentType
     * @return the content type
     */
    String getContentType();

    /**
     * Set the ContentType.
     * @param contentType the content type
     */
    void setContentType(String contentType);

    /**
     * Build MessageContext from TransportContext.
     * @param transportContext Transport Context.
     * @return The MessageContext.
     * @exception MetasetParsingException
     *                the format of request message is wrong basing on clinet ws
     *                spec
     * @exception SOAPException
     *                the request message isn't soap message
     */
    IMessageContext buildMessageContext(IATFTransportContext transportContext) throws SOAPException, MetasetParsingException;

}
