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

	/**
	 * Assertions default to the testSAML issuer; any other issuer gets INDETERMINATE.
	 */
	private static String call(String action) throws Exception {
		return call("testSAML", action);
	}

	private static String call(String issuer, String action) throws Exception {
		// Subject and issuer sit in elements. Only the action attribute varies between the read
		// and write calls.
		return post("<saml:Assertion><saml:Issuer>" + issuer + "</saml:Issuer><saml:Subject><saml:NameID>alice</saml:NameID></saml:Subject>"
				+ "<saml:AttributeStatement><saml:Attribute Name=\"action\"><saml:AttributeValue>" + action
				+ "</saml:AttributeValue></saml:Attribute></saml:AttributeStatement></saml:Assertion>");
	}

	private static String post(String assertion) throws Exception {
		// The assertion travels in the SOAP header; the body is the same echo each time.
		return RunningContainer.post("SamlEchoString", "urn:echo", "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\""
				+ " xmlns:saml=\"urn:oasis:names:tc:SAML:2.0:assertion\"><SOAP-ENV:Header>" + assertion + "</SOAP-ENV:Header>"
				+ "<SOAP-ENV:Body><echo><in0>hello</in0></echo></SOAP-ENV:Body></SOAP-ENV:Envelope>");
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
		// A PERMIT comes first so the later requests show a decision is not carried over from an
		// earlier assertion.
		assertTrue(call("read").contains("Decision=PERMIT<"));
		String none = RunningContainer.post("SamlEchoString", "urn:echo", "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<SOAP-ENV:Header/><SOAP-ENV:Body><echo><in0>hello</in0></echo></SOAP-ENV:Body></SOAP-ENV:Envelope>");
		assertTrue(none, none.contains("<saml:AuthzDecisionStatement>Decision=INDETERMINATE<"));
		String evil = call("evil", "read");
		assertTrue(evil, evil.contains("<saml:AuthzDecisionStatement>Decision=INDETERMINATE<"));
		// the handler reads the Issuer element: an Issuer attribute is no issuer
		String attribute = post("<saml:Assertion Issuer=\"testSAML\"><saml:Subject><saml:NameID>alice</saml:NameID></saml:Subject></saml:Assertion>");
		assertTrue(attribute, attribute.contains("<saml:AuthzDecisionStatement>Decision=INDETERMINATE<"));
		// one that the handler cannot read, without a subject, gets a fault
		String unreadable = post("<saml:Assertion><saml:Issuer>testSAML</saml:Issuer></saml:Assertion>");
		// An assertion without a subject gets a fault and no decision.
		assertTrue(unreadable, unreadable.contains("<faultstring>Policy in process error: SamlEchoString</faultstring>"));
	}

	@Test
	public void samlTestJudgesTheAssertionOfItsFile() throws Exception {
		String printed = Printed.by(() -> SAMLTest.main(new String[0]));
		assertTrue(printed, printed.contains("AttributeStatement Assertion.") && printed.contains("PERMIT"));
	}
}
