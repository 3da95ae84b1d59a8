/*
 * Maps an algorithm URI to a new AsymEnc; the PKCS#1 v1.5 and OAEP URIs both yield the same
 * RSA_Enc class, and one further URI yields RSA_Decc.
 */
package org.beltavex.ixdavia.rt.xsecurity.enc.algfactory;

import org.beltavex.ixdavia.rt.xsecurity.enc.algorithm.RSA_Enc;
import org.beltavex.ixdavia.rt.xsecurity.enc.algorithm.RSA_Decc;

public class AsymEncFactory {
	public AsymEnc getDec(String alg){
		AsymEnc tdec=null;
		if (alg.equals("http://www.w3.org/2001/04/xmlenc#rsa-1.5")){ //1.5
			tdec=new RSA_Enc();
		}
		else if(alg.equals("http://www.w3.org/2001/04/xmlenc#rsa-oaep-mgf1p")){//oaepmgf1p
			tdec=new RSA_Enc();
		}else if(alg.equals("http://www.w3.org/2000/09/xmldsig#rsac")){
			tdec=new RSA_Decc();
		}else{
			// An unknown URI prints a notice to standard output and then falls back to RSA_Enc.
			System.out.println("** no siutable Asym Encryption algorithm,setting default");
			tdec=new RSA_Enc();
		}
		return tdec;
		
	}
}
