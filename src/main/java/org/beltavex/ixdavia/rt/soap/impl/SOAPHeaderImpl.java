/*
 * SOAP Header element whose getAllHeaderBlocks converts plain child elements into header blocks in
 * place before listing them.
 */
package org.beltavex.ixdavia.rt.soap.impl;

import java.util.ArrayList;
import java.util.List;

import org.beltavex.ixdavia.rt.soap.ISOAPHeader;
import org.beltavex.ixdavia.rt.soap.ISOAPHeaderBlock;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;
import org.beltavex.ixdavia.rt.xom.tree.DefaultElement;

/**
 * The Header of a SOAP envelope.
 */
public class SOAPHeaderImpl extends DefaultElement implements ISOAPHeader {

	private static final long serialVersionUID = 1L;

	public SOAPHeaderImpl(QName qName) {
		super(qName);
	}

	/**
	 * Child elements added as plain Metasets become header blocks first.
	 */
	public List<ISOAPHeaderBlock> getAllHeaderBlocks() {
		// Moving the header's content onto itself rebuilds it, and soapNode replaces each element
		// that is not yet an ISOAPHeaderBlock with a SOAPHeaderBlockImpl; that is why the cast
		// below holds for every element, and also why this getter changes the tree.
		SOAPEnvelopeImpl.moveChildren(this, this);
		List<ISOAPHeaderBlock> blocks = new ArrayList<ISOAPHeaderBlock>();
		for (Metaset child : elements())
			blocks.add((ISOAPHeaderBlock) child);
		return blocks;
	}
}
