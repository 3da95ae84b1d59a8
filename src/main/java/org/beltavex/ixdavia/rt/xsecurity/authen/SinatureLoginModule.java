/*
 * Verifies a SOAP message's signature through InSignatureProcessor and records the id that the
 * processor returns. It is configured through setters with the client public key, algorithm name,
 * data path and digest algorithm URI. It also implements AuthenProcessor, so a LoginContext can
 * hold it.
 */
package org.beltavex.ixdavia.rt.xsecurity.authen;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.exception.LoginException;
import org.beltavex.ixdavia.rt.xsecurity.signature.InSignatureProcessor;

public class SinatureLoginModule implements AuthenProcessor,SigLoginModule{
	/** 用户ID */
	private String id;
	
	/**客户端公钥*/
	private String clientAsymPubKey;
	
	/**算法名*/
	private String algName;
	
	private String data2Path;
	
	/**摘要算法名*/
	private String digalgname="http://www.w3.org/2000/09/xmldsig#sha1";
	/**
	 * Takes an algorithm URI. MessageDigestFactory maps unknown URIs to SHA-1, and the default
	 * already names SHA-1.
	 */
	public void setDigalgorithm(String algname){
		this.digalgname =algname;
	}
	
	public String getDigalgorithm(){
		return this.digalgname;
	}
	
	

	public boolean login(LoginContext loginContext) throws LoginException, Exception {
		System.out.println("SinatureLoginModule......");
		
		/**获取客户端公钥*/
		String clientAsymPubKey = loginContext.getClientAsymPubKey();
		if(null ==null){
			return false;
		}
		/**签名验证*/
		InSignatureProcessor inSignHandler =
			new InSignatureProcessor(clientAsymPubKey);
		String strId=inSignHandler .InSignHandler(null);
		this.id=strId;
		return false;
	}

	
	public boolean logout(LoginContext loginContext) throws LoginException {
		
		return false;
	}

	
	public String getId() {
		return id;
	}
	
	public void setId(String id){
		this.id =id;
	}
	
	public String getAlgName() {
		return algName;
	}
	public void setAlgName(String algName) {
		this.algName = algName;
	}

	public String getClientAsymPubKey() {
		return clientAsymPubKey;
	}
	public void setClientAsymPubKey(String clientAsymPubKey) {
		this.clientAsymPubKey = clientAsymPubKey;
	}
	public String getData2Path() {
		return data2Path;
	}
	public void setData2Path(String data2Path) {
		this.data2Path = data2Path;
	}

	/**
	 * Reads the fields when it is called, so the setters must run first. Each call builds a new
	 * processor and overwrites id with whatever it returns.
	 */
	public void login(Metaset soap) {
		/**签名验证*/
		InSignatureProcessor inSignHandler =
			new InSignatureProcessor(this.clientAsymPubKey);
		inSignHandler.setAlgName(this.algName);
		inSignHandler.setData2Path(this.data2Path);
		// Passes the digest URI separately from algName.
		String strId=inSignHandler .InSignHandler(soap,digalgname);
		this.id=strId;
	}

	

}
