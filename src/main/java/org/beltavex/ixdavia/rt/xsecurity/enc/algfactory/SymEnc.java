/*
 * Declares symmetric encryption and decryption for both String and byte-array data, each keyed by
 * a java.security.Key.
 */
package org.beltavex.ixdavia.rt.xsecurity.enc.algfactory;

import java.security.Key;

public interface SymEnc {

	
	public String encrypt(String strMing, Key kkey);
	public String decrypt(String strMi, Key kkey);
	
	public byte[] encrypt(byte[] byteS, Key kkey);
	public byte[] decrypt(byte[] byteD, Key kkey);
}
