package org.beltavex.ixdavia.rt.soap.util;

import java.util.List;

import org.beltavex.ixdavia.rt.soap.ISOAPEnvelope;
import org.beltavex.ixdavia.rt.soap.ISOAPHeaderBlock;
import org.beltavex.ixdavia.rt.soap.impl.SOAPEnvelopeImpl;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;

/**
 * Builds the SOAP messages the container answers with. A version is the
 * namespace URI of an envelope; null stands for SOAP 1.1.
 */
public class SOAPMessageUtil {

	public static final String SOAP11_ENVELOPE_NAMESPACE = "http://schemas.xmlsoap.org/soap/envelope/";

	public static final String SOAP12_ENVELOPE_NAMESPACE = "http://www.w3.org/2003/05/soap-envelope";

	private static String namespace(String version) {
		// null or empty both select SOAP 1.1; any other string is used as the namespace unchecked.
		return version == null || version.isEmpty() ? SOAP11_ENVELOPE_NAMESPACE : version;
	}

	private static Metaset addChild(Metaset parent, String namespaceURI, String localPart) {
		// Every element added here gets the soapenv prefix, whatever the namespace.
		return (Metaset) parent.addElement(new QName(namespaceURI, localPart, SOAPEnvelopeImpl.PREFIX));
	}

	/**
	 * With no detail or body, no detail element is made.
	 */
	public static ISOAPEnvelope creatStdSimpleFaultMessage(String version, String code, String reason) {
		return creatStdFaultMessage(version, code, reason, null, null);
	}

	/**
	 * A fault with the code (e.g. "Server", "Receiver" in SOAP 1.2) and the
	 * reason; the detail and the child elements of the body, when given, are
	 * copied into its detail.
	 */
	public static ISOAPEnvelope creatStdFaultMessage(String version, String code, String reason, Metaset detail,
			Metaset body) {
		String ns = namespace(version);
		// Fault envelopes have no Header.
		SOAPEnvelopeImpl envelope = SOAPEnvelopeImpl.create(ns, false);
		Metaset fault = addChild(envelope.getBody(), ns, "Fault");
		Metaset details;
		if (SOAP12_ENVELOPE_NAMESPACE.equals(ns)) {
			// Server and Client map to Receiver and Sender; any other code passes through
			// unchanged.
			String code12 = "Server".equals(code) ? "Receiver" : "Client".equals(code) ? "Sender" : code;
			// Written as a qualified name, e.g. "soapenv:Receiver".
			addChild(addChild(fault, ns, "Code"), ns, "Value").setText(SOAPEnvelopeImpl.PREFIX + ":" + code12);
			Metaset text = addChild(addChild(fault, ns, "Reason"), ns, "Text");
			text.addAttribute("xml:lang", "en");
			text.setText(reason);
			// Detail exists only when there is something to put in it, so details is non-null
			// whenever it is used below.
			details = detail == null && body == null ? null : addChild(fault, ns, "Detail");
		} else {
			// In SOAP 1.1 faultcode, faultstring and detail have no namespace.
			fault.addElement(new QName("faultcode")).setText(SOAPEnvelopeImpl.PREFIX + ":" + code);
			fault.addElement(new QName("faultstring")).setText(reason);
			details = detail == null && body == null ? null : (Metaset) fault.addElement(new QName("detail"));
		}
		if (detail != null)
			details.addChildren(detail);
		if (body != null) {
			// Only element children of body are copied; its text is not.
			for (Metaset child : body.elements())
				details.addChildren(child);
		}
		return envelope;
	}

	/**
	 * @return an envelope with a header, holding the header blocks when there
	 *         are any (the policy processors sign into it), and the payload in
	 *         its body (nothing for a null payload); nodes that have a parent
	 *         are copied
	 */
	public static ISOAPEnvelope creatResponseMessage(String version, Metaset payload, List<ISOAPHeaderBlock> headers) {
		// The Header is always present, even with no blocks.
		SOAPEnvelopeImpl envelope = SOAPEnvelopeImpl.create(namespace(version), true);
		if (headers != null) {
			for (ISOAPHeaderBlock block : headers)
				envelope.getHeader().addChildren(block);
		}
		if (payload != null)
			envelope.getBody().addChildren(payload);
		return envelope;
	}

	/**
	 * The given tree's child nodes move out into the returned envelope.
	 */
	public static ISOAPEnvelope convertMetasetToSOAPEnvelope(Metaset envelope) {
		return SOAPEnvelopeImpl.of(envelope);
	}
}
