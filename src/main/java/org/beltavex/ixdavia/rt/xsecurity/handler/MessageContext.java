/*
 * Keeps the current SOAP envelope and its security token in per-thread slots, so later code on the
 * same thread reads them through the static getters without holding the instance. The server-side
 * constructor records the envelope, looks for a UsernameToken and, if that filter returns null, a
 * BinarySecurityToken instead. The client-side constructor records only the token found in the
 * signed envelope.
 */
package org.beltavex.ixdavia.rt.xsecurity.handler;

import javax.security.auth.Subject;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.authen.LoginContext;

public class MessageContext {

	private Metaset soap;
	private Metaset securityToken ;
	/**
	 * Values stay with the thread until a constructor or setter overwrites them.
	 */
	private static final ThreadLocal<Metaset> currentSoap = new ThreadLocal<Metaset>();
	private static final ThreadLocal<Metaset> currentSecurityToken = new ThreadLocal<Metaset>();
	
	//在服务端 ，传递的是原声的消息  soap
	public MessageContext(Metaset soap){
		this.soap = soap;
		currentSoap.set(soap);
		securityToken = soap.filter(".\\Header\\Security\\UsernameToken");	//可以用来识别用户名
		currentSecurityToken.set(securityToken);
		//正对各种安全机制，根据SOAP消息中携带的安全信息来确定各自不同的初始信息属性
		if(securityToken == null)
		{
			securityToken = soap.filter(".\\Header\\Security\\BinarySecurityToken");		//X509attestation，看在msdn两个都要写
			currentSecurityToken.set(securityToken);
			//若下面所取不到，则后续在解密后再获取,解密在和服务关联时完成，所以头部也是要存在,但头部的解密只是针对Encrypted Key，即非对称密钥加密所得的位置
			if(securityToken != null)
			{
				
			}
		}
	}
	
	//在客户端，传递的是 签名+原声的消息
	public MessageContext(Metaset soap , Metaset signedSoapMt) {
		// This lookup is replaced by the signed envelope's token on the next line, and currentSoap
		// is not set by this constructor.
		securityToken = soap.filter(".\\Header\\Security\\UsernameToken");	//可以用来识别用户名
		//根据soap结构，这里想沟通签名和原始数据，UsernameToken在IDmt下了，先直接内部修改，在处理的时候还要对参数加上Header
		securityToken = signedSoapMt.filter(".\\Header\\Security\\UsernameToken");
		currentSecurityToken.set(securityToken);
	}
	
	public void setUserSubject(Subject subject) {
		
		
	}

	public void setProperty(String name, LoginContext lc) {
		
	}

	public static Metaset getSecurityToken() {
		return currentSecurityToken.get();
	}

	public static void setSecurityToken(Metaset securityToken) {
		currentSecurityToken.set(securityToken);
	}

	public static Metaset getSoap() {
		return currentSoap.get();
	}

	public static void setSoap(Metaset soap) {
		currentSoap.set(soap);
	}
	

}
