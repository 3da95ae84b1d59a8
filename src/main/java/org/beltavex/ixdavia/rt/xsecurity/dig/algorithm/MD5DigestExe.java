/*
 * Fixes the JDK digest algorithm to MD5 and inherits the encoding unchanged.
 */
package org.beltavex.ixdavia.rt.xsecurity.dig.algorithm;

/**
 * The MD5 digest.
 */
public class MD5DigestExe extends JdkDigestExe {

	public MD5DigestExe() {
		super("MD5");
	}
}
