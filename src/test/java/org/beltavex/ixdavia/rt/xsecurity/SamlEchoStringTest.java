package org.beltavex.ixdavia.rt.xsecurity;

import static org.junit.Assert.assertTrue;


import org.beltavex.ixdavia.Printed;
import org.beltavex.ixdavia.RunningContainer;
import org.beltavex.ixdavia.rt.xsecurity.test.SAMLTest;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * SamlEchoString on the running container: its WSDL asks for a SAML token, so
 * the SAML policy configer gives it the SAML processor, which has the XACML
 * engine judge the assertion's subject and action against
 * conf/WSSecureFiles/policy and wraps the reply with the decision.
 */
public class SamlEchoStringTest {

	@BeforeClass
	public static void start() throws Exception {
		RunningContainer.ensureStarted();
	}

	private static String call(String action) throws Exception {
		return call("testSAML", action);
	}

	private static String call(String issuer, String action) throws Exception {
		String envelope = "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\""
				+ " xmlns:saml=\"urn:oasis:names:tc:SAML:2.0:assertion\"><SOAP-ENV:Header><saml:Assertion>"
				+ "<saml:Issuer>" + issuer + "</saml:Issuer><saml:Subject><saml:NameID>alice</saml:NameID></saml:Subject>"
				+ "<saml:AttributeStatement><saml:Attribute Name=\"action\"><saml:AttributeValue>" + action
				+ "</saml:AttributeValue></saml:Attribute></saml:AttributeStatement></saml:Assertion></SOAP-ENV:Header>"
				+ "<SOAP-ENV:Body><echo><in0>hello</in0></echo></SOAP-ENV:Body></SOAP-ENV:Envelope>";
		return RunningContainer.post("SamlEchoString", "urn:echo", envelope);
	}

	@Test
	public void thePolicyPermitsReadingAndDeniesWriting() throws Exception {
		String permitted = call("read");
		assertTrue(permitted, permitted.contains("<saml:AuthzDecisionStatement>Decision=PERMIT<")
				&& permitted.contains(">hello</echoReturn>"));
		String denied = call("write");
		assertTrue(denied, denied.contains("<saml:AuthzDecisionStatement>Decision=DENY<"));
	}

	@Test
	public void eachRequestIsJudgedOnItsOwnAssertionAndIssuer() throws Exception {
		assertTrue(call("read").contains("Decision=PERMIT<"));
		String none = RunningContainer.post("SamlEchoString", "urn:echo", "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<SOAP-ENV:Header/><SOAP-ENV:Body><echo><in0>hello</in0></echo></SOAP-ENV:Body></SOAP-ENV:Envelope>");
		assertTrue(none, none.contains("<saml:AuthzDecisionStatement>Decision=INDETERMINATE<"));
		String evil = call("evil", "read");
		assertTrue(evil, evil.contains("<saml:AuthzDecisionStatement>Decision=INDETERMINATE<"));
	}

	@Test
	public void samlTestJudgesTheAssertionOfItsFile() throws Exception {
		String printed = Printed.by(() -> SAMLTest.main(new String[0]));
		assertTrue(printed, printed.contains("AttributeStatement Assertion.") && printed.contains("PERMIT"));
	}
}
