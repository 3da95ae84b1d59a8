package org.beltavex.ixdavia.rt.soap;

import java.util.List;

import org.beltavex.ixdavia.rt.xom.Metaset;

/**
 * The Header of a SOAP envelope.
 */
public interface ISOAPHeader extends Metaset {

	/** @return the child elements of the header */
	public List<ISOAPHeaderBlock> getAllHeaderBlocks();
}
