/*
 * Contract that turns a string into a digest string.
 */
package org.beltavex.ixdavia.rt.xsecurity.dig.algfactory;

public interface MessageDigestExe {
	public String encode(String signdata);
}
