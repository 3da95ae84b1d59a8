/*
 * Singleton factory for SOAP nodes: a default envelope, and header and header-block elements whose
 * dom4j names are passed through QName.of. It also creates attributes and attaches them to an
 * owner. Every method creates new nodes, and only createAttribute also changes a tree it is given.
 */
package org.beltavex.ixdavia.rt.soap.factory;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.soap.ISOAPEnvelope;
import org.beltavex.ixdavia.rt.soap.ISOAPHeader;
import org.beltavex.ixdavia.rt.soap.ISOAPHeaderBlock;
import org.beltavex.ixdavia.rt.soap.impl.SOAPEnvelopeImpl;
import org.beltavex.ixdavia.rt.soap.impl.SOAPHeaderBlockImpl;
import org.beltavex.ixdavia.rt.soap.impl.SOAPHeaderImpl;
import org.beltavex.ixdavia.rt.soap.util.SOAPMessageUtil;
import org.beltavex.ixdavia.rt.xom.Attribute;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;

/**
 * Makes the nodes of SOAP messages.
 */
public class SOAPFactory {

	/**
	 * Shared instance returned by getInstance; the class has no fields, so sharing it carries no
	 * state between callers.
	 */
	private static final SOAPFactory INSTANCE = new SOAPFactory();

	public static SOAPFactory getInstance() {
		return INSTANCE;
	}

	/** @return a SOAP 1.1 envelope with an empty Header and Body */
	public ISOAPEnvelope getDefaultEnvelope() {
		// Passing true makes create add an empty Header before the empty Body, so the envelope has
		// both children in that order.
		return SOAPEnvelopeImpl.create(SOAPMessageUtil.SOAP11_ENVELOPE_NAMESPACE, true);
	}

	public ISOAPHeader createSOAPHeader(org.dom4j.QName qName) {
		// Only the name is set; the header is not attached to any envelope, so the caller has to
		// add it.
		return new SOAPHeaderImpl(QName.of(qName));
	}

	public ISOAPHeaderBlock createSOAPHeaderBlock(org.dom4j.QName qName) {
		return new SOAPHeaderBlockImpl(QName.of(qName));
	}

	/** @return the attribute, added to the owner */
	public Attribute createAttribute(Metaset owner, String name, String value) {
		// The builder creates the attribute on its own, and adding it to the owner means the
		// returned object is already part of the owner.
		Attribute attribute = MetasetBuilder.getInstance().newAttribute(name, value);
		owner.add(attribute);
		return attribute;
	}
}
