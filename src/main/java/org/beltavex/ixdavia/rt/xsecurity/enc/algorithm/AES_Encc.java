/*
 * Implements SymEnc over an AES object obtained from tConst. The Key arguments are ignored: each
 * instance uses the key field generated when it is built. Ciphertext travels as an ISO-8859-1
 * String, and both byte methods return null.
 */
package org.beltavex.ixdavia.rt.xsecurity.enc.algorithm;

import com.zenvaro.aes.AES;
import com.zenvaro.aes.AESObj;

import java.nio.charset.StandardCharsets;
import java.security.Key;

import org.beltavex.ixdavia.rt.xsecurity.enc.algfactory.SymEnc;
import org.beltavex.ixdavia.rt.xsecurity.util.tConst;

public class AES_Encc implements SymEnc {
	
	AES aes=tConst.aesexe();
	
	byte[] key=aes.Sym_Key_Gen(2, 100);
	
	/**
	 * encrypt passes this shared field to the library, while decrypt uses a fresh local instead.
	 */
	AESObj retLen=new AESObj();

	
	public String decrypt(String strMi, Key kkey){
		AESObj retLen=new AESObj();
		// ISO-8859-1 maps each char from 0 to 255 back to one byte, undoing the String form that
		// encrypt returns.
		byte[] miData=strMi.getBytes(StandardCharsets.ISO_8859_1);
		byte[] decData=aes.Sym_Data_Dec(miData, miData.length, key, 100, retLen);
		
		return new String(decData);
	}
	
	
    /** 
     * Not supported; always returns null.
     */  
    public byte[] decrypt(byte[] byteD, Key kkey) {  
       return null;
    }  
    
	public String encrypt(String strMing, Key kkey) {
		byte[] encData=aes.Sym_Data_Enc(strMing.getBytes(), strMing.getBytes().length, key, 100, retLen);
		aes.Sym_Data_Dec(encData, retLen.length, key, 100, retLen);
		return new String(encData, StandardCharsets.ISO_8859_1);
	}
	 
	 
	/** 
	 * Not supported; always returns null.
	 */  
	public byte[] encrypt(byte[] byteS,Key kkey) {  
		   return null;
	}  

}
