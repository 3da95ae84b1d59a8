/*
 * Checks services described in WSDL 2.0 in two ways. The first test calls EchoString20 in the
 * shared running container and fetches its served description. The other tests write a description
 * to a temporary file through parse and check the XcService model that WSDL20ParserUSEWODEN builds
 * from it. HEAD opens a description with the namespaces that the test fragments use.
 */
package org.beltavex.ixdavia.rt.xcontainer.wsdl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.beltavex.ixdavia.RunningContainer;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcEndpoint;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcOperation;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcService;
import org.beltavex.ixdavia.rt.xcontainer.wsdl.parser.WSDL20ParserUSEWODEN;
import org.beltavex.ixdavia.rt.xom.QName;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Services described in WSDL 2.0: EchoString20 in the running container, and
 * what the Woden-based parser reads from a description.
 */
public class Wsdl20Test {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aServiceDescribedInWsdl20IsDeployedAndAnswers() throws Exception {
		// Starts the shared container if needed; the ?wsdl fetch below expects it to be listening
		// on 8091.
		RunningContainer.ensureStarted();
		String reply = RunningContainer.call("EchoString20", null, "<echo><in0>hello 2.0</in0></echo>");
		assertTrue(reply, reply.contains(">hello 2.0</echoReturn>"));
		try (InputStream in = new URL("http://127.0.0.1:8091/EchoString20?wsdl").openStream()) {
			String wsdl = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			// The served description must have the WSDL 2.0 description root.
			assertTrue(wsdl, wsdl.contains("<description xmlns=\"http://www.w3.org/ns/wsdl\""));
		}
	}

	private XcService parse(String description) throws Exception {
		File file = folder.newFile();
		Files.write(file.toPath(), description.getBytes(StandardCharsets.UTF_8));
		// The parser takes a File, which is why each description is first written to a temporary
		// file.
		return new WSDL20ParserUSEWODEN(file).parseWSDL();
	}

	/**
	 * Leaves the description element open; each test adds the rest and the closing tag.
	 */
	private static final String HEAD = "<description xmlns='http://www.w3.org/ns/wsdl' targetNamespace='urn:t' xmlns:tns='urn:t'"
			+ " xmlns:wsoap='http://www.w3.org/ns/wsdl/soap' xmlns:xs='http://www.w3.org/2001/XMLSchema'>";

	@Test
	public void operationsKeepTheirPatternsActionsMessagesAndSoapProtocol() throws Exception {
		// notify is in-only with a SOAP action, check is robust-in-only with an outfault referring
		// to the interface fault Bad, and the binding is SOAP 1.2 with an explicit protocol URI.
		XcService service = parse(HEAD + "<types><xs:schema targetNamespace='urn:t'><xs:element name='ping' type='xs:string'/>"
				+ "<xs:element name='bad' type='xs:string'/></xs:schema></types>"
				+ "<interface name='I'><fault name='Bad' element='tns:bad'/>"
				+ "<operation name='notify' pattern='http://www.w3.org/ns/wsdl/in-only'><input messageLabel='In' element='tns:ping'/></operation>"
				+ "<operation name='check' pattern='http://www.w3.org/ns/wsdl/robust-in-only'><input messageLabel='In' element='#any'/>"
				+ "<outfault ref='tns:Bad' messageLabel='In'/></operation></interface>"
				+ "<binding name='B' interface='tns:I' type='http://www.w3.org/ns/wsdl/soap' wsoap:version='1.2'"
				+ " wsoap:protocol='http://www.w3.org/2003/05/soap/bindings/HTTP/'><operation ref='tns:notify' wsoap:action='urn:notify'/></binding>"
				+ "<service name='S' interface='tns:I'><endpoint name='E' binding='tns:B' address='http://localhost:8091/S12'/></service>"
				+ "</description>");
		assertEquals("S", service.getServiceName());
		XcEndpoint endpoint = (XcEndpoint) service.getAllXcEndpoints().get(0);
		assertEquals("/S12", endpoint.getEndpointURLPath());
		// The binding's wsoap:protocol URI is what the binding reports as its SOAP transport.
		assertEquals("http://www.w3.org/2003/05/soap/bindings/HTTP/", endpoint.getXcBinding().getSoapb_Transport());
		XcOperation notify = service.getXcOperation(new QName("urn:t", "notify"));
		assertEquals("http://www.w3.org/ns/wsdl/in-only", notify.getMepURI());
		assertEquals("urn:notify", notify.getSoapAction());
		// The input message is named after the element it refers to, tns:ping.
		assertEquals("ping", notify.getInputXcMessage().getQName().getName());
		XcOperation check = service.getXcOperation(new QName("urn:t", "check"));
		assertEquals("http://www.w3.org/ns/wsdl/robust-in-only", check.getMepURI());
		// The fault message comes from the element of the interface fault that the outfault refers
		// to, tns:bad.
		assertEquals("bad", check.getFaultXcMessages().get(0).getQName().getName());
	}

	@Test
	public void aDescriptionThatCannotBeServedIsAParseError() throws Exception {
		// a WSDL 1.1 root, a document that is not well formed, a description without a service
		for (String wrong : new String[] { "<definitions xmlns='http://schemas.xmlsoap.org/wsdl/'/>", HEAD + "<interface>",
				HEAD + "<interface name='I'/></description>" }) {
			try {
				parse(wrong);
				// Reached only if the text parsed; any exception other than WSDLParseException
				// makes the test error.
				fail(wrong);
			} catch (WSDLParseException expected) {
			}
		}
	}
}
