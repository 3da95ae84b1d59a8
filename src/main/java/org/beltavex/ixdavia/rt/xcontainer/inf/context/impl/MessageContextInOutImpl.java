/*
 * Pairs a SOAP envelope with the transport context it travels on and with a fault flag. Only those
 * three are stored here; the action, URI and transport protocol are read and written straight
 * through the transport context's request fields. Those delegating methods therefore need a
 * transport context, passed to the one-argument constructor or to setTransportcontext, before they
 * run, and getTransportProtocol also needs that context to hold a session. The static factory
 * builds a context around an envelope alone, with no transport context.
 */
package org.beltavex.ixdavia.rt.xcontainer.inf.context.impl;

import java.net.URI;

import org.beltavex.ixdavia.rt.soap.ISOAPEnvelope;
import org.beltavex.ixdavia.rt.soap.util.SOAPMessageUtil;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IMessageContext;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class MessageContextInOutImpl implements IMessageContext
{

    // 属性声明 ---------------------begin-----------------
    private ISOAPEnvelope soapMessage;

    private IATFTransportContext transportcontext;

    /**
     * Defaults to false and changes only through setSOAPFaultMessage; nothing here derives it from
     * the envelope.
     */
    private boolean isSOAPFaultMessage = false;

    // 属性声明 ---------------------end-----------------

    // 构造方法 ---------------------begin-----------------
    public MessageContextInOutImpl()
    {
        // 默认构造函数
    }

    public MessageContextInOutImpl(IATFTransportContext transportcontext)
    {
        this.transportcontext = transportcontext;
    }

    // 构造方法 ---------------------end-----------------------
    /*
     * (non-Javadoc)
     * 
     * @see org.beltavex.ixdavia.rt.xcontainer.inf.context.IMessageContext#isSOAPFaultMessage()
     */
    public boolean isSOAPFaultMessage()
    {
        return isSOAPFaultMessage;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.beltavex.ixdavia.rt.xcontainer.inf.context.IMessageContext#setSOAPFaultMessage(boolean)
     */
    public void setSOAPFaultMessage(boolean isSOAPFaultMessage)
    {
        this.isSOAPFaultMessage = isSOAPFaultMessage;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.beltavex.ixdavia.rt.xcontainer.inf.context.IMessageContext#getTransportcontext()
     */
    public IATFTransportContext getTransportcontext()
    {
        return transportcontext;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.beltavex.ixdavia.rt.xcontainer.inf.context.IMessageContext#setTransportcontext(org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext)
     */
    public void setTransportcontext(IATFTransportContext transportcontext)
    {
        this.transportcontext = transportcontext;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.beltavex.ixdavia.rt.xcontainer.inf.context.IMessageContext#getAction()
     */
    public String getAction()
    {
        // Returns the transport context's request-side SOAP action; the response action is never
        // consulted.
        return transportcontext.getRequestSoapAction();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.beltavex.ixdavia.rt.xcontainer.inf.context.IMessageContext#setAction(java.lang.String)
     */
    public void setAction(String action)
    {
        this.transportcontext.setRequestSoapAction(action);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.beltavex.ixdavia.rt.xcontainer.inf.context.IMessageContext#getUri()
     */
    public String getUri()
    {
        // Delegates to getRequestUriString, so it throws NullPointerException when the transport
        // context has no request URI.
        return transportcontext.getRequestUriString();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.beltavex.ixdavia.rt.xcontainer.inf.context.IMessageContext#setUri(java.lang.String)
     */
    public void setUri(String uri)
    {
        // URI.create throws IllegalArgumentException for invalid URI syntax and
        // NullPointerException for null, and in both cases the stored URI stays as it was.
        this.transportcontext.setRequestUri(URI.create(uri));
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.beltavex.ixdavia.rt.xcontainer.inf.context.IMessageContext#getTransportProtocol()
     */
    public String getTransportProtocol()
    {
        // Throws NullPointerException if either the transport context or its session is missing.
        return this.transportcontext.getATFTransportSession()
                .getTransportIdentifier();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.beltavex.ixdavia.rt.xcontainer.inf.context.IMessageContext#getSoapMessage()
     */
    public ISOAPEnvelope getSoapMessage()
    {
        return soapMessage;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.beltavex.ixdavia.rt.xcontainer.inf.context.IMessageContext#setSoapMessage(org.beltavex.ixdavia.rt.soap.ISOAPEnvelope)
     */
    public void setSoapMessage(ISOAPEnvelope soapMessage)
    {
        this.soapMessage = soapMessage;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.beltavex.ixdavia.rt.xcontainer.inf.context.IMessageContext#setSoapMessageBySOAPEnvMetaset(org.beltavex.ixdavia.rt.xom.Metaset)
     */
    @Deprecated
    public void setSoapMessageBySOAPEnvMetaset(Metaset soapEnv)
    {
        // An object that already implements ISOAPEnvelope is kept as is with no conversion; any
        // other Metaset is converted by SOAPMessageUtil.
        if (soapEnv instanceof ISOAPEnvelope)
        {
            this.soapMessage = (ISOAPEnvelope) soapEnv;
            return ;
        }
        this.soapMessage = SOAPMessageUtil
                .convertMetasetToSOAPEnvelope(soapEnv);
    }

    public static IMessageContext getMesContextFromSOAPEnv(ISOAPEnvelope soapEnv)
    {
        // The new context has no transport context, so getAction, getUri, setUri and
        // getTransportProtocol on it throw NullPointerException until one is set.
        IMessageContext messageContext = new MessageContextInOutImpl();
        // An envelope with no body yields null instead of a context, so callers must check the
        // result; a null envelope throws NullPointerException here.
        if (soapEnv.getBody() == null) {
        	return null;
        }
       
        messageContext.setSoapMessage(soapEnv);
        return messageContext;
    }

   
}
