/*
 * Tests the WS-Addressing header model: MessageHeaders is read from a SOAP Header element,
 * EndpointReference converts to and from elements, and reply headers are derived from request
 * headers. Each test builds its input from XML text through parse, usually by putting header
 * children into the HEADER template, and checks the model read back or its printed XML. Missing or
 * conflicting required headers must come out as SoapFault rather than as a half-built object.
 */
package org.beltavex.ixdavia.rt.xcontainer.addressing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.URI;

import org.beltavex.ixdavia.Printed;
import org.beltavex.ixdavia.rt.metaset.MetasetParserFactory;
import org.beltavex.ixdavia.rt.xcontainer.addressing.faults.SoapFault;
import org.beltavex.ixdavia.rt.xcontainer.addressing.uitl.WsaConstants;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;
import org.junit.Test;

public class MessageHeadersTest {

	/**
	 * Format template for a whole Header element; the %s slot takes the header children, which may
	 * use the s and wsa prefixes because both are declared on this wrapper.
	 */
	private static final String HEADER = "<s:Header xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\""
			+ " xmlns:wsa=\"http://www.w3.org/2005/08/addressing\">%s</s:Header>";

	/**
	 * Returns the root element of the parsed text, so callers get the Header itself rather than a
	 * document.
	 */
	private static Metaset parse(String xml) throws Exception {
		return MetasetParserFactory.getMetasetParser().parseXMLString(xml);
	}

	@Test
	public void mainPrintsTheHeaderWithItsReplyAndFaultHeaders() throws Exception {
		// Printed.by captures what main writes to standard output; the test expects the request
		// headers, the reply headers and the fault headers on the first three lines, in that
		// order.
		String[] lines = Printed.by(() -> MessageHeaders.main(new String[0])).split("\n");
		assertTrue(lines[0], lines[0].startsWith("msgHeaders: ") && lines[0].contains("http://127.0.0.1:8091/JvmResource/GetRequest</wsa:To>"));
		// The reply line must carry the Receiver address as To, an Action ending in
		// GetResourcePropertyResponse, a RelatesTo of relationship wsa:reply, and a From whose
		// address equals the request's To address.
		assertTrue(lines[1], lines[1].contains("<wsa:To xmlns:wsa=\"http://www.w3.org/2005/08/addressing\">http://127.0.0.1/Receiver</wsa:To>")
				&& lines[1].contains("GetResourceProperty/GetResourcePropertyResponse</wsa:Action>")
				&& lines[1].contains("RelationshipType=\"wsa:reply\">uuid:f4246094-4e55-4487-d7d6-73ab9ebc7311</wsa:RelatesTo>")
				&& lines[1].contains("<wsa:From xmlns:wsa=\"http://www.w3.org/2005/08/addressing\"><wsa:Address>http://127.0.0.1:8091/JvmResource/GetRequest</wsa:Address></wsa:From>"));
		// The fault line goes to the Client address and uses the addressing fault action instead
		// of a response action.
		assertTrue(lines[2], lines[2].contains(">http://127.0.0.1/Client</wsa:To>")
				&& lines[2].contains(">http://www.w3.org/2005/08/addressing/fault</wsa:Action>"));
	}

	@Test
	public void anEndpointReferenceGoesToAndFromItsElement() throws Exception {
		// The Address text has a space on each side, and the expected URI in the next check has
		// none, so the constructor must trim it.
		EndpointReference epr = new EndpointReference(parse("<wsa:ReplyTo xmlns:wsa=\"http://www.w3.org/2005/08/addressing\">"
				+ "<wsa:Address> http://127.0.0.1/Receiver </wsa:Address><wsa:ReferenceParameters><k:Key xmlns:k=\"urn:k\">7</k:Key>"
				+ "</wsa:ReferenceParameters></wsa:ReplyTo>"));
		assertEquals(URI.create("http://127.0.0.1/Receiver"), epr.getAddress());
		assertEquals("7", epr.getParameters()[0].getText());
		String xml = epr.toMetaset().asXML();
		// Printing, reparsing and printing again must give identical XML, so nothing is added or
		// lost on each round trip.
		assertEquals(xml, new EndpointReference(parse(xml)).toMetaset().asXML());
		assertTrue(xml, xml.startsWith("<wsa:ReplyTo") && xml.contains("<wsa:ReferenceParameters><k:Key"));
		// The copy constructor only renames the element to From; the address moves over unchanged.
		Metaset renamed = new EndpointReference(epr, WsaConstants.FROM_QNAME).toMetaset();
		assertEquals("From", renamed.getName());
		assertEquals("http://127.0.0.1/Receiver", renamed.elementText(new QName(EndpointReference.NAMESPACE_URI, "Address")));
		EndpointReference made = new EndpointReference(URI.create("http://127.0.0.1/x"));
		made.addParameter(new QName("urn:k", "Id"), parse("<v>1</v>"));
		String withParameter = made.toMetaset().asXML();
		// The added parameter is wrapped in an element named by the given QName; the xmlns="" on v
		// keeps the value in no namespace under the urn:k default namespace.
		assertTrue(withParameter, withParameter.contains("<Id xmlns=\"urn:k\"><v xmlns=\"\">1</v></Id>"));
	}

	@Test
	public void referenceParametersComeBackMarkedAndCustomHeadersStay() throws Exception {
		// Key carries IsReferenceParameter and mustUnderstand, and Trace is an unknown header, so
		// both paths are covered: attaching to the To address and keeping a custom header.
		MessageHeaders headers = new MessageHeaders(parse(String.format(HEADER, "<wsa:To>http://127.0.0.1:8091/Echo</wsa:To>"
				+ "<wsa:Action>urn:echo</wsa:Action><k:Key xmlns:k=\"urn:k\" wsa:IsReferenceParameter=\"true\" s:mustUnderstand=\"1\">42</k:Key>"
				+ "<c:Trace xmlns:c=\"urn:c\">x</c:Trace>")));
		// The one Key marked as a reference parameter ends up on the To endpoint reference instead
		// of among the custom headers.
		assertEquals(1, headers.getToAddress().getParameters().length);
		String xml = headers.toMetaset().asXML();
		// The printed header marks the parameter again with IsReferenceParameter but drops
		// mustUnderstand.
		assertTrue(xml, xml.contains("wsa:IsReferenceParameter=\"true\">42</k:Key>") && !xml.contains("mustUnderstand"));
		MessageHeaders again = new MessageHeaders(parse(xml));
		assertEquals("42", again.getToAddress().getParameters()[0].getText());
		assertEquals("x", again.getCustomHeader(new QName("urn:c", "Trace")).getText());
		// The reply action is the request action with Response appended, urn:echo giving
		// urn:echoResponse; with no ReplyTo the reply goes to the anonymous URI.
		assertEquals("urn:echoResponse", again.createReplyHeaders().getAction());
		assertEquals(WsaConstants.ANONYMOUS_URI, again.createReplyHeaders().getToAddress().getAddress());
	}

	@Test
	public void missingRequiredHeadersAreSenderFaults() throws Exception {
		// The first set lacks To, the second lacks Action, and the third has To, Action and From
		// but no MessageID or ReplyTo; each must be refused.
		String[] invalid = { "<wsa:Action>urn:a</wsa:Action>", "<wsa:To>http://127.0.0.1/a</wsa:To>",
				"<wsa:To>http://127.0.0.1/a</wsa:To><wsa:Action>urn:a</wsa:Action><wsa:From><wsa:Address>http://127.0.0.1/b</wsa:Address></wsa:From>" };
		for (String headers : invalid) {
			try {
				new MessageHeaders(parse(String.format(HEADER, headers)));
				// Reached only if the constructor accepted the set, which fails the test and names
				// the offending headers.
				fail(headers);
			} catch (SoapFault fault) {
				// Each refusal must be a Sender fault with the invalid-header subcode, not some
				// other exception.
				assertEquals(SoapConstants.SENDER_QNAME, fault.getCode());
				assertEquals(WsaConstants.INVALID_HEADER_FAULT_QNAME, fault.getSubCode());
			}
		}
	}
}
