/*
 * Drives the SecureEchoString service on the running container from end to end. The client signs
 * the SOAP Body with SinatureHandler and then encrypts the signed envelope with EncHandler against
 * server.cer. It posts the result and opens the reply with DecryptionHandler and server.keystore.
 * SignAnaHandler then recovers the reply's signer. A chosen SignatureValue can be written over the
 * real one to test refusal. The last test deploys a sign-only copy of the service by zipping a
 * rewritten WSDL and service.xml into a .wsar archive.
 */
package org.beltavex.ixdavia.rt.xsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.beltavex.ixdavia.RunningContainer;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.MetasetParserFactory;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.handler.DecryptionHandler;
import org.beltavex.ixdavia.rt.xsecurity.handler.EncHandler;
import org.beltavex.ixdavia.rt.xsecurity.handler.SignAnaHandler;
import org.beltavex.ixdavia.rt.xsecurity.handler.SinatureHandler;
import org.beltavex.ixdavia.rt.xsecurity.util.tConst;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * SecureEchoString on the running container: its WSDL asks for signed and
 * encrypted bodies, so the security policy configer gives it the security
 * processor. The client signs and encrypts with the project's handlers, as
 * LocalTest does, and opens the reply with them.
 */
public class SecureEchoStringTest {

	/**
	 * The same RSA URI serves as the key-transport algorithm for encryption and as the signing
	 * algorithm in signed(). TRIPLEDES encrypts the content, and SHA1 is the digest.
	 */
	private static final String RSA = "http://www.w3.org/2001/04/xmlenc#rsa-1_5";
	private static final String TRIPLEDES = "http://www.w3.org/2001/04/xmlenc#tripledes-cbc";
	private static final String SHA1 = "http://www.w3.org/2000/09/xmldsig#sha1";
	/** An echo request that is neither signed nor encrypted. */
	private static final String UNSIGNED = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">"
			+ "<soapenv:Body><echo><in0>hello</in0></echo></soapenv:Body></soapenv:Envelope>";

	@BeforeClass
	public static void start() throws Exception {
		RunningContainer.ensureStarted();
	}

	/** The signed and encrypted request; a given signature value replaces the real one. */
	private static String request(String text, String signatureValue) throws Exception {
		// Encryption wraps the output of signed(), so the signature sits inside what is encrypted.
		// The reply is opened below with the matching server.keystore.
		EncHandler encrypter = new EncHandler();
		encrypter.init(RSA, tConst.folder + "server.cer", TRIPLEDES);
		return encrypter.process(signed(text, signatureValue)).toXML();
	}

	private static Metaset signed(String text, String signatureValue) throws Exception {
		MetasetBuilder builder = MetasetBuilder.getInstance();
		// The text is spliced into the XML without escaping, so callers must pass XML-safe text.
		Metaset soap = MetasetParserFactory.getMetasetParser().parseXMLString(
				"<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Header/>"
						+ "<soapenv:Body><echo><in0>" + text + "</in0></echo></soapenv:Body></soapenv:Envelope>");
		// The Body is taken out of the envelope and put under an "operation" element. That is the
		// shape the signature handler takes, with ".\\Body" naming the signed part relative to it.
		Metaset operation = builder.newMetaset("operation");
		Metaset body = soap.element("Body");
		body.detach();
		operation.add(body);
		SinatureHandler signer = new SinatureHandler();
		signer.init(RSA, ".\\Body", SHA1, soap.attributes());
		// The handler returns the envelope with a Security header that carries the signature over
		// the Body.
		Metaset signed = signer.process(builder.newMetaset("HandlerLinks"), operation, soap.getQName());
		signed.addNamespace("wsu", "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd");
		// The replacement happens after signing, so the digests stay correct but the signature
		// value no longer matches them.
		if (signatureValue != null)
			signed.filter(".\\Header\\Security\\Signature\\SignatureValue").car().setText(signatureValue);
		return signed;
	}

	@Test
	public void signedEncryptedRequestGetsASignedEncryptedReply() throws Exception {
		String request = request("hello", null);
		// The plaintext "hello" must be gone once the message is encrypted.
		assertTrue(request, !request.contains("hello") && request.contains("EncryptedData"));
		String reply = RunningContainer.post("SecureEchoString", "urn:echo", request);
		assertTrue(reply, !reply.contains("hello") && reply.contains("CipherValue"));

		Metaset replyMt = MetasetParserFactory.getMetasetParser().parseXMLString(reply);
		DecryptionHandler decrypter = new DecryptionHandler();
		// The reply is decrypted with the server's private keystore, using the namespace
		// attributes read from the reply itself.
		decrypter.init(RSA, tConst.folder + "server.keystore", replyMt.attributes(), "soap");
		Metaset opened = decrypter.process(replyMt, TRIPLEDES);
		assertEquals("hello", opened.element("Body").element("echoResponse").elementText("echoReturn"));
		// The signer's id is read from the decrypted reply, so the reply was signed under the
		// server certificate's identity.
		assertEquals("zhejiang", signer(opened));
	}

	/** The signer that the project's own verifier finds for a reply's signed Body; it takes the Header and Body out of the reply. */
	private static String signer(Metaset reply) throws Exception {
		// The reply is split the way signed() built it: every Header block goes under HandlerLinks
		// and the Body goes under operation. This changes the passed reply, leaving it with
		// neither Header blocks nor a Body.
		MetasetBuilder builder = MetasetBuilder.getInstance();
		Metaset links = builder.newMetaset("HandlerLinks");
		for (Metaset block : reply.element("Header").elements()) {
			block.detach();
			links.add(block);
		}
		Metaset operation = builder.newMetaset("operation");
		Metaset body = reply.element("Body");
		body.detach();
		operation.add(body);
		SignAnaHandler verifier = new SignAnaHandler();
		// The signature is verified against the public certificate, over the same ".\\Body" path
		// and digest that the signer used.
		verifier.init(tConst.folder + "server.cer", "http://www.w3.org/2000/09/xmldsig#rsa", SHA1, ".\\Body");
		// The first element of the verifier's result holds the signer's id as its text.
		return verifier.process(links, operation, reply.getQName()).car().getText();
	}

	@Test
	public void anUnsignedOrTamperedRequestIsRefusedWithAFault() throws Exception {
		String plain = RunningContainer.post("SecureEchoString", "urn:echo", UNSIGNED);
		// A request with no security header is stopped by the policy processor, and the fault
		// names the service.
		assertTrue(plain, plain.contains("<faultstring>Policy in process error: SecureEchoString</faultstring>"));
		// Signature values are Base64 of a decimal number, as the RSA test in XmlSecurityTest
		// shows. Base64 of "12345" is therefore well formed, but it does not verify.
		String forged = Base64.getEncoder().encodeToString("12345".getBytes(StandardCharsets.US_ASCII));
		String reply = RunningContainer.post("SecureEchoString", "urn:echo", request("hello", forged));
		// the signature handler's own fault, and not the service's answer
		assertTrue(reply, reply.contains("<faultcode>Client</faultcode><faultstring>Sorry,your id is worry!") && !reply.contains("hello"));
	}

	/** SignedEchoString, SecureEchoString whose policy only signs: a signed request runs, an unsigned or altered one is refused. */
	@Test
	public void aSignOnlyServiceRunsASignedRequestOnly() throws Exception {
		ByteArrayOutputStream wsar = new ByteArrayOutputStream();
		// Each of the two entries is renamed from Secure to Signed under META-INF. Its text has
		// the service name replaced and the EncryptedParts policy block cut out. The (?s) flag
		// lets .* cross line breaks, so a block spanning several lines is removed too.
		try (ZipOutputStream zip = new ZipOutputStream(wsar)) {
			for (String name : new String[] { "SecureEchoString.wsdl", "service.xml" }) {
				zip.putNextEntry(new ZipEntry("META-INF/" + name.replace("Secure", "Signed")));
				zip.write(new String(Files.readAllBytes(new File("services/SecureEchoString/META-INF/" + name).toPath()), StandardCharsets.UTF_8)
						.replace("SecureEchoString", "SignedEchoString").replaceAll("(?s)<sp:EncryptedParts>.*</sp:EncryptedParts>", "")
						.getBytes(StandardCharsets.UTF_8));
			}
		}
		// The archive is written under target first and then renamed into the deploy folder. This
		// way the deploy folder never holds a partly written archive.
		File archive = new File("deploy/wsservices/SignedEchoString.wsar");
		Files.write(new File("target/SignedEchoString.wsar").toPath(), wsar.toByteArray());
		assertTrue(new File("target/SignedEchoString.wsar").renameTo(archive));
		try {
			String request = signed("hello", null).toXML();
			String reply = "";
			// The loop retries up to 60 times with a 500 ms pause, about 30 seconds, until the new
			// service has been deployed and answers with echoReturn.
			for (int i = 0; i < 60 && !reply.contains("echoReturn"); i++) {
				Thread.sleep(500);
				reply = RunningContainer.post("SignedEchoString", "urn:echo", request);
			}
			Metaset replyMt = MetasetParserFactory.getMetasetParser().parseXMLString(reply);
			assertEquals("hello", replyMt.element("Body").element("echoResponse").elementText("echoReturn"));
			assertEquals("zhejiang", signer(replyMt));
			String plain = RunningContainer.post("SignedEchoString", "urn:echo", UNSIGNED);
			assertTrue(plain, plain.contains("<faultstring>Policy in process error: SignedEchoString</faultstring>"));
			// Changing the Body text after signing breaks its digest. The signature handler's
			// fault comes back, and the altered text is not echoed.
			String altered = RunningContainer.post("SignedEchoString", "urn:echo", request.replace(">hello<", ">hellx<"));
			assertTrue(altered, altered.contains("<faultstring>Sorry,your id is worry!") && !altered.contains("hellx"));
		} finally {
			// Deleting the archive keeps the sign-only service out of later runs.
			archive.delete();
		}
	}
}
