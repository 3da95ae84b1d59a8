/*
 * Reverses the number format of RSA_Enc. The input holds the decimal digits of c, Base64-wrapped
 * except in decpub. Each method computes m = c^d mod n with a key loaded from a file: a serialized
 * key object, a JKS entry under alias "server" or an X.509 certificate. The bytes of m then become
 * chars one per byte, so multi-byte UTF-8 text is not decoded back.
 */
package org.beltavex.ixdavia.rt.xsecurity.enc.algorithm;

import java.util.Base64;

import java.io.FileInputStream;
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

import org.beltavex.ixdavia.rt.xsecurity.enc.algfactory.AsymDec;


public class RSA_Dec implements AsymDec {
	public static String decpri(String s,String asymKey) throws Exception{
	    Base64.Decoder base64De = Base64.getMimeDecoder();
	    byte[] sss = base64De.decode(s);
		String ctext=new String(sss);
		// The decoded bytes must be decimal digits; otherwise new BigInteger throws
		// NumberFormatException, which propagates out of every method here.
		BigInteger c= new BigInteger(ctext);
		
		FileInputStream f = new FileInputStream(asymKey);
		ObjectInputStream b = new ObjectInputStream(f);
		RSAPrivateKey  prk = (RSAPrivateKey)b.readObject();
	    
		BigInteger d = prk.getPrivateExponent();
	    BigInteger n = prk.getModulus();


	    BigInteger m = c.modPow(d, n);
	    
	    // toByteArray adds a sign byte when the top bit is set: m = 200 gives {0x00, 0xC8}, so the
	    // result gains a leading zero char. Leading zero bytes of the original message are lost.
	    byte [] mt = m.toByteArray();
	    String ss=new String();
	    // Casting a signed byte sign-extends it: 0xC8 becomes char 0xFFC8 here, whereas encWithPri
	    // masks with 0xFF and gets 0x00C8.
	    for (int i=0; i<mt.length; i++) ss=ss+ (char)mt[i];
		return ss;
	}
	
	public static String decpub(String s,String asymKey) throws Exception{
		String ctext=s;
		// decpub takes the decimal string directly, matching RSA_Enc.encpri, which returns it
		// without Base64.
		BigInteger c= new BigInteger(ctext);
		FileInputStream f = new FileInputStream(asymKey);
		ObjectInputStream b = new ObjectInputStream(f);
		RSAPublicKey  prk = (RSAPublicKey)b.readObject();
		BigInteger d = prk.getPublicExponent();
	    BigInteger n = prk.getModulus();
		BigInteger m = c.modPow(d, n);
	    byte [] mt = m.toByteArray();
	    String ss=new String();
	    for (int i=0; i<mt.length; i++) ss=ss+ (char)mt[i];
		return ss;
	}
	
	public String encWithPri(String s,String key,String psw){
		String asymKey=key;
		Base64.Decoder base64De = Base64.getMimeDecoder();
		try{
		    byte[] sss = base64De.decode(s);
			String ctext=new String(sss);
			BigInteger c= new BigInteger(ctext);
			
			FileInputStream input=new FileInputStream(asymKey);
			try {
				KeyStore keyStore=KeyStore.getInstance("JKS");
				try {
					// A wrong password makes load throw IOException, which makes the method return
					// the string "false".
					keyStore.load(input, psw.toCharArray());
					input.close();
					try {
						// The key password must equal the store password; a missing "server" alias
						// gives null and then a NullPointerException that is not caught.
						PrivateKey prk=(PrivateKey)keyStore.getKey("server", psw.toCharArray());
						BigInteger d=((RSAPrivateKey)prk).getPrivateExponent();
						BigInteger n=((RSAKey)prk).getModulus();
						BigInteger m=c.modPow(d, n);
						byte[] mt=m.toByteArray();
						String ss=new String();
						for(int i=0;i<mt.length;i++) ss=ss+(char)(mt[i] & 0xFF);
						return ss;
					} catch (UnrecoverableKeyException e) {
						e.printStackTrace();
					}
					
				} catch (NoSuchAlgorithmException e) {
					e.printStackTrace();
				} catch (CertificateException e) {
					e.printStackTrace();
				}
			} catch (KeyStoreException e1) {
				e1.printStackTrace();
			}
		}catch(IOException e){
			return "false";
		}
		// Keystore and algorithm failures are printed and also end here with "false", not null as
		// in encWithPub.
		return "false";
	}
	
	public String encWithPub(String s,String key){
		Base64.Decoder base64De = Base64.getMimeDecoder();
		try {
			byte[] sss=base64De.decode(s);
			String ctext=new String(sss);
			BigInteger c= new BigInteger(ctext);
			CertificateFactory certFactory;
			certFactory = CertificateFactory.getInstance("X.509");
			FileInputStream fis=new FileInputStream(key);
			Certificate cert=certFactory.generateCertificate(fis);
			// A certificate whose key is not RSA throws ClassCastException, which is not caught.
			RSAPublicKey prk=(RSAPublicKey)cert.getPublicKey();
			BigInteger d=prk.getPublicExponent();
			BigInteger n=prk.getModulus();
			BigInteger m=c.modPow(d, n);
			byte [] mt=m.toByteArray();
			String ss=new String();
			for(int i=0;i<mt.length;i++) ss=ss+(char)mt[i];
			return ss;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (CertificateException e) {
			e.printStackTrace();
		}
		return null;
	}
}
