/*
 * Holds the per-invocation state of a service call built around an IMessageContext. The incoming
 * envelope is read through that message context, while the outgoing envelope, its fault flag, the
 * resolved XcService and XcOperation and a special-SOAP flag are stored here. The service and
 * operation setters keep the first non-null value they receive, so the values cannot be replaced
 * later. getXcEndpoint matches the request URI from the message context against the service's
 * endpoint list, and the two service-type checks compare the service's type string.
 */
package org.beltavex.ixdavia.rt.xcontainer.inf.context.impl;

import java.net.URI;
import java.util.Iterator;
import java.util.List;

import org.beltavex.ixdavia.rt.soap.ISOAPBody;
import org.beltavex.ixdavia.rt.soap.ISOAPEnvelope;
import org.beltavex.ixdavia.rt.soap.ISOAPHeader;
import org.beltavex.ixdavia.rt.soap.ISOAPHeaderBlock;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IMessageContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcEndpoint;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcOperation;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcService;

public class ServiceContextInOutImpl implements IServiceContext
{

    private IMessageContext messageContext;

    private XcOperation xcOperation;

    private XcService xcService;

    private boolean isSpecialSoap = false;

    // 保存输出消息
    private ISOAPEnvelope outMessage;

    /**
     * Defaults to false and is kept apart from outMessage, so setting a new out message does not
     * reset it.
     */
    private boolean isFaultOutMessage;

    public ServiceContextInOutImpl(IMessageContext messageContext)
    {
        this.messageContext = messageContext;

    }

    /*
     * (non-Javadoc)
     * 
     * @see org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext#getInMessage()
     */
    public ISOAPEnvelope getInMessage()
    {

        // Read through the message context on every call, so it reflects any later setSoapMessage
        // there; throws NullPointerException if no message context is set.
        return getMessageContext().getSoapMessage();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext#getInMessageBody()
     */
    public ISOAPBody getInMessageBody()
    {
        return getMessageContext().getSoapMessage().getBody();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext#getInMessageHeaders()
     */

    public List<ISOAPHeaderBlock> getInMessageHeaders()
    {
        ISOAPHeader header = getMessageContext().getSoapMessage().getHeader();
        // A missing SOAP header gives null rather than an empty list, so callers must check for
        // null before iterating.
        if (header == null)
        {
            return null;
        }
        else
        {
            return header.getAllHeaderBlocks();
        }
    }

    public ISOAPEnvelope getOutMessage()
    {
        return outMessage;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext#setOutMessage(org.beltavex.ixdavia.rt.soap.ISOAPEnvelope)
     */
    public void setOutMessage(ISOAPEnvelope outMessage)
    {
        this.outMessage = outMessage;
    }

    public boolean isFaultOutMessage()
    {
        return isFaultOutMessage;
    }

    public void setFaultOutMessage(boolean isFaultOutMessage)
    {
        this.isFaultOutMessage = isFaultOutMessage;
    }

    public IMessageContext getMessageContext()
    {
        return messageContext;
    }

    public void setMessageContext(IMessageContext messageContext)
    {
        this.messageContext = messageContext;
    }

    public boolean isSpecialSoap()
    {
        return isSpecialSoap;
    }

    public void setSpecialSoap(boolean isSpecialSoap)
    {
        this.isSpecialSoap = isSpecialSoap;
    }

   
    public String getRequestURI()
    {
        // Unlike the in-message getters, a missing message context yields null here instead of an
        // exception.
        if (getMessageContext() != null)
        {
            return getMessageContext().getUri();
        }
        return null;
    }

    public XcEndpoint getXcEndpoint()
    {
        XcEndpoint xcEP = null;
        String uri = getRequestURI();
        if (uri == null)
        {
            return null;
        }

        // Parsed only to get the path; URI.create throws IllegalArgumentException if the stored
        // text is not valid URI syntax.
        URI requestUri = URI.create(uri);
        if (xcService != null)
        {
            // 按请求路径匹配服务的端点
            Iterator iterator = xcService.getAllXcEndpoints().iterator();
            while (iterator.hasNext())
            {
                XcEndpoint xce = (XcEndpoint) iterator.next();
                // Compares the path alone, exactly and with case; for a request whose path is
                // /svc/echo followed by a query string, only /svc/echo is compared, and the first
                // matching endpoint wins. An endpoint with a null path throws
                // NullPointerException.
                if (xce.getEndpointURLPath().equals(requestUri.getPath()))
                {
                    xcEP = xce;
                    break;
                }
            }

        }
        return xcEP;
    }

    public XcOperation getXcOperation()
    {
        return xcOperation;
    }

    public void setXcOperation(XcOperation xcOperation)
    {
        // Write-once: after a value is set, later calls are silently ignored, including attempts
        // to clear it with null, while passing null before that leaves it open for a later value.
        if (this.xcOperation != null)
            return;
        this.xcOperation = xcOperation;
    }

    public XcService getXcService()
    {
        return xcService;
    }

    public void setXcService(XcService xcService)
    {
        // Same write-once rule as setXcOperation.
        if (this.xcService != null)
            return;
        this.xcService = xcService;
    }



    /*
     * (non-Javadoc)
     * 
     * @see org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext#isWSService()
     */
    public boolean isWSService()
    {
        if (xcService != null)
        {
            // Because equals is called on the literal, a null service type gives false instead of
            // throwing.
            return   "wsService".equals(xcService.getServiceType());
        }

        return false;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext#isBPELService()
     */
    public boolean isBPELService()
    {
        if (xcService != null)
        {
            return   "bpelService".equals(xcService.getServiceType());
        }

        return false;
    }

}
