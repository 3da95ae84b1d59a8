/*
 * Marker element type; implementing ISOAPHeaderBlock is what lets SOAPEnvelopeImpl and
 * SOAPHeaderImpl recognize blocks that are already converted.
 */
package org.beltavex.ixdavia.rt.soap.impl;

import org.beltavex.ixdavia.rt.soap.ISOAPHeaderBlock;
import org.beltavex.ixdavia.rt.xom.QName;
import org.beltavex.ixdavia.rt.xom.tree.DefaultElement;

/**
 * A child element of a SOAP Header.
 */
public class SOAPHeaderBlockImpl extends DefaultElement implements ISOAPHeaderBlock {

	private static final long serialVersionUID = 1L;

	public SOAPHeaderBlockImpl(QName qName) {
		super(qName);
	}
}
