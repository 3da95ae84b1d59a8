package org.beltavex.ixdavia.rt.xsecurity.dig.algorithm;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import org.beltavex.ixdavia.rt.xsecurity.dig.algfactory.MessageDigestExe;

/**
 * A digest by a JDK algorithm, encoded as MD2DigestExe encodes its own: the
 * Base64 of the digest bytes.
 */
public class JdkDigestExe implements MessageDigestExe {

	/**
	 * A JDK MessageDigest name, such as "SHA-256".
	 */
	private final String algorithm;

	protected JdkDigestExe(String algorithm) {
		this.algorithm = algorithm;
	}

	public String encode(String signdata) {
		MessageDigest md;
		try {
			// A fresh instance is made on every call, so encode keeps no state between calls.
			md = MessageDigest.getInstance(algorithm);
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e.getMessage());
		}
		// getBytes uses the platform default charset, so non-ASCII input can digest differently on
		// different platforms.
		md.update(signdata.getBytes());
		byte b[] = md.digest();
		return Base64.getEncoder().encodeToString(b);
	}
}
