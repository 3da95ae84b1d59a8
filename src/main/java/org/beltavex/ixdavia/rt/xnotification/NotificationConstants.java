/*
 * Holds the XML namespace URIs that the notification code uses when building elements: XML Schema
 * and schema instance, WS-Addressing, the WS-Notification base, brokered and topic namespaces, and
 * the WS-ResourceFramework properties and fault namespaces.
 */
package org.beltavex.ixdavia.rt.xnotification;

public class NotificationConstants {

	public static final String URI_NS_XSD="http://www.w3.org/2001/XMLSchema";

	public static final String URI_NS_XSI="http://www.w3.org/2001/XMLSchema-instance";
	
	public static final String URI_NS_WSA="http://www.w3.org/2005/08/addressing";
	
	public static final String URI_NS_WSNT="http://docs.oasis-open.org/wsn/b-2";
	
	public static final String URI_NS_WSNTW="http://docs.oasis-open.org/wsn/bw-2";
	
	public static final String URI_NS_WSTOP="http://docs.oasis-open.org/wsn/t-1";
	
	public static final String URI_NS_WSRF_RP="http://docs.oasis-open.org/wsrf/rp-2";
	
	public static final String URI_NS_WSRF_BF="http://docs.oasis-open.org/wsrf/bf-2";
	
	public static final String URI_NS_WSRF_BFW="http://docs.oasis-open.org/wsrf/bfw-2";
	
	/**
	 * Holds the same string as URI_NS_WSNT, and URI_NS_WSN_BW below matches URI_NS_WSNTW, so
	 * either name of each pair gives an equal value.
	 */
	public static final String URI_NS_WSN_B="http://docs.oasis-open.org/wsn/b-2";
	
	public static final String URI_NS_WSN_BR="http://docs.oasis-open.org/wsn/br-2";
	
	public static final String URI_NS_WSN_BW="http://docs.oasis-open.org/wsn/bw-2";
	
	public static final String URI_NS_WSN_BRW="http://docs.oasis-open.org/wsn/brw-2";
}
