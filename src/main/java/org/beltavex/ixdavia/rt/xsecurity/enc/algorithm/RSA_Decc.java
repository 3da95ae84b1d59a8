/*
 * Runs RSA operations through the RSA object that tConst supplies, using exponent and modulus
 * strings held in fields; encWithPri calls RSA_Data_Dec with E and N, and encWithPub calls
 * RSA_Data_Enc with D and N.
 */
package org.beltavex.ixdavia.rt.xsecurity.enc.algorithm;

import com.zenvaro.rsa.RSA;

import org.beltavex.ixdavia.rt.xsecurity.enc.algfactory.AsymDec;
import org.beltavex.ixdavia.rt.xsecurity.enc.algfactory.AsymEnc;
import org.beltavex.ixdavia.rt.xsecurity.util.tConst;

public class RSA_Decc implements AsymDec, AsymEnc{
	
	
	/**
	 * Built once per instance and shared by both methods.
	 */
	RSA rsa=tConst.rsaexe();
	
	String D="10001";
	String E="RSA_PRIVATE_EXPONENT_HEX_PLACEHOLDER";

	/**
	 * Modulus common to both methods.
	 */
	String N="14BC88F8F4F502D88907B9085EBA3EA9E906C5D316067CEA69242F1D910E0CA19D1999C0ECD6BEC630764AD5DB96879D483F6C1B44E3F7A033DF51051660E4E5BB679D3C02F47B1E9940C904357AA976DD2C6ADA5998BD0817746FFB6C4D74948714DBC1A6A223900845135F7F03CD6A03631FA220A39F06B136700641193AD9";
	
	public String encWithPri(String s,String key,String psw){
		String fin=rsa.RSA_Data_Dec(E, N, s);
		return fin;
		
	}
	
	public String encWithPub(String s,String key){
		String out=rsa.RSA_Data_Enc(D, N, s);
		return out;
	}
}
