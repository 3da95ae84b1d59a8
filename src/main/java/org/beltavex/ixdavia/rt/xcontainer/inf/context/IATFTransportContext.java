package org.beltavex.ixdavia.rt.xcontainer.inf.context;

import java.net.URI;
import java.util.Map;

/**
 * ATF Transport Context Interface
 * 
 * 
 */

public interface IATFTransportContext {

	/**
	 * Get the content of the Request Uri
	 * @return
	 */
	public abstract String getRequestUriString();

	/**
	 * @return request uri instance
	 */
	public abstract URI getRequestUri();

	/**
	 * Set request uri instance
	 * @param requestUri
	 */
	public abstract void setRequestUri(URI requestUri);

	/**
	 * Get the content of Soap Action
	 * @return Soap Action
	 */
	public abstract String getRequestSoapAction();

	/**
	 * Set Request Soap Action 
	 * @param requestSoapAction
	 */
	public abstract void setRequestSoapAction(String requestSoapAction);

	/**
	 * Get the XML conetnt of Request ATF Message
	 * @return XML content of request ATF message
	 */
	public abstract byte[] getRequestContent();

	/**
	 * Set XML content of Request ATF Message
	 * @param requestContent
	 */
	public abstract void setRequestContent(byte[] requestContent);

	/**
	 * Get request content type
	 * @return request content type
	 */
	public abstract String getRequestContentType();

	/**
	 * Set request content type
	 * @param requestContentType
	 */
	public abstract void setRequestContentType(String requestContentType);

	/**
	 * Get response uri instance
	 * @return response uri instance
	 */
	public abstract URI getResponseUri();

	/**
	 * Set response uri instance
	 * @param responseUri
	 */
	public abstract void setResponseUri(URI responseUri);

	/**
	 * Get the content of Response Soap Action
	 * @return Response Soap Action
	 */
	public abstract String getResponseSoapAction();

	/**
	 * Set Response Soap Action
	 * @param responseSoapAction
	 */
	public abstract void setResponseSoapAction(String responseSoapAction);

	/**
	 * Get the XML conetnt of Response ATF Message
	 * @return XML content of response ATF message
	 */
	public abstract byte[] getResponseContent();

	/**
	 * Set XML content of Response ATF Message
	 * @param responseContent
	 */
	public abstract void setResponseContent(byte[] responseContent);

	/**
	 * Get response content type
	 * @return response content type
	 */
	public abstract String getResponseContentType();

	/**
	 * Set response content type
	 * @param responseContentType
	 */
	public abstract void setResponseContentType(String responseContentType);

	/**
	 * Get ATF transport session
	 * @return ATF transport session
	 */
	public abstract IATFTransportSession getATFTransportSession();

	/**
	 * Set ATF transport session 
	 * @param session
	 */
	public abstract void setATFTransportSession(IATFTransportSession session);

	/**
	 * Set up a attribute
	 * @param key
	 * @param value
	 */
	public abstract void setParameter(String key, String value);

	/**
	 * Get a attribute
	 * @param key
	 * @return parameter
	 */
	public abstract String getParameter(String key);

	/**
	 * Get all attributes
	 * @return all attributes
	 */
	public abstract Map<String, String> getParameters();

}
