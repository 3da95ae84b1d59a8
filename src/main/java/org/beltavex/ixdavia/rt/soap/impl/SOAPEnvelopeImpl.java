package org.beltavex.ixdavia.rt.soap.impl;

import java.util.ArrayList;
import java.util.List;

import org.beltavex.ixdavia.rt.soap.ISOAPBody;
import org.beltavex.ixdavia.rt.soap.ISOAPEnvelope;
import org.beltavex.ixdavia.rt.soap.ISOAPHeader;
import org.beltavex.ixdavia.rt.soap.ISOAPHeaderBlock;
import org.beltavex.ixdavia.rt.soap.ISOAPMessage;
import org.beltavex.ixdavia.rt.xom.Attribute;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;
import org.beltavex.ixdavia.rt.xom.tree.DefaultElement;
import org.dom4j.Node;

/**
 * A SOAP envelope; as a message read by a builder it is its own envelope.
 */
public class SOAPEnvelopeImpl extends DefaultElement implements ISOAPEnvelope, ISOAPMessage {

	private static final long serialVersionUID = 1L;

	/**
	 * Every element made by create and SOAPMessageUtil uses this prefix, and fault codes are
	 * written as "soapenv:" plus the code.
	 */
	public static final String PREFIX = "soapenv";

	public SOAPEnvelopeImpl(QName qName) {
		super(qName);
	}

	/**
	 * @param namespaceURI the namespace of the SOAP version
	 * @param withHeader whether an empty Header comes before the empty Body
	 */
	public static SOAPEnvelopeImpl create(String namespaceURI, boolean withHeader) {
		// The Header is added before the Body, so it comes first among the children.
		SOAPEnvelopeImpl envelope = new SOAPEnvelopeImpl(new QName(namespaceURI, "Envelope", PREFIX));
		if (withHeader)
			envelope.add(new SOAPHeaderImpl(new QName(namespaceURI, "Header", PREFIX)));
		envelope.add(new SOAPBodyImpl(new QName(namespaceURI, "Body", PREFIX)));
		return envelope;
	}

	/**
	 * Turns a tree into a SOAP envelope: the content of the root moves to the
	 * envelope, its Header and Body (in the envelope's namespace) become SOAP
	 * nodes, and so do the child elements of the Header.
	 * 
	 * @return the envelope, the tree itself if it is one already, or null for null
	 */
	public static SOAPEnvelopeImpl of(Metaset root) {
		// An existing envelope is returned as is, not copied, so converting twice is harmless.
		if (root == null || root instanceof SOAPEnvelopeImpl)
			return (SOAPEnvelopeImpl) root;
		// The envelope keeps the root's name unchecked; only Header and Body in that name's
		// namespace are converted.
		SOAPEnvelopeImpl envelope = new SOAPEnvelopeImpl(root.getQName());
		moveContent(root, envelope);
		return envelope;
	}

	static void moveContent(Metaset source, Metaset target) {
		for (Attribute attribute : source.attributes())
			target.addAttribute(attribute.getQName(), attribute.getValue());
		moveChildren(source, target);
	}

	/** Moves the content nodes, making SOAP nodes of the elements that are ones. */
	static void moveChildren(Metaset source, Metaset target) {
		// Copy before clearing: clearContent empties the live list, and a node must leave its old
		// parent before add accepts it; this also lets source and target be the same node.
		List<?> nodes = new ArrayList<Object>(source.content());
		source.clearContent();
		for (Object node : nodes) {
			if (node instanceof Metaset)
				node = soapNode(target, (Metaset) node);
			// Text and other non-element nodes move unchanged, keeping their order.
			target.add((Node) node);
		}
	}

	private static Metaset soapNode(Metaset parent, Metaset child) {
		Metaset soapChild = null;
		// Header and Body are recognised only in the envelope's own namespace; children already of
		// a SOAP type are kept, and their content is not revisited.
		if (parent instanceof ISOAPEnvelope && parent.getNamespaceURI().equals(child.getNamespaceURI())) {
			if (child.getName().equals("Header") && !(child instanceof ISOAPHeader))
				soapChild = new SOAPHeaderImpl(child.getQName());
			else if (child.getName().equals("Body") && !(child instanceof ISOAPBody))
				soapChild = new SOAPBodyImpl(child.getQName());
		} else if (parent instanceof ISOAPHeader && !(child instanceof ISOAPHeaderBlock)) {
			// Every element child of a Header becomes a header block, whatever its namespace.
			soapChild = new SOAPHeaderBlockImpl(child.getQName());
		}
		if (soapChild == null)
			return child;
		// moveContent recurses, so a Header's children become blocks while the envelope is built.
		moveContent(child, soapChild);
		return soapChild;
	}

	public String getVersion() {
		// e.g. SOAP11_ENVELOPE_NAMESPACE for a SOAP 1.1 envelope.
		return getNamespaceURI();
	}

	public ISOAPHeader getHeader() {
		// The first SOAP Header wins; a plain element named Header added later is not found.
		for (Metaset child : elements()) {
			if (child instanceof ISOAPHeader)
				return (ISOAPHeader) child;
		}
		return null;
	}

	public ISOAPBody getBody() {
		for (Metaset child : elements()) {
			if (child instanceof ISOAPBody)
				return (ISOAPBody) child;
		}
		return null;
	}

	public ISOAPEnvelope getSOAPEnvelope() {
		return this;
	}
}
