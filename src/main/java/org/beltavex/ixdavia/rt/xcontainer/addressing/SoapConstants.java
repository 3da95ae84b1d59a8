package org.beltavex.ixdavia.rt.xcontainer.addressing;

import org.beltavex.ixdavia.rt.xom.QName;

/**
 * QNames for SOAP 1.2 envelope elements. Each one uses NAMESPACE_URI and the prefix "soap".
 * MessageHeaders does not read this class: it takes its Header and Sender qnames from the
 * SoapConstants class in the uitl package, referenced by full name. ACTOR and MUST_UNDERSTAND are
 * plain unqualified local names, matching the attribute names MessageHeaders strips from reference
 * parameters. SENDER_QNAME and RECEIVER_QNAME are fault code values, not element names, even
 * though they share the envelope namespace. CONTENT_TYPE_HEADER is the SOAP 1.2 media type, not a
 * header name. The spec quotes in the field comments are descriptive only; nothing here enforces
 * them. The values must stay in step with whatever builds or reads envelopes, because qnames are
 * compared by namespace and local name.
 */
public class SoapConstants {
	
	/**
	 * Namespace URI for SOAP 1.2 constructs. From the spec: "This is the namespace name
	 * URI (later referred to using the XML entity, &env;) of the SOAP 1.2
	 * envelope structure."
	 */
	public static final String NAMESPACE_URI = "http://www.w3.org/2003/05/soap-envelope";

	/**
	 * Prefix for SOAP 1.2 elements.
	 */
	public static final String PREFIX = "soap";

	/**
	 * From the spec: "SOAP-ENV:role is a namespace-qualified (see [XML
	 * Namespaces]) global attribute that identifies the role or roles that a
	 * SOAP node is to perform in order to process the header block..."
	 */
	public static final String ACTOR = "actor";

	/**
	 * From the spec: "A SOAP node MAY use the mustUnderstand attribute on a
	 * SOAP header block to indicate whether 'processing' the header block is
	 * mandatory or optional..."
	 */
	public static final String MUST_UNDERSTAND = "mustUnderstand";

	/**
	 * This is the content-type for a SOAP 1.2 envelope.
	 */
	public static final String CONTENT_TYPE_HEADER = "application/soap+xml";

	/**
	 * Fully qualified SOAP 1.2 element name for the SOAP envelope. From the
	 * spec: "The SOAP Envelope element information item has a nested element
	 * information item which represents the body of the SOAP message."
	 *
	 * @see #HEADER_QNAME
	 * @see #BODY_QNAME
	 */
	public static final QName ENVELOPE_QNAME = new QName(
			NAMESPACE_URI, "Envelope", PREFIX);

	/**
	 * Fully qualified SOAP 1.2 element name for a SOAP header.
	 *
	 * @see #ENVELOPE_QNAME
	 * @see #ACTOR
	 * @see #MUST_UNDERSTAND
	 */
	public static final QName HEADER_QNAME = new QName(
			NAMESPACE_URI, "Header", PREFIX);

	/**
	 * Fully qualified SOAP 1.2 element name for a SOAP body.
	 *
	 * @see #ENVELOPE_QNAME
	 */
	public static final QName BODY_QNAME = new QName(
			NAMESPACE_URI, "Body", PREFIX);

	/**
	 * Fully qualified SOAP 1.2 element name for a SOAP fault, with local name
	 * "Fault" in the SOAP envelope namespace.
	 *
	 * @see #ENVELOPE_QNAME
	 * @see #CODE_QNAME
	 * @see #REASON_QNAME
	 * @see #SENDER_QNAME
	 * @see #RECEIVER_QNAME
	 */
	public static final QName FAULT_QNAME = new QName(
			NAMESPACE_URI, "Fault", PREFIX);

	/**
	 * Fully qualified SOAP 1.2 element name for a SOAP fault code.
	 *
	 * @see #FAULT_QNAME
	 * @see #VALUE_QNAME
	 * @see #SUBCODE_QNAME
	 */
	public static final QName CODE_QNAME = new QName(
			NAMESPACE_URI, "Code", PREFIX);

	/**
	 * Fully qualified SOAP 1.2 element name for a SOAP subcode.
	 *
	 * @see #VALUE_QNAME
	 */
	public static final QName SUBCODE_QNAME = new QName(
			NAMESPACE_URI, "Subcode", PREFIX);

	/**
	 * Fully qualified SOAP 1.2 element name for a SOAP code or subcode and
	 * reason.
	 *
	 * @see #CODE_QNAME
	 * @see #REASON_QNAME
	 * @see #SUBCODE_QNAME
	 * @see #TEXT_QNAME
	 */
	public static final QName VALUE_QNAME = new QName(
			NAMESPACE_URI, "Value", PREFIX);

	/**
	 * Fully qualified SOAP 1.2 element name for a SOAP fault reason.
	 *
	 * @see #FAULT_QNAME
	 * @see #TEXT_QNAME
	 */
	public static final QName REASON_QNAME = new QName(
			NAMESPACE_URI, "Reason", PREFIX);

	/**
	 * Fully qualified SOAP 1.2 element name for a SOAP fault reason text.
	 *
	 * @see #REASON_QNAME
	 */
	public static final QName TEXT_QNAME = new QName(
			NAMESPACE_URI, "Text", PREFIX);

	/**
	 * Fully qualified SOAP 1.2 element name for a SOAP fault node.
	 *
	 * @see #FAULT_QNAME
	 * @see #ROLE_QNAME
	 */
	public static final QName NODE_QNAME = new QName(
			NAMESPACE_URI, "Node", PREFIX);

	/**
	 * Fully qualified SOAP 1.2 element name for a SOAP fault role.
	 *
	 * @see #FAULT_QNAME
	 * @see #NODE_QNAME
	 */
	public static final QName ROLE_QNAME = new QName(
			NAMESPACE_URI, "Role", PREFIX);

	/**
	 * Fully qualified SOAP 1.2 element name for a SOAP fault detail.
	 *
	 * @see #FAULT_QNAME
	 */
	public static final QName DETAIL_QNAME = new QName(
			NAMESPACE_URI, "Detail", PREFIX);

	/**
	 * Fully qualified SOAP 1.2 element name for a SOAP sender-generated fault
	 * code.
	 *
	 * @see #CODE_QNAME
	 * @see #RECEIVER_QNAME
	 */
	public static final QName SENDER_QNAME = new QName(
			NAMESPACE_URI, "Sender", PREFIX);

	/**
	 * Fully qualified SOAP 1.2 element name for a SOAP receiver-generated fault
	 * code.
	 *
	 * @see #CODE_QNAME
	 * @see #SENDER_QNAME
	 */
	public static final QName RECEIVER_QNAME = new QName(
			NAMESPACE_URI, "Receiver", PREFIX);

}
