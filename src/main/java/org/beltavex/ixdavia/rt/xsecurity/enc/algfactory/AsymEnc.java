/*
 * Declares the key-file operations that AsymEncFactory returns implementations of.
 */
package org.beltavex.ixdavia.rt.xsecurity.enc.algfactory;

public interface AsymEnc {
	public String encWithPub(String s,String key);
	public String encWithPri(String s,String key,String psw);
}
