/*
 * Maps XML signature digest URIs to MessageDigestExe implementations.
 */
package org.beltavex.ixdavia.rt.xsecurity.dig.algfactory;

import org.beltavex.ixdavia.rt.xsecurity.dig.algorithm.MD2DigestExe;
import org.beltavex.ixdavia.rt.xsecurity.dig.algorithm.MD5DigestExe;
import org.beltavex.ixdavia.rt.xsecurity.dig.algorithm.SHA256DigestExe;
import org.beltavex.ixdavia.rt.xsecurity.dig.algorithm.SHA384DigestExe;
import org.beltavex.ixdavia.rt.xsecurity.dig.algorithm.SHA512DigestExe;
import org.beltavex.ixdavia.rt.xsecurity.dig.algorithm.SHADigestExe;

public class MessageDigestFactory {
	 /**
	  * Returns a new instance on each call and never null. A null algorithm throws
	  * NullPointerException on the first equals.
	  */
	 public MessageDigestExe getDigestAlgorithm(String algorithm) {
		 MessageDigestExe digest = null; 
		 if(algorithm.equals("http://www.w3.org/2000/09/xmldsig#sha1")){
			 digest = new SHADigestExe();
		 }else if(algorithm.equals("http://www.w3.org/2000/09/xmldsig#sha256") || algorithm.equals("http://www.w3.org/2001/04/xmlenc#sha256")){
			 digest = new SHA256DigestExe();			 
		 }else if(algorithm.equals("http://www.w3.org/2000/09/xmldsig#sha384")){
			 digest = new SHA384DigestExe();			 
		 }else if(algorithm.equals("http://www.w3.org/2000/09/xmldsig#sha512")){
			 digest = new SHA512DigestExe();			 
		 }else if(algorithm.equals("http://www.w3.org/2000/09/xmldsig#MD2")){
			 digest = new MD2DigestExe();			 
		 }else if(algorithm.equals("http://www.w3.org/2000/09/xmldsig#MD5")){
			 digest = new MD5DigestExe();			 
		 }else{
			 // Unmatched URIs fall back to SHA-1. For example, "...#sha224" gives SHA-1.
			 digest = new SHADigestExe();
		 }
		return digest;
	 }
}
