/*
 * Defines, in a deprecated class, string constants for the wsa prefix, the WS-Addressing namespace
 * URI, and the EndpointReference, ReferenceParameters and Metadata local names.
 */
package org.beltavex.ixdavia.rt.xcontainer.addressing;

/**
 * The WS-Addressing Constants
 */
@Deprecated
public class WSAddressingConstants {

	public static final String PREFIX_WSA = "wsa";
	public static final String PREFIX_WSA_NamespaceURI = "http://www.w3.org/2005/08/addressing";

	public static final String LOCALPART_ENDPOINTREFERENCE = "EndpointReference";
	public static final String LOCALPART_REFERENCEPARAMETERS = "ReferenceParameters";
	public static final String LOCALPART_METADATA = "Metadata";
	
	
}
