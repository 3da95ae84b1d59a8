/*
 * Header names, MIME type and charset name used when building SOAP-over-HTTP requests.
 */
package org.beltavex.ixdavia.rt.client.util;

public interface ClientConstants {
	public static final String SOAP_ACTION = "SOAPAction";
	
	public static final String CONTENT_TYPE = "Content-Type";
	public static final String CONTENT_CHARSET = "charset";
	
	public static final String CONTENT_TYPE_TEXTXML = "text/xml";
	
	public static final String UTF8 = "UTF-8";

}
