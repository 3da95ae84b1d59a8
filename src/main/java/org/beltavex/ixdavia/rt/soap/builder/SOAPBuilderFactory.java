package org.beltavex.ixdavia.rt.soap.builder;

import java.io.InputStream;

import org.beltavex.ixdavia.rt.metaset.MetasetParserFactory;
import org.beltavex.ixdavia.rt.metaset.exception.MetasetParsingException;
import org.beltavex.ixdavia.rt.soap.ISOAPMessage;
import org.beltavex.ixdavia.rt.soap.exception.SOAPException;
import org.beltavex.ixdavia.rt.soap.impl.SOAPEnvelopeImpl;
import org.beltavex.ixdavia.rt.soap.util.SOAPMessageUtil;
import org.beltavex.ixdavia.rt.xom.Metaset;

/**
 * Gives the {@link ISOAPBuilder}: it parses the XML and turns its root, an
 * Envelope of SOAP 1.1 or 1.2, into a SOAP envelope whose Header, header
 * blocks and Body are the SOAP node types.
 */
public class SOAPBuilderFactory {

	private static final ISOAPBuilder BUILDER = new ISOAPBuilder() {
		public ISOAPMessage readSOAPMessage(InputStream in) throws SOAPException, MetasetParsingException {
			Metaset root = MetasetParserFactory.getMetasetParser().parse(in);
			if (root == null || !root.getName().equals("Envelope")
					|| !(SOAPMessageUtil.SOAP11_ENVELOPE_NAMESPACE.equals(root.getNamespaceURI())
							|| SOAPMessageUtil.SOAP12_ENVELOPE_NAMESPACE.equals(root.getNamespaceURI())))
				throw new SOAPException("Error SOAP Message.");
			return SOAPEnvelopeImpl.of(root);
		}
	};

	public static ISOAPBuilder getSOAPBuilder() {
		return BUILDER;
	}
}
