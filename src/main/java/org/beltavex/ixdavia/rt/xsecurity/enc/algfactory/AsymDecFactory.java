/*
 * Maps an algorithm URI to a new AsymDec: one URI selects RSA_Decc, and every other string,
 * including the plain RSA URI, yields RSA_Dec.
 */
package org.beltavex.ixdavia.rt.xsecurity.enc.algfactory;

import org.beltavex.ixdavia.rt.xsecurity.enc.algorithm.RSA_Dec;
import org.beltavex.ixdavia.rt.xsecurity.enc.algorithm.RSA_Decc;

public class AsymDecFactory {
	public AsymDec getDec(String alg){
		AsymDec tdec=null;
		if (alg.equals("http://www.w3.org/2000/09/xmldsig#rsa")){
			tdec=new RSA_Dec();
		}else if(alg.equals("http://www.w3.org/2000/09/xmldsig#rsac")){
			tdec=new RSA_Decc();
		}
		else{
			tdec=new RSA_Dec();
		}
		return tdec;
		
	}
}
