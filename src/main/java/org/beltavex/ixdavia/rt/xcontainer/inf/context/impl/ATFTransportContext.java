/*
 * Holds the transport-level data of one message exchange: the URI, SOAP action, raw body bytes and
 * content type of both the request and the response, an ordered map of string parameters, and the
 * transport session. The request and response fields have plain setters with no checks, so values,
 * byte arrays included, are stored and handed back by reference. Parameters go through
 * setParameter, which drops null keys and treats a null value as removal, and are read back
 * through an unmodifiable view. toString renders the parameters as header lines, then a blank
 * line, then the request body decoded as UTF-8.
 */
package org.beltavex.ixdavia.rt.xcontainer.inf.context.impl;

import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportSession;

/**
 * <p> Title: IATFTransportContext接口实现类.</p>
 */
public final class ATFTransportContext implements IATFTransportContext
{
    /**
     * Must be set before getRequestUriString is called, since that method calls toString on it.
     */
    protected URI requestUri;

    protected String requestSoapAction;

    /**
     * Kept as the caller's own array: setRequestContent does not copy it, so later changes to that
     * array show up here and in toString.
     */
    protected byte[] requestContent;

    protected String requestContentType;

    protected URI responseUri;

    protected String responseSoapAction;

    protected byte[] responseContent;

    protected String responseContentType;

    /**
     * Insertion-ordered, so toString lists headers in the order keys were first added; putting an
     * existing key again changes its value but keeps its place.
     */
    protected final Map<String,String> parameters = new LinkedHashMap<String,String>();

    /**
     * MessageContextInOutImpl.getTransportProtocol reads this session's transport identifier, so
     * it must be set before that call.
     */
    protected IATFTransportSession session;

    /*
     * (non-Javadoc)
     * 
     * @see org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext#getRequestUriString()
     */
    public String getRequestUriString()
    {
        // Throws NullPointerException when no request URI has been set, unlike getRequestUri,
        // which just returns null.
        return this.requestUri.toString();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext#getRequestUri()
     */
    public URI getRequestUri()
    {
        return requestUri;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext#setRequestUri(java.net.URI)
     */
    public void setRequestUri(URI requestUri)
    {
        this.requestUri = requestUri;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext#getRequestSoapAction()
     */
    public String getRequestSoapAction()
    {
        return requestSoapAction;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext#setRequestSoapAction(java.lang.String)
     */
    public void setRequestSoapAction(String action)
    {
        requestSoapAction = action;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext#getRequestContent()
     */
    public byte[] getRequestContent()
    {
        return requestContent;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext#setRequestContent(byte[])
     */
    public void setRequestContent(byte[] content)
    {
        requestContent = content;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext#getRequestContentType()
     */
    public String getRequestContentType()
    {
        return this.requestContentType;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext#setRequestContentType(java.lang.String)
     */
    public void setRequestContentType(String contentType)
    {
        this.requestContentType = contentType;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext#getResponseUri()
     */
    public URI getResponseUri()
    {
        return responseUri;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext#setResponseUri(java.net.URI)
     */
    public void setResponseUri(URI responseUri)
    {
        this.responseUri = responseUri;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext#getResponseSoapAction()
     */
    public String getResponseSoapAction()
    {
        return responseSoapAction;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext#setResponseSoapAction(java.lang.String)
     */
    public void setResponseSoapAction(String responseSoapAction)
    {
        this.responseSoapAction = responseSoapAction;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext#getResponseContent()
     */
    public byte[] getResponseContent()
    {
        return responseContent;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext#setResponseContent(byte[])
     */
    public void setResponseContent(byte[] responseContent)
    {
        this.responseContent = responseContent;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext#getResponseContentType()
     */
    public String getResponseContentType()
    {
        return responseContentType;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext#setResponseContentType(java.lang.String)
     */
    public void setResponseContentType(String responseContentType)
    {
        this.responseContentType = responseContentType;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext#setParameter(java.lang.String,
     *      java.lang.String)
     */
    public final void setParameter(String key,String value)
    {
        // A null key is ignored outright, so neither put nor remove runs; setParameter(null, "x")
        // changes nothing.
        if (key != null)
        {
            // A null value removes the key instead of storing null, so getParameter returns null
            // only for absent keys; setting A to "1" and then to null leaves A absent.
            if (value == null)
                parameters.remove(key);
            else
                parameters.put(key,value);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext#getParameter(java.lang.String)
     */
    public final String getParameter(String key)
    {
        return key == null ? null : parameters.get(key);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext#getParameters()
     */
    public final Map<String,String> getParameters()
    {
        // A read-only view over the live map, not a snapshot: later setParameter calls show
        // through it, while put or remove on the view throw UnsupportedOperationException.
        return Collections.unmodifiableMap(parameters);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext#getATFTransportSession()
     */
    public IATFTransportSession getATFTransportSession()
    {
        return session;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext#setATFTransportSession(org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportSession)
     */
    public void setATFTransportSession(IATFTransportSession session)
    {
        this.session = session;
    }

    @Override
    public String toString()
    {
        // Only the parameters and the request body are printed; the response fields and the
        // session are left out.
        StringBuffer buffer = new StringBuffer();
        buffer.append(headersToString());
        // With no request content the result is just the header block, which is a lone CRLF when
        // there are also no parameters.
        if (this.requestContent != null)
        {
            // Charset.decode replaces malformed byte sequences with the replacement character
            // rather than throwing, so any byte array can be printed.
            buffer.append(Charset.forName("UTF-8").decode(
                    ByteBuffer.wrap(this.requestContent)).toString());
        }
        return buffer.toString();
    }

    private String headersToString()
    {
        StringBuffer buffer = new StringBuffer();
        // Walks the entries in insertion order, writing each as key, colon and space, value, then
        // CRLF.
        Iterator iter = this.parameters.entrySet().iterator();
        for (; iter.hasNext();)
        {
            Map.Entry entry = (Map.Entry) iter.next();
            buffer.append(entry.getKey()).append(": ").append(entry.getValue())
                    .append("\r\n");
        }
        // This final CRLF is the blank line that separates the headers from the body; parameters
        // A=1 then B=2 give "A: 1", CRLF, "B: 2", CRLF, then this CRLF.
        buffer.append("\r\n");
        return buffer.toString();
    }

}
