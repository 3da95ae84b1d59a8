/*
 * Fixes the JDK digest algorithm to SHA-256 and inherits the encoding unchanged.
 */
package org.beltavex.ixdavia.rt.xsecurity.dig.algorithm;

/**
 * The SHA-256 digest.
 */
public class SHA256DigestExe extends JdkDigestExe {

	public SHA256DigestExe() {
		super("SHA-256");
	}
}
