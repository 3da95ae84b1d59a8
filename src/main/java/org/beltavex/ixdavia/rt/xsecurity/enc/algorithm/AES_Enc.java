/*
 * Encrypts and decrypts with the JCE "AES" cipher; the String methods wrap the byte methods,
 * turning text into UTF-8 and ciphertext into Base64. Failures are printed rather than thrown and
 * come back as null, except in encrypt(String), which returns an empty string.
 */
package org.beltavex.ixdavia.rt.xsecurity.enc.algorithm;

import java.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;

import org.beltavex.ixdavia.rt.xsecurity.enc.algfactory.SymEnc;


public class AES_Enc implements SymEnc {
	public String decrypt(String strMi, Key kkey){
		
	        // base64 decoding
	        Base64.Decoder base64De = Base64.getMimeDecoder();
	        byte[] byteMing =null;
	        byte[] byteMi   =null;
	        String strMing  = "";
	        try {  
	            try {  
	                // The MIME decoder skips line breaks and other non-alphabet characters, so
	                // wrapped Base64 still decodes, as does the unbroken output of encrypt.
	                byteMi      = base64De.decode(strMi);  
	                byteMing    = decrypt(byteMi, kkey);  
	                // A null from the byte decrypt makes this constructor throw, and the catch
	                // turns that into a null result.
	                strMing     = new String(byteMing, "UTF8");  
	            } finally {  
	            	base64De  = null;  
	            	byteMing  = null;  
	            	byteMi    = null;  
	            }  
	        } catch (Exception e) {
	            e.printStackTrace();
	            strMing = null;
	        }  
	        return strMing;  
	}
	
    /** 
     * Decrypts raw bytes with AES.
     */  
    public byte[] decrypt(byte[] byteD, Key kkey) {  
    	Cipher cipher;
        byte[] byteFina = null;  

	        try {  
	            // Plain "AES" leaves mode and padding to the provider, so no IV is passed; encrypt
	            // uses the same name, which keeps the two sides matched.
	            cipher =Cipher.getInstance("AES") ;
	            cipher.init(Cipher.DECRYPT_MODE, kkey);  
	            byteFina = cipher.doFinal(byteD);  
	        } catch (Exception e) {  
	            e.printStackTrace();   
	        } finally {  
	            cipher = null;  
	        }  
   
        return byteFina;  
    }  
    
	/** 
	 * Encrypts a string and returns it Base64-encoded.
	 */  
	
	public String encrypt(String strMing, Key kkey) {  
	        byte[] byteMi = null;  
	        byte[] byteMing = null; 
	        String strMi = "";  

	        Base64.Encoder base64en = Base64.getEncoder();  
	        try {  
	            byteMing = strMing.getBytes("UTF8");  
	            byteMi = this.encrypt(byteMing,kkey);  
	            // Encoding a null array throws, so a failed byte encryption leaves strMi as the
	            // empty string.
	            strMi = base64en.encodeToString(byteMi);  
	        } catch (Exception e) {  
	            e.printStackTrace(); 
	        } finally {  
	            base64en  = null;  
	            byteMing  = null;  
	            byteMi    = null;  
	        }  
	        return strMi;    
	}
	 
	 
	/** 
	 * Encrypts raw bytes with AES.
	 */  
	public byte[] encrypt(byte[] byteS,Key kkey) {  
	        Cipher cipher;
	        byte[] byteFina = null; 

	        try {  
	        	cipher=Cipher.getInstance("AES") ;
	            cipher.init(Cipher.ENCRYPT_MODE, kkey);  
	            // With the default JDK padding, 5 input bytes give 16 output bytes and 16 input
	            // bytes give 32.
	            byteFina = cipher.doFinal(byteS);  
	        } catch (Exception e) {  
	            e.printStackTrace(); 
	        } finally {  
	            cipher = null;  
	        }  
	 
	        return byteFina;  
	}  

}
