/*
 * Fixes the JDK digest algorithm to SHA-1 and inherits the encoding unchanged.
 */
package org.beltavex.ixdavia.rt.xsecurity.dig.algorithm;

/**
 * The SHA-1 digest.
 */
public class SHADigestExe extends JdkDigestExe {

	public SHADigestExe() {
		super("SHA-1");
	}
}
