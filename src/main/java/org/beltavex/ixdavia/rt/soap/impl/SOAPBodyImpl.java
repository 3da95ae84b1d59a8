/*
 * SOAP Body element that reports the name and namespace of its first child element, looked up with
 * getFirstElement on each call.
 */
package org.beltavex.ixdavia.rt.soap.impl;

import org.beltavex.ixdavia.rt.soap.ISOAPBody;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.Namespace;
import org.beltavex.ixdavia.rt.xom.QName;
import org.beltavex.ixdavia.rt.xom.tree.DefaultElement;

/**
 * The Body of a SOAP envelope.
 */
public class SOAPBodyImpl extends DefaultElement implements ISOAPBody {

	private static final long serialVersionUID = 1L;

	public SOAPBodyImpl(QName qName) {
		super(qName);
	}

	public String getFirstElementLocalName() {
		// Looked up on every call, so the answer follows later changes to the body; a body with no
		// child element gives null.
		Metaset first = getFirstElement();
		return first == null ? null : first.getName();
	}

	public Namespace getFirstElementNS() {
		Metaset first = getFirstElement();
		return first == null ? null : first.getNamespace();
	}
}
