package org.beltavex.ixdavia.rt.soap;

/**
 * A SOAP message as read by a builder.
 */
public interface ISOAPMessage {

	/**
	 * SOAPEnvelopeImpl returns itself here.
	 */
	public ISOAPEnvelope getSOAPEnvelope();
}
