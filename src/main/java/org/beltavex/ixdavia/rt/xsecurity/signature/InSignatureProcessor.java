/*
 * Turns a signed incoming SOAP message into a client identity string. InSignHandler reads the
 * UsernameToken Username and hands the message to an AntiSign configured from this object's
 * algName, data2Path and clientAsymPubKey. It returns clientIdent's text only when both the digest
 * and signature checks pass. Otherwise, or when a step inside the try throws, it returns the fixed
 * text "wrong person", which callers compare against.
 */
package org.beltavex.ixdavia.rt.xsecurity.signature;

import org.beltavex.ixdavia.rt.xom.Metaset;

public class InSignatureProcessor {
	private Metaset mt;
	//客户端公钥
	private String clientAsymPubKey;
	//服务器端使用的非对称算法
	private String algName;
	//消息摘要路径
	private String data2Path;
	
	public InSignatureProcessor(String clientAsymPubKey){
		this.clientAsymPubKey = clientAsymPubKey;
	}
	/**
	 * 完成入口SOAP消报文签名的验证请求
	 */
	public String InSignHandler(Metaset soapMt) {
		
		String ident = "wrong person";
		soapMt.filter(".\\Header\\Security\\Signature");
		
		InSignatureProcessor s = new InSignatureProcessor(
				this.clientAsymPubKey);
		// This lookup sits outside the try, so anything it throws reaches the caller instead of
		// yielding "wrong person".
		String cltId = soapMt.filter(".\\Header\\Security\\UsernameToken\\Username").car().getText();
		try {
			s.clientContent(cltId);
			AntiSign as = new AntiSign(soapMt);
			
			as.setAlgName(algName);
			as.setData2Path(data2Path);
			as.setClientAsymPubKey(clientAsymPubKey);
			// && stops at a failed digest check, so checkSigatureValue runs only after
			// dgValueServer has been set.
			boolean flag = as.checkDigestValue() && as.checkSigatureValue();
			if (flag) {
				ident = s.clientIdent(cltId);
			} else {
				ident = "wrong person";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ident;
	}
	/**
	 * 用于重载的InSignHandler以定制消息摘要算法
	 * @param soapMt
	 * @param algname
	 */
	public String InSignHandler(Metaset soapMt, String algname) {
		
		String ident = "wrong person";
		soapMt.filter(".\\Header\\Security\\Signature");
		
		InSignatureProcessor s = new InSignatureProcessor(
				this.clientAsymPubKey);
		String cltId = soapMt.filter(".\\Header\\Security\\UsernameToken\\Username").car().getText();
		try {
			s.clientContent(cltId);
			AntiSign as = new AntiSign(soapMt);
			
			as.setAlgName(algName);
			as.setData2Path(data2Path);
			// The only difference from the one-argument overload: algname is passed on as the
			// digest algorithm name.
			as.setDigestName(algname);
			as.setClientAsymPubKey(clientAsymPubKey);
			boolean flag = as.checkDigestValue() && as.checkSigatureValue();
			if (flag) {
				ident = s.clientIdent(cltId);
			} else {
				ident = "wrong person";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ident;
	}
	
	public String clientContent(String str) throws Exception {
		String ct = "xi hu";
		return ct;
	}

	/**
	 * Returns the same text for any str; this is the identity a verified message yields.
	 */
	public String clientIdent(String str) throws Exception {
		String ct = "zhejiang";
		return ct;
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
	
	public Metaset getMt() {
		return mt;
	}

	public void setMt(Metaset mt) {
		this.mt = mt;
	}
	
}
