package org.beltavex.ixdavia.rt.soap;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.Namespace;

/**
 * The Body of a SOAP envelope.
 */
public interface ISOAPBody extends Metaset {

	/** @return the local name of the first child element, or null */
	public String getFirstElementLocalName();

	/** @return the namespace of the first child element, or null */
	public Namespace getFirstElementNS();
}
