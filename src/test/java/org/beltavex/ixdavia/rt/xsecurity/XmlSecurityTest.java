/*
 * Runs the two round-trip demo programs of the XML-security library and checks the signer they
 * print. It then calls the algorithms beneath them directly: RSA with the build's certificate and
 * keystore, and the symmetric ciphers from SymEncFactory with keys from EncryptedData.getKey. It
 * also covers an AES variant that takes no Java key, two demonstration main classes run in child
 * JVMs, and the digest factory compared against java.security.MessageDigest. The tests share only
 * the keystore and certificate paths.
 */
package org.beltavex.ixdavia.rt.xsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.MessageDigest;
import java.util.Base64;

import org.beltavex.ixdavia.Printed;
import org.beltavex.ixdavia.rt.xsecurity.dig.algfactory.MessageDigestFactory;
import org.beltavex.ixdavia.rt.xsecurity.enc.EncryptedData;
import org.beltavex.ixdavia.rt.xsecurity.enc.algfactory.SymEnc;
import org.beltavex.ixdavia.rt.xsecurity.enc.algfactory.SymEncFactory;
import org.beltavex.ixdavia.rt.xsecurity.enc.algorithm.RSA_Dec;
import org.beltavex.ixdavia.rt.xsecurity.enc.algorithm.RSA_Enc;
import org.beltavex.ixdavia.rt.xsecurity.test.LocalTest;
import org.beltavex.ixdavia.rt.xsecurity.test.SecureTest;
import org.beltavex.ixdavia.rt.xsecurity.util.tConst;
import org.junit.Test;

/**
 * The XML-security library: the two round-trip programs, and the algorithms
 * under them with the keystore and certificate that the build makes.
 */
public class XmlSecurityTest {

	private static final String KEYSTORE = tConst.folder + "server.keystore";
	private static final String CERTIFICATE = tConst.folder + "server.cer";

	@Test
	public void localAndSecureTestProgramsCheckTheSignerAfterDecryption() throws Exception {
		// Printed.by captures what each program prints. Both must report the expected signer id
		// after decryption and never the "wrong person" message.
		for (Printed.Program program : new Printed.Program[] { () -> LocalTest.main(new String[0]),
				() -> SecureTest.main(new String[0]) }) {
			String printed = Printed.by(program);
			assertTrue(printed, printed.contains("<id>zhejiang</id>"));
			assertFalse(printed, printed.contains("wrong person"));
		}
	}

	@Test
	public void rsaEncryptsWithTheCertificateAndSignsWithTheKeystore() {
		String secret = "k3y-string-24-characters";
		// Encrypting with the certificate's public key must be undone with the keystore's private
		// key. The next pair does the reverse, which is how a signature is made and checked.
		String encrypted = new RSA_Enc().encWithPub(secret, CERTIFICATE);
		assertEquals(secret, new RSA_Dec().encWithPri(encrypted, KEYSTORE, "password"));
		String signature = new RSA_Enc().encWithPri("digest", KEYSTORE, "password");
		assertEquals("digest", new RSA_Dec().encWithPub(signature, CERTIFICATE));

		// The signature decodes to a decimal integer. Adding one and re-encoding gives a
		// well-formed but different signature, which must not decode back to "digest".
		String tampered = Base64.getEncoder().encodeToString(
				new BigInteger(new String(Base64.getDecoder().decode(signature))).add(BigInteger.ONE).toString().getBytes());
		assertNotEquals("digest", new RSA_Dec().encWithPub(tampered, CERTIFICATE));
		// A keystore path that does not exist makes encWithPri return null rather than throw.
		assertNull("no keystore, no signature", new RSA_Enc().encWithPri("digest", tConst.folder + "none.keystore", "password"));
	}

	@Test
	public void symmetricKeysMadeFromTheSameStringOpenEachOther() {
		String[] algorithms = { "http://www.w3.org/2001/04/xmlenc#tripledes-cbc", "http://www.w3.org/2001/04/xmlenc#3des-cbc",
				"http://www.w3.org/2001/04/xmlenc#aes128-cbc", "http://www.w3.org/2001/04/xmlenc#aes192-cbc",
				"http://www.w3.org/2001/04/xmlenc#aes256-cbc" };
		for (String algorithm : algorithms) {
			SymEnc cipher = new SymEncFactory().createEncryptionMethod(algorithm);
			// Two separate EncryptedData instances make keys from the same string that open each
			// other's ciphertext. So the key depends only on the string and the algorithm URI.
			Key senders = new EncryptedData().getKey("abcdefghijklmnopqrstuvwx", algorithm);
			Key receivers = new EncryptedData().getKey("abcdefghijklmnopqrstuvwx", algorithm);
			String encrypted = cipher.encrypt("<in0>hello</in0>", senders);
			assertEquals(algorithm, "<in0>hello</in0>", cipher.decrypt(encrypted, receivers));
			// The reversed string gives a different key. Decrypting with it must return without
			// throwing, and must return something other than the plaintext.
			Key other = new EncryptedData().getKey("xwvutsrqponmlkjihgfedcba", algorithm);
			assertNotEquals(algorithm, "<in0>hello</in0>", cipher.decrypt(encrypted, other));
		}
		// The one-argument getKey, given an 8-character string, makes a key that the 3DES cipher
		// accepts. A second key made from the same string decrypts what the first one encrypted.
		Key des = new EncryptedData().getKey("abcdefgh");
		SymEnc tripleDes = new SymEncFactory().createEncryptionMethod("http://www.w3.org/2001/04/xmlenc#3des-cbc");
		assertEquals("x", tripleDes.decrypt(tripleDes.encrypt("x", des), new EncryptedData().getKey("abcdefgh")));
	}

	@Test
	public void theNativeAesOfAesccDecryptsWhatAnotherInstanceEncrypted() {
		String aesc = "http://www.w3.org/2001/04/xmlenc#aes-cbcc";
		// This cipher takes null for its key in both directions, and a separate instance decrypts
		// the result. The instances therefore agree without sharing any Java key object.
		String encrypted = new SymEncFactory().createEncryptionMethod(aesc).encrypt("<in0>hello</in0>", null);
		assertNotEquals("<in0>hello</in0>", encrypted);
		assertEquals("<in0>hello</in0>", new SymEncFactory().createEncryptionMethod(aesc).decrypt(encrypted, null));
		try {
			// Only the first 64 characters of the ciphertext are kept and "00" is appended.
			// Decryption must then throw IllegalArgumentException, which also requires the
			// ciphertext to be at least 64 characters long.
			new SymEncFactory().createEncryptionMethod(aesc).decrypt(encrypted.substring(0, 64) + "00", null);
			fail("a changed text does not decrypt");
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void theNativeLibraryDemonstrationsSucceed() throws Exception {
		// Each pair holds a main class and the text its output must end with.
		for (String[] program : new String[][] { { "com.zenvaro.aes.AES", "Sucess\n" }, { "com.zenvaro.rsa.RSA", "Sucess!\n" } }) {
			// The child gets GBK as its file encoding and the parent's library path, so native
			// libraries load. Its output is decoded with that same charset below.
			Process java = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dfile.encoding=GBK",
					"-Djava.library.path=" + System.getProperty("java.library.path"), "-cp",
					System.getProperty("java.class.path"), program[0]).redirectErrorStream(true).start();
			// Output is read fully before waitFor(), so the child cannot stall on a full pipe. A
			// non-zero exit fails the test with the printed text.
			String printed = new String(java.getInputStream().readAllBytes(), "GBK");
			assertEquals(printed, 0, java.waitFor());
			assertTrue(printed, printed.endsWith(program[1]));
		}
	}

	@Test
	public void digestsFollowTheirAlgorithmUris() throws Exception {
		// Each pair holds a signature or encryption URI and its JCA algorithm name. The unknown
		// URN is expected to fall back to SHA-1.
		String[][] uris = { { "http://www.w3.org/2000/09/xmldsig#sha1", "SHA-1" },
				{ "http://www.w3.org/2001/04/xmlenc#sha256", "SHA-256" },
				{ "http://www.w3.org/2000/09/xmldsig#sha384", "SHA-384" },
				{ "http://www.w3.org/2000/09/xmldsig#sha512", "SHA-512" }, { "http://www.w3.org/2000/09/xmldsig#MD5", "MD5" },
				{ "http://www.w3.org/2000/09/xmldsig#MD2", "MD2" }, { "urn:unknown", "SHA-1" } };
		for (String[] uri : uris) {
			// encode() must equal Base64 of the JCA digest of the UTF-8 bytes, checked here on an
			// ASCII input.
			byte[] digest = MessageDigest.getInstance(uri[1]).digest("<Body/>".getBytes(StandardCharsets.UTF_8));
			String expected = Base64.getEncoder().encodeToString(digest);
			assertEquals(uri[0], expected, new MessageDigestFactory().getDigestAlgorithm(uri[0]).encode("<Body/>"));
		}
	}
}
