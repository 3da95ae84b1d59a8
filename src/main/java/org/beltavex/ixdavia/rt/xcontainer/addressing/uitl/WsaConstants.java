/*
 * Constant element names, URIs and a shared endpoint reference for WS-Addressing 2005/08 headers,
 * all under the wsa prefix.
 */
package org.beltavex.ixdavia.rt.xcontainer.addressing.uitl;

import java.net.URI;

import org.beltavex.ixdavia.rt.xcontainer.addressing.EndpointReference;
import org.beltavex.ixdavia.rt.xom.QName;

/**
 * Names of the WS-Addressing 2005/08 message headers.
 */
public class WsaConstants {

	/**
	 * Taken from EndpointReference, so the header names here and the EPR elements written there
	 * always share one namespace.
	 */
	public static final String NAMESPACE_URI = EndpointReference.NAMESPACE_URI;

	public static final String PREFIX = "wsa";

	public static final QName TO_QNAME = new QName(NAMESPACE_URI, "To", PREFIX);

	public static final QName ACTION_QNAME = new QName(NAMESPACE_URI, "Action", PREFIX);

	public static final QName MESSAGE_ID_QNAME = new QName(NAMESPACE_URI, "MessageID", PREFIX);

	public static final QName RELATES_TO_QNAME = new QName(NAMESPACE_URI, "RelatesTo", PREFIX);

	public static final QName REPLY_TO_QNAME = new QName(NAMESPACE_URI, "ReplyTo", PREFIX);

	public static final QName FROM_QNAME = new QName(NAMESPACE_URI, "From", PREFIX);

	public static final QName FAULT_TO_QNAME = new QName(NAMESPACE_URI, "FaultTo", PREFIX);

	/** The value of RelatesTo@RelationshipType for a reply. */
	public static final QName REPLY_RELATIONSHIP_QNAME = new QName(NAMESPACE_URI, "reply", PREFIX);

	/** The fault subcode for a missing or invalid addressing header. */
	public static final QName INVALID_HEADER_FAULT_QNAME = new QName(NAMESPACE_URI, "InvalidAddressingHeader", PREFIX);

	public static final URI ANONYMOUS_URI = URI.create(NAMESPACE_URI + "/anonymous");

	/**
	 * Every user of the constant gets this same object, and addParameter changes its parameter
	 * list, so a parameter added through it is seen everywhere.
	 */
	public static final EndpointReference ANONYMOUS_EPR = new EndpointReference(ANONYMOUS_URI);
}
