/*
 * Returns a new SymEnc for an algorithm URI on each call, matching by exact string equality, so a
 * null uri throws NullPointerException.
 */
package org.beltavex.ixdavia.rt.xsecurity.enc.algfactory;

import org.beltavex.ixdavia.rt.xsecurity.enc.algorithm.AES_Enc;
import org.beltavex.ixdavia.rt.xsecurity.enc.algorithm.AES_Encc;
import org.beltavex.ixdavia.rt.xsecurity.enc.algorithm.DESede_Enc;

public class SymEncFactory {
	public SymEnc createEncryptionMethod(String uri) {
		String DESede_EncAlgorithm = "http://www.w3.org/2001/04/xmlenc#tripledes-cbc";
		String AES128_EncAlgorithm = "http://www.w3.org/2001/04/xmlenc#aes128-cbc";
		String AES192_EncAlgorithm = "http://www.w3.org/2001/04/xmlenc#aes192-cbc";
		String AES256_EncAlgorithm = "http://www.w3.org/2001/04/xmlenc#aes256-cbc";
		String AESc_EncAlgorithm = "http://www.w3.org/2001/04/xmlenc#aes-cbcc";

		SymEnc ea = null;

		if (uri.equals(DESede_EncAlgorithm) || uri.equals("http://www.w3.org/2001/04/xmlenc#3des-cbc")){
			ea = new DESede_Enc();
		}else if (uri.equals(AES128_EncAlgorithm) ||uri.equals(AES192_EncAlgorithm) || uri.equals(AES256_EncAlgorithm)){
			ea = new AES_Enc();
		}else if (uri.equals(AESc_EncAlgorithm)){
			ea=new AES_Encc();
		}else{
			ea=new AES_Encc();
		}
		 
		return ea;
	}
}
