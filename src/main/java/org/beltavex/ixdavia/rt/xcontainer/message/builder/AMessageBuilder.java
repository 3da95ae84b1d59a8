package org.beltavex.ixdavia.rt.xcontainer.message.builder;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.beltavex.ixdavia.rt.metaset.exception.MetasetParsingException;
import org.beltavex.ixdavia.rt.soap.ISOAPEnvelope;
import org.beltavex.ixdavia.rt.soap.ISOAPMessage;
import org.beltavex.ixdavia.rt.soap.builder.ISOAPBuilder;
import org.beltavex.ixdavia.rt.soap.builder.SOAPBuilderFactory;
import org.beltavex.ixdavia.rt.soap.exception.SOAPException;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IMessageContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.impl.MessageContextInOutImpl;

/**
 * Subclasses keep this shared parsing; only the content type they are registered under differs.
 */
public abstract class AMessageBuilder  implements IMessageBuilder {
	private String contentType;

    /* (non-Javadoc)
     * @see org.beltavex.ixdavia.rt.xcontainer.message.builder.IMessageBuilder#getContentType()
     */
    public String getContentType() {
        return contentType;
    }

    /* (non-Javadoc)
     * @see org.beltavex.ixdavia.rt.xcontainer.message.builder.IMessageBuilder#setContentType(java.lang.String)
     */
    @Override
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }



    /**
     * Parsing the HTTP Entity Body Content to SOAP Request Content. <br>
     * 
     * 
     * 
     * @param transportContext
     *            IATFTransportContext HTTP Request which SOAPMessage is in
     *            HTTP Entitiy
     * @return Message Context with the encapsulated SOAPMessage Request
     * @exception MetasetParsingException
     *                the format of request message is wrong basing on clinet ws
     *                spec
     * @exception SOAPException
     *                the request message isn't soap message
     */
    public IMessageContext buildMessageContext(IATFTransportContext transportContext)
            throws SOAPException, MetasetParsingException {
        /**
         * create message context
         */
        IMessageContext messageContext = new MessageContextInOutImpl(transportContext);
        /**
         * get the raw data
         */
        byte[] soapmessage = transportContext.getRequestContent();
        // The request body must be non-null, since the stream constructor rejects a null array.
        ByteArrayInputStream bin = new ByteArrayInputStream(soapmessage);

        /**
         * builder the soap message
         */
        ISOAPBuilder buider = SOAPBuilderFactory.getSOAPBuilder();

        try {
            ISOAPMessage message = buider.readSOAPMessage(bin);

            ISOAPEnvelope soapEnv = message.getSOAPEnvelope();

            // The stream is closed only after a successful read; if reading throws, it is left to
            // the garbage collector, which a byte array stream needs no more than that.
            bin.close();
            // A message is accepted only when it has a root element named exactly "Envelope" with
            // a "Body" child.
            if (soapEnv == null || !soapEnv.getName().equals("Envelope")
                    || soapEnv.element("Body") == null) {
                throw new SOAPException("Error SOAP Message.");
            }else{
                messageContext.setSoapMessage(soapEnv);
                // The raw bytes are released once parsed, so a later read of the request content
                // gets null.
                transportContext.setRequestContent(null);
            }
        } catch (IOException e) {
            // On an I/O failure the context is still returned, without a SOAP message set.
            e.printStackTrace();
        }
        return messageContext;
    }

}
