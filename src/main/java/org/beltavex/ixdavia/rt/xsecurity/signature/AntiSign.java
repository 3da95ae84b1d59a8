/*
 * Verifies an incoming signed SOAP message held in a Metaset in two steps. First, checkDigestValue
 * serialises the node at data2Path, hashes it with the algorithm named by digalgname and compares
 * the result with the header's DigestValue text. Then checkSigatureValue runs the SignatureValue
 * text through an asymmetric routine chosen by algName, using clientAsymPubKey, and compares the
 * output with that same server digest. The second check reads dgValueServer, so it must run after
 * the first, and the algorithm names, path and key must be set beforehand. Each check overwrites
 * flag, so isFlag reports only the last check run.
 */
package org.beltavex.ixdavia.rt.xsecurity.signature;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.dig.algfactory.MessageDigestExe;
import org.beltavex.ixdavia.rt.xsecurity.dig.algfactory.MessageDigestFactory;
import org.beltavex.ixdavia.rt.xsecurity.enc.algfactory.AsymDec;
import org.beltavex.ixdavia.rt.xsecurity.enc.algfactory.AsymDecFactory;

public class AntiSign {

	private Metaset soapMt;
	//用于计算客户端消息摘要比较的服务器字符串
	private String input;
	
	/**
	 * Digest computed here from input; checkDigestValue sets it and checkSigatureValue reads it,
	 * and it is null until the first has run.
	 */
	private String dgValueServer;
	
	//验证成功返回true
	private boolean flag;
	
	//服务器端使用的消息摘要算法
	private String digalgname;
	//客户端公钥
	private String clientAsymPubKey;
	//服务器端使用的非对称算法
	private String algName;
	//消息摘要路径
	private String data2Path;

	public void setDigestName(String algname) {
		this.digalgname = algname;
	}

	public AntiSign(Metaset soapMt, String ipt) {
		this.soapMt = soapMt;
	}
	
	public AntiSign(Metaset soapMt) {
		this.soapMt = soapMt;
	}
	
	/**
	 * 计算服务器端字符串产生的消息摘要与客户端消息摘要对比
	 * @return 摘要验证通过返回真，否则返回假
	 */
	public boolean checkDigestValue() {
		// The node car() yields from the data2Path filter is serialised with toXML, and that XML
		// text is what gets hashed.
		input = soapMt.filter(data2Path).car().toXML();
		String dgValueClient = filterDigestValue();
		MessageDigestFactory factory = new MessageDigestFactory();
		MessageDigestExe digest = factory.getDigestAlgorithm(digalgname);
		dgValueServer = digest.encode(input);
		// Plain string equality: the server digest must match the DigestValue text character for
		// character, with no trimming or case folding.
		if (dgValueServer.equals(dgValueClient)) {
			flag = true;
			System.out.println("Yes, pass digest check...");
		} else {
			flag = false;
		}
		return flag;
	}
	/**
	 * 验证服务器产生的摘要与客户端签名数字签名暗文解密后文进行比较，来确定此客户端是否为合法人员
	 */
	public boolean checkSigatureValue() throws Exception {
		String digestFromSignature = filterSignatureValue();
		// Compares against the digest from checkDigestValue; if that has not run, dgValueServer is
		// null and equals gives false for any non-null result.
		if(digestFromSignature.equals(dgValueServer)){
			flag = true;
			System.out.println("Yes, pass signature check...");
		}else{
			flag = false;
		}
		return flag;
	}
	
	public String filterDigestValue(){
		// Path steps are separated by single backslashes once the Java string escapes are read.
		String dValue = soapMt.filter(".\\Header\\Security\\Signature\\SignedInfo\\Reference\\DigestValue").car().getText();
	
		return dValue;
	}
	/**
	 * 过滤出SOAP消息头中的数字签名暗文，并进行非对称解密（使用客户端公钥）生成消息摘要文本返回
	 * @return sValue
	 */
	public String filterSignatureValue() throws Exception{
		String signatureServerValue = soapMt.filter(".\\Header\\Security\\Signature\\SignatureValue").car().getText();
		AsymDecFactory asymDecFactory = new AsymDecFactory();
		// algName picks the asymmetric routine; whatever encWithPub returns from the signature
		// text and the client key is what must equal the server digest.
		AsymDec asymDec = asymDecFactory.getDec(algName);
		String sValue = asymDec.encWithPub(signatureServerValue, clientAsymPubKey);
		
		return sValue;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public String getClientAsymPubKey() {
		return clientAsymPubKey;
	}

	public void setClientAsymPubKey(String  clientAsymPubKey) {
		this.clientAsymPubKey = clientAsymPubKey;
	}
	
	public String getAlgName() {
		return algName;
	}

	public void setAlgName(String algName) {
		this.algName = algName;
	}
	
	public String getData2Path() {
		return data2Path;
	}

	public void setData2Path(String data2Path) {
		this.data2Path = data2Path;
	}

	public String getDgValueServer() {
		return dgValueServer;
	}

	public void setDgValueServer(String dgValueServer) {
		this.dgValueServer = dgValueServer;
	}
	
	public String getInput() {
		return input;
	}

	public void setInput(String input) {
		this.input = input;
	}

	public Metaset getSoapMt() {
		return soapMt;
	}

	public void setSoapMt(Metaset soapMt) {
		this.soapMt = soapMt;
	}
	
	
}
