/*
 * Declares string constants for reading and writing WSDL 1.1 documents: namespace URIs for WSDL,
 * SOAP, the HTTP and MIME bindings, DIME and addressing, plus local names of WSDL 1.1 elements.
 * Because this interface extends WSDLConstants, any code that implements or references it also
 * sees every shared constant.
 */
package org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl;

public interface WSDL11Constants extends WSDLConstants {

	/**
	 * The namespace of the WSDL 1.1 vocabulary itself, to which elements such as definitions and
	 * portType belong.
	 */
	public static final String NS_URI_WSDL11 = "http://schemas.xmlsoap.org/wsdl/"; 

	/**
	 * namepace of SOAP 1.1
	 */
	public static final String prefix_SOAPENV_NAMESPACEURI = "http://schemas.xmlsoap.org/soap/envelope/";

	/*
	 *DIME related constants 
	 */
	public static final String URI_DIME_WSDL = "http://schemas.xmlsoap.org/ws/2002/04/dime/wsdl/";
	public static final String URI_DIME_CONTENT = "http://schemas.xmlsoap.org/ws/2002/04/content-type/";
	public static final String URI_DIME_REFERENCE = "http://schemas.xmlsoap.org/ws/2002/04/reference/";

	// new layout tags for DIME
	public static final String URI_DIME_CLOSED_LAYOUT = "http://schemas.xmlsoap.org/ws/2002/04/dime/closed-layout";
	public static final String URI_DIME_OPEN_LAYOUT = "http://schemas.xmlsoap.org/ws/2002/04/dime/open-layout";
	
	/**
	 * SOAP binding name spaces for WSDL 1.1.
	 */
	public static final String URI_WSDL12_SOAP = "http://schemas.xmlsoap.org/wsdl/soap12/";
	/**
	 * URI_WSDL12_SOAP and URI_WSDL11_SOAP differ only in the soap12 path segment, so code telling
	 * them apart must compare the whole string.
	 */
	public static final String URI_WSDL11_SOAP = "http://schemas.xmlsoap.org/wsdl/soap/";

    // soap constants
    public static final String TRANSPORT_URI = "http://schemas.xmlsoap.org/soap/http";
 
    // HTTP BINDING name space
    public static final String HTTP_NAMESPACE = "http://schemas.xmlsoap.org/wsdl/http/";
    
 // MIME BINDING name space
    public static final String MIME_NAMESPACE = "http://schemas.xmlsoap.org/wsdl/mime/";
    
    public static final String prefix_WSA_NAMESPACEURI = "http://www.w3.org/2005/08/addressing";
    public static final String prefix_WSAW_NAMESPACEURI = "http://www.w3.org/2006/02/addressing/wsdl";
    
    public static final String WSAD_NS = "http://www.w3.org/2006/05/addressing/wsdl";

    /**
     * wsdl元素 对应常量
     */
    public static final String ELEM_DEFINITIONS="definitions";
    /**
     * Bare local names with no prefix, so they carry no namespace of their own.
     */
    public static final String ELEM_MESSAGE="message";
    public static final String ELEM_PORT_TYPE="portType";
    public static final String ELEM_PART="part";
    public static final String ELEM_PORT="port";
   
    
}
