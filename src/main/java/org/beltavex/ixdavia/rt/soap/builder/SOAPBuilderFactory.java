package org.beltavex.ixdavia.rt.soap.builder;

import java.io.InputStream;

import org.beltavex.ixdavia.rt.metaset.MetasetParserFactory;
import org.beltavex.ixdavia.rt.metaset.exception.MetasetParsingException;
import org.beltavex.ixdavia.rt.soap.ISOAPMessage;
import org.beltavex.ixdavia.rt.soap.impl.SOAPEnvelopeImpl;

/**
 * Gives the {@link ISOAPBuilder}: it parses the XML and turns its root into a
 * SOAP envelope whose Header, header blocks and Body are the SOAP node types.
 */
public class SOAPBuilderFactory {

	/**
	 * One shared stateless builder; each call parses with the parser MetasetParserFactory
	 * supplies.
	 */
	private static final ISOAPBuilder BUILDER = new ISOAPBuilder() {
		public ISOAPMessage readSOAPMessage(InputStream in) throws MetasetParsingException {
			// The root is converted whatever its name; a null parse result gives null.
			return SOAPEnvelopeImpl.of(MetasetParserFactory.getMetasetParser().parse(in));
		}
	};

	public static ISOAPBuilder getSOAPBuilder() {
		return BUILDER;
	}
}
