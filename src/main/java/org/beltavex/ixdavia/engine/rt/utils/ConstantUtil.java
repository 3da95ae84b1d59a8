/*
 * Holds namespace URI constants: the SOAP envelope, WS-Addressing, XML Schema instance and XML
 * Schema namespaces that SoapUtil declares on each new envelope, plus the BPEL 1.1 and 2.0 process
 * namespaces.
 */
package org.beltavex.ixdavia.engine.rt.utils;

/**
 * Class ConstantUtil contains some static constant strings,
 * like XMLNS_BPEL11.
 */
public class ConstantUtil {
	
	public static final String NS_SOAP_ENVELOPE = "http://schemas.xmlsoap.org/soap/envelope/";
	public static final String NS_WSA = "http://www.w3.org/2005/08/addressing";
	public static final String NS_XSI = "http://www.w3.org/2001/XMLSchema-instance";
	public static final String NS_XSD = "http://www.w3.org/2001/XMLSchema";
	
	public static final String XMLNS_BPEL11 = "http://schemas.xmlsoap.org/ws/2003/03/business-process/";
	public static final String XMLNS_BPEL20 = "http://docs.oasis-open.org/wsbpel/2.0/process/executable";

}
