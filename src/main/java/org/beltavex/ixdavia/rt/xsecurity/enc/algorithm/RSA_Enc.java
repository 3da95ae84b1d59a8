/*
 * Encrypts text by raw RSA exponentiation. The UTF-8 bytes become a non-negative number m, and the
 * result is c = m^e mod n, with e taken from a certificate's public key or from a private key's
 * exponent. Most methods return the decimal digits of c Base64-encoded, while encpri returns the
 * bare digits. Static methods throw their failures; instance methods print the ones they catch and
 * return null. The two-argument encWithPri is outside AsymEnc, so only callers holding an RSA_Enc
 * reach it.
 */
package org.beltavex.ixdavia.rt.xsecurity.enc.algorithm;

import java.util.Base64;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.math.BigInteger;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.interfaces.RSAKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

import org.beltavex.ixdavia.rt.xsecurity.enc.algfactory.AsymEnc;


public class RSA_Enc implements AsymEnc {
	public static String encpub(String str,String asymKey) throws Exception{//outputBASE64 after encode
		String s=str;
		CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
		FileInputStream fis = new FileInputStream(asymKey);
		Certificate cert = certFactory.generateCertificate(fis);
		RSAPublicKey pbk=(RSAPublicKey)cert.getPublicKey();
		BigInteger e=pbk.getPublicExponent();
		BigInteger n=pbk.getModulus();
		byte[] ptext=s.getBytes("UTF8");
		// Signum 1 keeps a leading byte of 0x80 or more positive. For "A", m = 65; with a toy key
		// of n = 3233 and e = 17, c = 2790, and the output is the Base64 of "2790", which is
		// "Mjc5MA==". Empty input gives m = 0 and the output "MA==" for "0".
		BigInteger m=new BigInteger(1, ptext);
		// m must be below n; a larger message is reduced modulo n and does not round-trip, so the
		// plaintext must be shorter than the modulus in bytes.
		BigInteger c=m.modPow(e, n);
		
        Base64.Encoder base64en = Base64.getEncoder();  

        String cs=c.toString();
        
        // The digits are ASCII, so the default charset does not affect these bytes.
        byte[] csb=cs.getBytes();
        
        String strMi = base64en.encodeToString(csb); 
        return strMi;
	}
	
	public static String encpri(String str,String asymKey) throws Exception{
		String s=str;
		FileInputStream f = new FileInputStream(asymKey);
		ObjectInputStream b = new ObjectInputStream(f);
		RSAPrivateKey pbk=(RSAPrivateKey)b.readObject();
		BigInteger e=pbk.getPrivateExponent();
		BigInteger n=pbk.getModulus();
		
		byte[] ptext=s.getBytes("UTF8");
		BigInteger m=new BigInteger(1, ptext);
		
		BigInteger c=m.modPow(e, n);
		// No Base64 here; RSA_Dec.decpub parses this decimal string as it is.
		return c.toString();
        
	}
	
	public String encWithPri(String s,String key){
		
		FileInputStream f;
		try {
			f = new FileInputStream(key);
			ObjectInputStream b;
			try {
				b = new ObjectInputStream(f);
				try {
					// The file must hold a Java-serialized RSAPrivateKey; any other object type
					// throws ClassCastException, which is not caught.
					RSAPrivateKey pbk=(RSAPrivateKey)b.readObject();
					BigInteger e=pbk.getPrivateExponent();
					BigInteger n=pbk.getModulus();
					
					byte[] ptext=s.getBytes("UTF8");
					BigInteger m=new BigInteger(1, ptext);
					
					BigInteger c=m.modPow(e, n);
					
			        Base64.Encoder base64en = Base64.getEncoder();  

			        String cs=c.toString();
			        
			        byte[] csb=cs.getBytes();
			        
			        String strMi = base64en.encodeToString(csb); 
			        return strMi;
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	public String encWithPub(String s,String key){
		String asymKey=key;
		try {
			CertificateFactory certFactory;
			certFactory = CertificateFactory.getInstance("X.509");
			FileInputStream fis=new FileInputStream(asymKey);
			Certificate cert=certFactory.generateCertificate(fis);
			RSAPublicKey pbk=(RSAPublicKey)cert.getPublicKey();
			BigInteger e=pbk.getPublicExponent();
			BigInteger n=pbk.getModulus();
			byte[] ptext=s.getBytes("UTF8");
			
			BigInteger m=new BigInteger(1, ptext);
			BigInteger c=m.modPow(e, n);
			
	        Base64.Encoder base64en = Base64.getEncoder();  

	        String cs=c.toString();
	        
	        byte[] csb=cs.getBytes();
	        
	        String strMi = base64en.encodeToString(csb); 
	        return strMi;
		} catch (CertificateException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public String encWithPri(String s,String key,String psw){
		try {
			String asymKey=key;
			FileInputStream input=new FileInputStream(asymKey);
			KeyStore keyStore = KeyStore.getInstance("JKS");
			// A wrong store password makes load throw IOException, which is caught below and
			// yields null.
			keyStore.load(input, psw.toCharArray());
			input.close();
			// The entry is read from alias "server" with the store password as the key password; a
			// missing alias yields null and then an uncaught NullPointerException.
			PrivateKey pbk=(PrivateKey)keyStore.getKey("server", psw.toCharArray());
			BigInteger e=((RSAPrivateKey)pbk).getPrivateExponent();
			BigInteger n=((RSAKey)pbk).getModulus();
			
			byte[] ptext=s.getBytes("UTF8");
			BigInteger m=new BigInteger(1, ptext);
			
			BigInteger c=m.modPow(e, n);
			
	        Base64.Encoder base64en = Base64.getEncoder();  

	        String cs=c.toString();
	        
	        byte[] csb=cs.getBytes();
	        
	        String strMi = base64en.encodeToString(csb); 
	        return strMi;
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (KeyStoreException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (CertificateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (UnrecoverableKeyException e) {
			e.printStackTrace();
		}
		
		return null;
	}
}
