/*
 * Turns the reply SOAP envelope held by a message context into bytes and stores them, with a
 * matching content type, on that context's transport context. formatTransportContext first settles
 * a charset from the request, then hands it to creatBytesContent, which wraps the envelope in a
 * new document and encodes it. Subclasses differ only by the contentType set on them.
 */
package org.beltavex.ixdavia.rt.xcontainer.message.formatter;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.nio.charset.UnsupportedCharsetException;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.soap.ISOAPEnvelope;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IMessageContext;
import org.beltavex.ixdavia.rt.xom.Document;

public abstract class AMessageFormatter implements IMessageFormatter {

    /**
     * Set from the factory's contentType attribute; it is both the lookup key for this formatter
     * and the base of the HTTP response content type.
     */
    protected String contentType;

    /**
     * @see org.beltavex.ixdavia.rt.xcontainer.message.formatter.IMessageFormatter#getContentType()
     */
    public String getContentType() {
        return contentType;
    }

    /**
     * @see org.beltavex.ixdavia.rt.xcontainer.message.formatter.IMessageFormatter#setContentType(java.lang.String)
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * @see org.beltavex.ixdavia.rt.xcontainer.message.formatter.IMessageFormatter#formatTransportContext(org.beltavex.ixdavia.rt.xcontainer.inf.context.IMessageContext)
     */
    public IATFTransportContext formatTransportContext(IMessageContext messageContext) throws SOAPFormatException {
        // find the charset from the request ContentType
        String requestContentType = messageContext.getTransportcontext().getRequestContentType();
        String charset = null;
        
        // The charset is whatever follows the first '=': "text/xml; charset=UTF-8" gives "UTF-8".
        // A null request type goes to the fallback branch.
        int index = requestContentType == null ? -1 : requestContentType.indexOf("=");
        if (index != -1) {
            charset = requestContentType.substring(index + 1).trim();
        }
        else {
            // Without an '=', the Content-Encoding transport parameter is used, and UTF-8 when
            // that is absent too, so charset is never null below.
            charset = messageContext.getTransportcontext().getParameter("Content-Encoding");
            if (charset == null) {
                charset = "UTF-8";
            }
        }
        
        try {
            // Checks the name only; an illegal or unsupported name is swapped for UTF-8 before it
            // reaches the response content type and getBytes.
            Charset.forName(charset);
        }
        catch (IllegalCharsetNameException e) {
            e.printStackTrace();
            charset = "UTF-8";
        }
        catch (UnsupportedCharsetException e) {
            e.printStackTrace();
            charset = "UTF-8";
        }
        
        IATFTransportContext tranContext = messageContext.getTransportcontext();
        
        // Only the http transport gets a response content type, e.g. "text/xml" and "UTF-8" give
        // "text/xml;charset=UTF-8".
        if (tranContext.getATFTransportSession().getTransportIdentifier().equals("http")) {
            tranContext.setResponseContentType(contentType + ";charset=" + charset);
        }
        
        byte[] contentByte = creatBytesContent(messageContext, charset);
        // A null array means that even UTF-8 encoding failed; an absent envelope gives an empty
        // array and is not an error.
        if (contentByte == null)
            throw new SOAPFormatException("Error in SOAP Message Format!");
        tranContext.setResponseContent(contentByte);
        
        return tranContext;
    }
    
    private byte[] creatBytesContent(IMessageContext messageContext, String encodeStyle) {
        ISOAPEnvelope responseMetaset = messageContext.getSoapMessage();
        if (responseMetaset == null)
            return new byte[0];
        responseMetaset.detach();
        Document doc = MetasetBuilder.getInstance().createDocument();
        // The same charset name goes to the document and to getBytes below.
        doc.setXMLEncoding(encodeStyle);
        doc.add(responseMetaset);
        try {
            byte[] responseBytes = doc.asXML().getBytes(encodeStyle);
            return responseBytes;
        }
        catch (UnsupportedEncodingException e) {
            System.err.println("UnsupportedEncoding " + encodeStyle + " for message:\n" + doc.asXML());
            System.err.println("Use default Encoded UTF-8");
            try {
                return doc.asXML().getBytes("UTF-8");
            }
            catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
                return null;
            }
        }
    }
}
