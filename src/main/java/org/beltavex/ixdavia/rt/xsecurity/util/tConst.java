/*
 * Gathers file paths relative to the working directory under conf/WSSecureFiles and dot-rooted
 * element paths whose steps are separated by backslashes, along with shared RSA and AES objects
 * that are made lazily. In Java source each \\ is one backslash, so sig_userName holds
 * .\Security\UserName. Several fields share a value, such as sig_algName and ansig_algName, yet
 * each is its own field. Both factory methods lock on the class, so concurrent first calls build
 * at most one object each.
 */
package org.beltavex.ixdavia.rt.xsecurity.util;

import com.zenvaro.aes.AES;
import com.zenvaro.rsa.RSA;

import java.io.File;

public class tConst {
	/**
	 * Two identical base folders, relative to the working directory.
	 */
	public  static  String folder="conf/WSSecureFiles/files/";
	public  static  String fod="conf/WSSecureFiles/files/";

	/**
	 * These paths repeat the folder text rather than being built from folder, so reassigning
	 * folder at runtime leaves them unchanged.
	 */
	public  static String clientWSDD = "conf/WSSecureFiles/files/ClientWSDD.xml";
	public static String enc_WSDL = "conf/WSSecureFiles/files/EncWSDL.xml";
	public static String containerWSDD = "conf/WSSecureFiles/files/ContainerWSDD.xml";

	public static String sig_algName = "."
			+ "\\binding\\policy\\Integrity\\SignatureAlgorithm";
	public static String sig_data2Path = "."
			+ "\\binding\\policy\\Integrity\\Target\\MessageParts";
	public static String sig_asymKey = "."
			+ "\\Security\\SenderAsymPrivateKey";
	public static String sig_psw = "."
			+ "\\Security\\SenderKeystorePassword";
	public static String sig_userName = "." + "\\Security\\UserName";

	// << enc >>
	public  static String enc_algName = "."
			+ "\\binding\\policy\\Confidentiality\\KeyWrappingAlgorithm";

	public static String enc_asymKey = "."
			+ "\\binding\\policy\\Confidentiality\\KeyInfo";

	// << dec >>
	public  static String dec_algName = "."
			+ "\\binding\\policy\\Confidentiality\\KeyWrappingAlgorithm";

	/**
	 * A path in the WSDL, like enc_asymKey; the files folder is added to the key name it finds.
	 */
	public static String dec_asymKey = "."
			+ "\\binding\\policy\\Confidentiality\\KeyInfo";

	public static String dec_psw = "."
			+ "\\Security\\ReceiverKeystorePassword";

	/**
	 * Shared single instances, made at first use; every user of tConst works with the same RSA and
	 * AES objects. Where their native libraries cannot be loaded they are null.
	 */
	private static RSA rsaexe;
	private static AES aesexe;

	/**
	 * Builds the object on the first call that finds the field null. A LinkageError, which covers
	 * a missing native library or class, is printed to stderr and leaves the field null, so the
	 * call returns null and each later call tries again; any other exception from the constructor
	 * reaches the caller.
	 */
	public static synchronized RSA rsaexe() {
		if (rsaexe == null) {
			try {
				rsaexe = new RSA();
			} catch (LinkageError e) {
				System.err.println("The native RSA library cannot be loaded: " + e);
			}
		}
		return rsaexe;
	}

	/**
	 * Same retrying pattern as rsaexe(), on its own field, so a failure of one library leaves the
	 * other usable.
	 */
	public static synchronized AES aesexe() {
		if (aesexe == null) {
			try {
				aesexe = new AES();
			} catch (LinkageError e) {
				System.err.println("The native AES library cannot be loaded: " + e);
			}
		}
		return aesexe;
	}
	
	// << ansig >>
	public static String ansig_algName = "."
			+ "\\binding\\policy\\Integrity\\SignatureAlgorithm";

	public static String ansig_data2Path = "."
			+ "\\binding\\policy\\Integrity\\Target\\MessageParts";

	public static String ansig_ClientSignInfo = "conf/WSSecureFiles/files/ClientSignInfo.xml";

	// << ac >>
	public static String ac_SimplePolicy = "conf/WSSecureFiles/files/SimplePolicy.xml";

	public static String ac_mode = "conf/WSSecureFiles/files/mode.properties";

	public static String UserManager = "conf/WSSecureFiles/files/users.xml";

	public static String ac_TrustChain = "conf/WSSecureFiles/files/TrustChain.xsl";

	public static String ac_RolesFactory = "conf/WSSecureFiles/files/RolesFactory.xml";

	public static String ac_ChainResult = "conf/WSSecureFiles/files/ChainResult.xsl";

	public final static  String pathFolder_bak =  "conf/WSSecureFiles/policy";	
	public final static String pathFolder =  "conf/WSSecureFiles/policy";	
	/**
	 * File.separatorChar is not a compile-time constant, so this value is worked out at class
	 * init: conf/WSSecureFiles/policy/Rule.xml where the separator is a slash, and a backslash
	 * before Rule.xml on Windows.
	 */
	public final static String pathFile = pathFolder +File.separatorChar
				+ "Rule.xml";

	
	public final static String ContainerAsymPubKey = "conf/WSSecureFiles/files/RSAContainerPub.dat";

	public final static String ContainerAsymPriKey = "conf/WSSecureFiles/files/RSAContainerPriv.dat";

	public final static String ClientAsymPubKey = "conf/WSSecureFiles/files/RSAClientPub.dat";

	public final static String ClientAsymPriKey = "conf/WSSecureFiles/files/RSAClientPriv.dat";

	public final static String wsddFile = "conf/WSSecureFiles/files/wsdd.xml";

	public final static String tokenFile = "conf/WSSecureFiles/files/token.xml";

	public final static String tSoapFile = "conf/WSSecureFiles/files/smallSoap.xml";

	public static final String des = "http://www.w3.org/2001/04/xmlenc#3des-cbc";

	public static final String rsa = "http://www.w3.org/2001/04/xmlenc#3rsa";

	public static final String failSign = "wrong person";

	public final static String cipherValue1 = "." + "\\Header";

	public final static String cipherValue2 = "." + "\\CipherData\\CipherValue";

	/**
	 * The value is cipherValue1, then \Security\EncryptedKey, then the steps of cipherValue2.
	 */
	public static final String cipherValue =

	"." + "\\Header\\Security\\EncryptedKey\\CipherData\\CipherValue";

}
