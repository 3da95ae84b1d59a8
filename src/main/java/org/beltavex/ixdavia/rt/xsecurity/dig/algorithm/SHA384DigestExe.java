/*
 * Hashes a string with SHA-384 and returns the digest as Base64 text.
 */
package org.beltavex.ixdavia.rt.xsecurity.dig.algorithm;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

import org.beltavex.ixdavia.rt.xsecurity.dig.algfactory.MessageDigestExe;


public class SHA384DigestExe implements MessageDigestExe {

	public String encode(String signdata) {
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("SHA-384");
			
		} catch (NoSuchAlgorithmException e) {
			// Keeps only the message and drops the original exception.
			throw new RuntimeException(e.getMessage());
		}
		
		// getBytes uses the platform default charset, so results can differ across platforms.
		md.update(signdata.getBytes());
		byte b[] = md.digest();
		// The 48-byte digest becomes exactly 64 Base64 characters with no padding.
		String s = Base64.getEncoder().encodeToString(b);
		
		return s;
	}

}
