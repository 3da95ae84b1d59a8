/*
 * Single-method contract that reads a SOAP message from an XML input stream, reporting a failure
 * through one of the two declared exceptions.
 */
package org.beltavex.ixdavia.rt.soap.builder;

import java.io.InputStream;

import org.beltavex.ixdavia.rt.metaset.exception.MetasetParsingException;
import org.beltavex.ixdavia.rt.soap.ISOAPMessage;
import org.beltavex.ixdavia.rt.soap.exception.SOAPException;

/**
 * Reads a SOAP message from its XML.
 */
public interface ISOAPBuilder {

	public ISOAPMessage readSOAPMessage(InputStream in) throws SOAPException, MetasetParsingException;
}
