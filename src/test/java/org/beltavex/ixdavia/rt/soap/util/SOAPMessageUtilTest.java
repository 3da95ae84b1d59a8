/*
 * Reads a SOAP 1.2 request with the builder of SOAPBuilderFactory and checks what SOAPMessageUtil
 * makes from it. It checks faults written in SOAP 1.1 and 1.2, and a response that carries the
 * request's headers and payload. It also turns an element tree built by hand into an envelope.
 */
package org.beltavex.ixdavia.rt.soap.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.soap.ISOAPEnvelope;
import org.beltavex.ixdavia.rt.soap.ISOAPHeaderBlock;
import org.beltavex.ixdavia.rt.soap.builder.SOAPBuilderFactory;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.junit.Test;

public class SOAPMessageUtilTest {

	/**
	 * A SOAP 1.2 envelope with two addressing header blocks, To then Action, and one body element,
	 * echo in namespace urn:b.
	 */
	private static final String REQUEST = "<s:Envelope xmlns:s=\"http://www.w3.org/2003/05/soap-envelope\">"
			+ "<s:Header><w:To xmlns:w=\"urn:wsa\">there</w:To><w:Action xmlns:w=\"urn:wsa\">urn:echo</w:Action></s:Header>"
			+ "<s:Body><b:echo xmlns:b=\"urn:b\"><in0>x</in0></b:echo></s:Body></s:Envelope>";

	/**
	 * Parses the UTF-8 bytes of the text and keeps only the envelope of the message.
	 */
	private static ISOAPEnvelope read(String xml) throws Exception {
		return SOAPBuilderFactory.getSOAPBuilder()
				.readSOAPMessage(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getSOAPEnvelope();
	}

	@Test
	public void builderMakesTheHeaderBlocksAndBodyOfTheEnvelope() throws Exception {
		ISOAPEnvelope envelope = read(REQUEST);
		assertEquals(SOAPMessageUtil.SOAP12_ENVELOPE_NAMESPACE, envelope.getVersion());
		List<ISOAPHeaderBlock> blocks = envelope.getHeader().getAllHeaderBlocks();
		assertEquals("Action", blocks.get(1).getName());
		assertEquals("echo", envelope.getBody().getFirstElementLocalName());
		assertEquals("urn:b", envelope.getBody().getFirstElementNS().getURI());
		// asXML reproduces the input exactly, prefixes and namespace declarations included.
		assertEquals(REQUEST, envelope.asXML());
	}

	@Test
	public void faultsAreWrittenInTheVersionAsked() throws Exception {
		// A null version gives SOAP 1.1, where the code Server is written as soapenv:Server.
		String soap11 = SOAPMessageUtil.creatStdSimpleFaultMessage(null, "Server", "no").asXML();
		assertEquals("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
				+ "<soapenv:Fault><faultcode>soapenv:Server</faultcode><faultstring>no</faultstring></soapenv:Fault>"
				+ "</soapenv:Body></soapenv:Envelope>", soap11);
		ISOAPEnvelope request = read(REQUEST);
		// In SOAP 1.2 the Client code is written as Sender, the reason text carries xml:lang "en"
		// and the request body's echo element appears inside Detail.
		String soap12 = SOAPMessageUtil.creatStdFaultMessage(request.getVersion(), "Client", "bad", null,
				request.getBody()).asXML();
		assertTrue(soap12, soap12.contains("<soapenv:Code><soapenv:Value>soapenv:Sender</soapenv:Value></soapenv:Code>"
				+ "<soapenv:Reason><soapenv:Text xml:lang=\"en\">bad</soapenv:Text></soapenv:Reason>"
				+ "<soapenv:Detail><b:echo xmlns:b=\"urn:b\"><in0>x</in0></b:echo></soapenv:Detail>"));
		// The request body still holds its echo element after the fault was built from it.
		assertNotNull(request.getBody().getFirstElement());
	}

	@Test
	public void responseCopiesTheHeadersAndPayloadIntoItsVersion() throws Exception {
		ISOAPEnvelope request = read(REQUEST);
		Metaset payload = request.getBody().getFirstElement();
		ISOAPEnvelope response = SOAPMessageUtil.creatResponseMessage(request.getVersion(), payload,
				request.getHeader().getAllHeaderBlocks());
		// Both request header blocks are carried into the response.
		assertEquals(2, response.getHeader().getAllHeaderBlocks().size());
		assertEquals("x", response.getBody().element("echo").elementText("in0"));
		// The payload is still a child of the request body while the response has an echo element
		// of its own.
		assertSame(request.getBody(), payload.getParent());
		// The response takes the version passed in, here 1.2.
		assertEquals(SOAPMessageUtil.SOAP12_ENVELOPE_NAMESPACE, response.getVersion());
	}

	@Test
	public void convertTurnsABuiltTreeIntoAnEnvelope() throws Exception {
		MetasetBuilder builder = MetasetBuilder.getInstance();
		// Builds Envelope, then a Header with an id child and a Body with a ping child, all in the
		// SOAP 1.1 namespace.
		Metaset tree = builder.newMetaset(SOAPMessageUtil.SOAP11_ENVELOPE_NAMESPACE, "Envelope", "soapenv");
		tree.addElement(new org.beltavex.ixdavia.rt.xom.QName(SOAPMessageUtil.SOAP11_ENVELOPE_NAMESPACE, "Header", "soapenv"))
				.addElement("id").setText("7");
		tree.addElement(new org.beltavex.ixdavia.rt.xom.QName(SOAPMessageUtil.SOAP11_ENVELOPE_NAMESPACE, "Body", "soapenv"))
				.addElement("ping");
		ISOAPEnvelope envelope = SOAPMessageUtil.convertMetasetToSOAPEnvelope(tree);
		assertEquals("ping", envelope.getBody().getFirstElementLocalName());
		// The Header's child becomes the first header block, its text kept.
		assertEquals("7", envelope.getHeader().getAllHeaderBlocks().get(0).getText());
		// An argument that is already an envelope is returned as the same object.
		assertSame(envelope, SOAPMessageUtil.convertMetasetToSOAPEnvelope(envelope));
	}
}
