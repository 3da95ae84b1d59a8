package org.beltavex.ixdavia.rt.soap;

import org.beltavex.ixdavia.rt.xom.Metaset;

/**
 * A SOAP envelope.
 */
public interface ISOAPEnvelope extends Metaset {

	/** @return the namespace URI of the envelope, which names the SOAP version */
	public String getVersion();

	/** @return the Header, or null */
	public ISOAPHeader getHeader();

	/** @return the Body, or null */
	public ISOAPBody getBody();
}
