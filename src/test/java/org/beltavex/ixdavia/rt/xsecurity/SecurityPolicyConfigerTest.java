/*
 * Tests that a policy configer, run on a WSDL read by the container's WSDL4J-based parser,
 * attaches a policy processor at the level where the security assertions stand: service, endpoint
 * or operation. Each test parses a WSDL into an XcService, calls configPolicyProcessor once, then
 * reads getPolicyProcessor on the service, the first endpoint and the first operation, where null
 * means nothing was attached. Variants come from plain string replacement on the shipped
 * SecureEchoString WSDL, so each replaced fragment must match that file's text exactly or the
 * variant silently equals the original.
 */
package org.beltavex.ixdavia.rt.xsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.beltavex.ixdavia.rt.xcontainer.framework.policy.IPolicyConfiger;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcEndpoint;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcOperation;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcService;
import org.beltavex.ixdavia.rt.xcontainer.wsdl.parser.WSDL11ParserUSEWSDL4J;
import org.beltavex.ixdavia.rt.xsecurity.wsspolicy.processor.SAMLPolicyConfiger;
import org.beltavex.ixdavia.rt.xsecurity.wsspolicy.processor.SecurityPolicyConfiger;
import org.beltavex.ixdavia.rt.xsecurity.wsspolicy.processor.SecurityPolicyProcessor;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The security policy configer at deploy time, on the shipped WSDLs as the
 * container's WSDL parser reads them: the processor goes where WS-SecurityPolicy
 * assertions stand.
 */
public class SecurityPolicyConfigerTest {

	/**
	 * A minimal assertion body, spliced either inside a wsp:Policy at a port or right after an
	 * operation's output, so that the splice point alone decides where the processor should land.
	 */
	private static final String ASSERTIONS = "<sp:SignedParts><sp:Body/></sp:SignedParts>";

	/**
	 * JUnit gives each test a fresh directory and deletes it afterwards, so the WSDL variants
	 * written by configure do not outlive their test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private XcService configure(String wsdl) throws Exception {
		return configure(wsdl, new SecurityPolicyConfiger());
	}

	/**
	 * The parser takes a File rather than text, so the WSDL is first written as UTF-8 to a new
	 * temporary file; the given configer then runs on the parsed service, which is returned for
	 * inspection.
	 */
	private XcService configure(String wsdl, IPolicyConfiger configer) throws Exception {
		File file = folder.newFile();
		Files.write(file.toPath(), wsdl.getBytes(StandardCharsets.UTF_8));
		XcService service = new WSDL11ParserUSEWSDL4J(file).parseWSDL();
		configer.configPolicyProcessor(service);
		return service;
	}

	/**
	 * The path is relative to the working directory, so these tests must run from the directory
	 * that holds services/.
	 */
	private static String secure() throws Exception {
		return new String(Files.readAllBytes(Paths.get("services/SecureEchoString/META-INF/SecureEchoString.wsdl")),
				StandardCharsets.UTF_8);
	}

	/**
	 * The cast is needed because the list's elements are typed more widely; tests with several
	 * ports iterate over all endpoints instead of using this.
	 */
	private static XcEndpoint endpoint(XcService service) {
		return (XcEndpoint) service.getAllXcEndpoints().get(0);
	}

	private static XcOperation operation(XcService service) {
		return (XcOperation) service.getAllXcOperation().get(0);
	}

	@Test
	public void servicePolicyReferencedByTheMessagesGoesOnTheService() throws Exception {
		XcService service = configure(secure());
		// With the message-level policy references left in, the processor is expected on the
		// service only, and neither the endpoint nor the operation gets one.
		assertTrue(service.getPolicyProcessor().get(0) instanceof SecurityPolicyProcessor);
		assertNull(endpoint(service).getPolicyProcessor());
		assertNull(operation(service).getPolicyProcessor());
	}

	@Test
	public void endpointAndOperationAssertionsGetTheProcessorThere() throws Exception {
		// Dropping every reference to the SignedEncrypted policy means assertions exist only where
		// each variant below splices them in.
		String withoutReferences = secure().replace("<wsp:PolicyReference URI=\"#SignedEncrypted\"/>", "");
		// Puts a policy inside the existing port and adds a second port, Unsecured, with no
		// policy; both use the same binding, so only the port-level policy tells them apart.
		String atFirstPort = withoutReferences.replace("</wsdl:port>", "<wsp:Policy>" + ASSERTIONS + "</wsp:Policy></wsdl:port>"
				+ "<wsdl:port name=\"Unsecured\" binding=\"tns:SecureEchoStringBinding\"><soap:address location=\"http://localhost:8091/Unsecured\"/></wsdl:port>");
		// Both configers must place the processor the same way for port-level assertions.
		for (IPolicyConfiger configer : new IPolicyConfiger[] { new SecurityPolicyConfiger(), new SAMLPolicyConfiger() }) {
			XcService atEndpoint = configure(atFirstPort, configer);
			// The endpoint URL serves as the failure message; the processor must be null exactly
			// for the port ending in /Unsecured and present on every other port.
			for (XcEndpoint port : atEndpoint.getAllXcEndpoints())
				assertEquals(port.getEndpointURL(), port.getEndpointURL().endsWith("/Unsecured"), port.getPolicyProcessor() == null);
		}
		// Assertions placed directly after the operation's output put the processor on the
		// operation while the endpoint stays without one.
		XcService atOperation = configure(withoutReferences.replace("<wsdl:output message=\"tns:echoResponse\"/>",
				"<wsdl:output message=\"tns:echoResponse\"/>" + ASSERTIONS));
		assertNotNull(operation(atOperation).getPolicyProcessor());
		assertNull(endpoint(atOperation).getPolicyProcessor());
	}

	@Test
	public void oneConfigerConfiguresEachServiceOnItsOwn() throws Exception {
		// One configer instance serves two services; each must end with exactly one processor, so
		// nothing from the first service may add to the second's list.
		SecurityPolicyConfiger configer = new SecurityPolicyConfiger();
		for (String name : new String[] { "SecureEchoString", "SamlEchoString" }) {
			XcService service = new WSDL11ParserUSEWSDL4J(new File("services/" + name + "/META-INF/" + name + ".wsdl"))
					.parseWSDL();
			configer.configPolicyProcessor(service);
			assertEquals(name, 1, service.getPolicyProcessor().size());
		}
	}

	@Test
	public void aWsdlWithoutAssertionsGetsNoProcessor() throws Exception {
		// The plain EchoString WSDL has no assertions, and the expected result is null at all
		// three levels, not an empty list.
		XcService service = configure(new String(
				Files.readAllBytes(Paths.get("services/EchoString/META-INF/EchoString.wsdl")), StandardCharsets.UTF_8));
		assertNull(service.getPolicyProcessor());
		assertNull(endpoint(service).getPolicyProcessor());
		assertNull(operation(service).getPolicyProcessor());
	}
}
