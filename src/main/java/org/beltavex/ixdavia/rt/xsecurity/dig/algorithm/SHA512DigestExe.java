/*
 * Fixes the JDK digest algorithm to SHA-512 and inherits the encoding unchanged.
 */
package org.beltavex.ixdavia.rt.xsecurity.dig.algorithm;

/**
 * The SHA-512 digest.
 */
public class SHA512DigestExe extends JdkDigestExe {

	public SHA512DigestExe() {
		super("SHA-512");
	}
}
