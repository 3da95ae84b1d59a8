/*
 * Resource framework namespaces with their prefixes, two fault QNames in the WSDL namespace, and a
 * default access limit value.
 */
package org.beltavex.ixdavia.rt.xresource.util;

import org.beltavex.ixdavia.rt.xom.QName;

/**
 * 
 * 关于WS-ResourceFramework规范的基本信息
 * 
 */
public class WsrfConstants {
	public static final String NAMESPACE_URI = "http://docs.oasis-open.org/wsrf/r-2";
	/**
	 * FaultEnvelopeGenerator writes its fault code as the literal "wsrf-r:Client", which matches
	 * this prefix without referring to the constant.
	 */
	public static final String PREFIX = "wsrf-r";

	public static final String WSDL_NAMESPACE_URI = "http://docs.oasis-open.org/wsrf/rw-2";
	public static final String WSDL_PREFIX = "wsrf-rw";

	/**
	 * Both fault QNames use the WSDL namespace and wsrf-rw prefix rather than the element
	 * namespace above.
	 */
	public static final QName RESOURCE_UNAVAILABLE_QNAME = new QName(
			WSDL_NAMESPACE_URI, "ResourceUnavailableFault", WSDL_PREFIX);
	public static final QName RESOURCE_UNKNOWN_QNAME = new QName(
			WSDL_NAMESPACE_URI, "ResourceUnknownFault", WSDL_PREFIX);

	/**
	 * 默认的ResourceProperty最大访问时间
	 */
	public static final long DELAY_TIME = 60000;
}
