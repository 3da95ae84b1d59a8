/*
 * Builds a SOAP envelope carrying a WS-Security header and an XML-DSig style signature, using the
 * Metaset tree model. One of the init overloads fills the settings first: algorithm URIs, the path
 * of the node to sign, keystore path, password, user name and envelope attributes. A process
 * overload then rebuilds the envelope through reConsSoap, which adds a wsse:Security block holding
 * a UsernameToken. It serializes the node at data2Path, digests it, wraps the digest in Reference
 * and SignedInfo, and signs the digest string with the private key. BuildSoap then appends the
 * Signature under Header\Security. The steps share state through the fields soapMt, signSoapMt,
 * data2Sign and data2Path, so configuration must precede process, and process must precede
 * BuildSoap.
 */
package org.beltavex.ixdavia.rt.xsecurity.handler;

import java.util.List;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xom.Attribute;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;
import org.beltavex.ixdavia.rt.xsecurity.dig.algfactory.MessageDigestExe;
import org.beltavex.ixdavia.rt.xsecurity.dig.algfactory.MessageDigestFactory;
import org.beltavex.ixdavia.rt.xsecurity.dig.algorithm.SHADigestExe;
import org.beltavex.ixdavia.rt.xsecurity.enc.algfactory.AsymEnc;
import org.beltavex.ixdavia.rt.xsecurity.enc.algfactory.AsymEncFactory;
import org.beltavex.ixdavia.rt.xsecurity.enc.algorithm.RSA_Enc;
import org.beltavex.ixdavia.rt.xsecurity.util.MetaPrint;
import org.beltavex.ixdavia.rt.xsecurity.util.tConst;
import org.beltavex.ixdavia.rt.xsecurity.wssecurity.grammar.Canonicalization;
import org.beltavex.ixdavia.rt.xsecurity.wssecurity.grammar.DigestMethod;
import org.beltavex.ixdavia.rt.xsecurity.wssecurity.grammar.DigestValue;
import org.beltavex.ixdavia.rt.xsecurity.wssecurity.grammar.Ref;
import org.beltavex.ixdavia.rt.xsecurity.wssecurity.grammar.Sign;
import org.beltavex.ixdavia.rt.xsecurity.wssecurity.grammar.SignInfo;
import org.beltavex.ixdavia.rt.xsecurity.wssecurity.grammar.SignValue;

public class SinatureHandler {
	/**
	 * Envelope that process returns; the two- and three-argument process overloads replace it with
	 * the envelope rebuilt by reConsSoap.
	 */
	private Metaset soapMt;   //Soap报文 
	/**
	 * Null until a process call builds the Signature node; BuildSoap reads it.
	 */
	private Metaset signSoapMt;  //签名部分
	private String data2Sign;  //待签名数据
	private String asymKey;    //非对称密钥路径
	private String algName;  //算法名
	/**
	 * Path in the Metaset filter syntax, such as ".\\Body". It picks the node to digest, and in
	 * the three-argument process and BuildSoap(Metaset) it decides whether Header or Body is
	 * referenced and tagged.
	 */
	private String data2Path;  //待摘要数据路径
	private String psw;   //密钥口令
	private String userName;  //用户名
	/**
	 * Used by the two- and three-argument process overloads; only the four-argument init overrides
	 * it, and the no-argument process ignores it.
	 */
	private String DigestAlgorithm="http://www.w3.org/2000/09/xmldsig#sha1";   //摘要算法URL
	/**
	 * Attributes moved onto the new Envelope root by reConsSoap, which loops over this list, so it
	 * must be non-null before either reConsSoap runs.
	 */
	private List<Attribute> attributesList;  //SOAP报文的下属属性
	
	/**
	 * Leaves every field but DigestAlgorithm null, so an init overload must run before process.
	 */
	public SinatureHandler(){};
	
	/**
	 * Supplies exactly what the no-argument process reads: the envelope, the text to sign and the
	 * key.
	 */
	public SinatureHandler (Metaset soapMt,String data2Sign,String asymKey) {
		this.soapMt=soapMt;
		this.data2Sign=data2Sign;
		this.asymKey=asymKey;
	}
	
	public void init(Metaset soapMt,String data2Sign,String asymKey,List<Attribute> attributesList) {
		this.soapMt=soapMt;
		this.data2Sign=data2Sign;
		this.asymKey=asymKey;
		this.attributesList=attributesList;
	}
	
	/**
	 * Takes the algorithm and path settings from the caller but fixes the keystore under
	 * tConst.folder, the key password and the user name.
	 */
	public void init(String algorithmname,String data2path,String digestalgorithm,List<Attribute> attributesList) {
		algName=algorithmname;
		DigestAlgorithm=digestalgorithm;
		data2Path=data2path;
		this.attributesList=attributesList;
		asymKey=tConst.folder+"server.keystore";
		psw="password";
		userName="demouser";
	}
	
	/**
	 * Reads algorithm and path from the first matching wsdl node, and key, password and user name
	 * from wsdd. Any exception, such as a missing node, falls back to a default. Example: a wsdl
	 * without the tConst.sig_data2Path node gives data2Path ".\\Body", so the Body is signed.
	 */
	public void init(Metaset wsdl, Metaset wsdd,List<Attribute> attributesList) {
		try {
			algName=wsdl.filter(tConst.sig_algName).car().getText();
		}
		catch (Exception e){
			algName="http://www.w3.org/2000/09/xmldsig#rsa";
		}
		try {
			data2Path=wsdl.filter(tConst.sig_data2Path).car().getText();
		}
		catch (Exception e){
			data2Path=".\\Body";
		}
		try {
			asymKey=wsdd.filter(tConst.sig_asymKey).car().getText();
		}
		catch (Exception e){
			asymKey=tConst.folder+"server.keystore";
		}
		try {
			psw=wsdd.filter(tConst.sig_psw).car().getText();
		}
		catch (Exception e){
			psw="password";
		}
		try {
			userName=wsdd.filter(tConst.sig_userName).car().getText();
		}
		catch (Exception e){
			userName="username";
		}
		this.attributesList=attributesList;
	}
	
	public String digest () {
		String str="";
		return str;
	}
	
    public String sign () {
    	String str="";
    	return str;
    }
	@SuppressWarnings("static-access")
	public Metaset process() throws Exception{
		MetasetBuilder.getInstance().newMetaset();
		
		Ref rf=new Ref("#MsgBody");
		
		DigestMethod dm=new DigestMethod("http://www.w3.org/2000/09/xmldsig#sha1");
		Metaset dmMt = dm.getDigestMethod();
		
		// The digest is taken over the raw data2Sign string. This digest string, not the
		// SignedInfo, is what gets signed below.
		String dgValue=new SHADigestExe().encode(data2Sign);
		DigestValue dv=new DigestValue(dgValue);
		Metaset dvMt = dv.getDigestValue();
		
		rf.addDigestMethod(dmMt);
		rf.addDigestValue(dvMt);
		Metaset rfMt=rf.getReference();
		
		Canonicalization cm=new Canonicalization("http://www.w3.org/2000/09/xmldsig#hmac-sha1");
		Metaset cmMt = cm.getCanonicalizationMethod();
		
		
		SignInfo si=new SignInfo();
		Metaset siMt = si.getSignedInfo();
		// Canonicalization is added before the Reference, fixing their order inside SignedInfo.
		si.addChild(cmMt);
		si.addChild(rfMt);
		
		Sign s=new Sign();
		String sgValue=RSA_Enc.encpri(dgValue,asymKey);
		SignValue sv=new SignValue(sgValue);
		Metaset svMt = sv.getSignatureValue();
		
		s.addChild(siMt);
		s.addChild(svMt);
		Metaset sMt=s.getSignature();
		
		// Must be stored before BuildSoap, which reads the field rather than taking the node as an
		// argument.
		signSoapMt=sMt;  //签名部分
		BuildSoap();
		
		return soapMt;
	}
	
	
	@SuppressWarnings("static-access")
	public Metaset process(Metaset soapHeadMt, Metaset soapBodyMt) throws Exception{
		Metaset soap=reConsSoap(soapHeadMt,soapBodyMt,userName);
		MetaPrint.pXML(soap,"容器签名后的Soap报文");
		this.soapMt=soap;
		// Serialized after reConsSoap, so the digested text reflects the rebuilt envelope, not the
		// caller's original nodes.
		data2Sign=soapMt.filter(data2Path).car().toXML();
		MetasetBuilder.getInstance().newMetaset();
		
		Ref rf=new Ref("#MsgBody");
		
		DigestMethod dm=new DigestMethod(DigestAlgorithm);
		Metaset dmMt = dm.getDigestMethod();
		
		MessageDigestFactory factory = new MessageDigestFactory();
		// The factory maps the digest URI to an implementation, so changing DigestAlgorithm
		// changes both the DigestMethod element and the actual hash.
		MessageDigestExe digest = factory.getDigestAlgorithm(DigestAlgorithm);
		String dgValue = digest.encode(data2Sign);
		DigestValue dv=new DigestValue(dgValue);
		Metaset dvMt = dv.getDigestValue();
		
		rf.addDigestMethod(dmMt);
		rf.addDigestValue(dvMt);
		Metaset rfMt=rf.getReference();
		
		Canonicalization cm=new Canonicalization("http://www.w3.org/2000/09/xmldsig#hmac-sha1");
		Metaset cmMt = cm.getCanonicalizationMethod();
		
		
		SignInfo si=new SignInfo();
		Metaset siMt = si.getSignedInfo();
		si.addChild(cmMt);
		si.addChild(rfMt);
		
		Sign s=new Sign();
		
		AsymEncFactory asymEncFactory = new AsymEncFactory();
		AsymEnc asymEnc= asymEncFactory.getDec(algName);
		// Signs the digest string with the private key loaded from the keystore path asymKey,
		// unlocked with psw.
		String sgValue=asymEnc.encWithPri(dgValue, asymKey, psw);

		SignValue sv=new SignValue(sgValue);
		Metaset svMt = sv.getSignatureValue();
		
		s.addChild(siMt);
		s.addChild(svMt);
		Metaset sMt=s.getSignature();
		
		signSoapMt=sMt;  //签名部分
		// BuildSoap works on the field soapMt; the argument only selects the overload that also
		// sets the wsu:Id.
		BuildSoap(soapMt);
		
		return soapMt;
	}
	
	@SuppressWarnings("static-access")
	public Metaset process(Metaset soapHeadMt, Metaset soapBodyMt,QName soapname) throws Exception{
		Metaset soap=reConsSoap(soapHeadMt,soapBodyMt,userName,soapname);
		this.soapMt=soap;
		// The first match of data2Path is taken as the signed node.
		Metaset data=soapMt.filter(data2Path).car();
		data2Sign=data.toXML();
		MetasetBuilder.getInstance().newMetaset();
		// An exact string match. Any other path, such as ".\\Header\\X", falls to the final
		// branch, which references "#MsgBody".
		if (data2Path.equals(".\\Body")) {
			
			Ref rf=new Ref("#MsgBody");
			
			DigestMethod dm=new DigestMethod(DigestAlgorithm);
			Metaset dmMt = dm.getDigestMethod();
			
			MessageDigestFactory factory = new MessageDigestFactory();
			MessageDigestExe digest = factory.getDigestAlgorithm(DigestAlgorithm);
			String dgValue = digest.encode(data2Sign);
			DigestValue dv=new DigestValue(dgValue);
			Metaset dvMt = dv.getDigestValue();
			
			rf.addDigestMethod(dmMt);
			rf.addDigestValue(dvMt);
			Metaset rfMt=rf.getReference();
			
			Canonicalization cm=new Canonicalization("http://www.w3.org/2000/09/xmldsig#hmac-sha1");
			Metaset cmMt = cm.getCanonicalizationMethod();
			
			
			SignInfo si=new SignInfo();
			Metaset siMt = si.getSignedInfo();
			si.addChild(cmMt);
			si.addChild(rfMt);
			
			Sign s=new Sign();
			
			AsymEncFactory asymEncFactory = new AsymEncFactory();
			AsymEnc asymEnc= asymEncFactory.getDec(algName);
			String sgValue=asymEnc.encWithPri(dgValue, asymKey, psw);

			SignValue sv=new SignValue(sgValue);
			Metaset svMt = sv.getSignatureValue();
			
			s.addChild(siMt);
			s.addChild(svMt);
			Metaset sMt=s.getSignature();
			
			signSoapMt=sMt;  //签名部分
			BuildSoap(soapMt);
		}
		else if (data2Path.equals(".\\Header")) {
			
			Ref rf=new Ref("#MsgHeader");
			
			DigestMethod dm=new DigestMethod(DigestAlgorithm);
			Metaset dmMt = dm.getDigestMethod();
			
			MessageDigestFactory factory = new MessageDigestFactory();
			MessageDigestExe digest = factory.getDigestAlgorithm(DigestAlgorithm);
			// Hashed before BuildSoap adds the Signature, so the signature element is not part of
			// the signed Header text.
			String dgValue = digest.encode(data2Sign);
			DigestValue dv=new DigestValue(dgValue);
			Metaset dvMt = dv.getDigestValue();
			
			rf.addDigestMethod(dmMt);
			rf.addDigestValue(dvMt);
			Metaset rfMt=rf.getReference();
			
			Canonicalization cm=new Canonicalization("http://www.w3.org/2000/09/xmldsig#hmac-sha1");
			Metaset cmMt = cm.getCanonicalizationMethod();
			
			
			SignInfo si=new SignInfo();
			Metaset siMt = si.getSignedInfo();
			si.addChild(cmMt);
			si.addChild(rfMt);
			
			Sign s=new Sign();

			AsymEncFactory asymEncFactory = new AsymEncFactory();
			AsymEnc asymEnc= asymEncFactory.getDec(algName);
			String sgValue=asymEnc.encWithPri(dgValue, asymKey, psw);

			SignValue sv=new SignValue(sgValue);
			Metaset svMt = sv.getSignatureValue();
			
			s.addChild(siMt);
			s.addChild(svMt);
			Metaset sMt=s.getSignature();
			
			signSoapMt=sMt;  //签名部分
			BuildSoap(soapMt);
		}
		else {
			
			// Identical to the ".\\Body" branch.
			Ref rf=new Ref("#MsgBody");
			
			DigestMethod dm=new DigestMethod(DigestAlgorithm);
			Metaset dmMt = dm.getDigestMethod();
			
			MessageDigestFactory factory = new MessageDigestFactory();
			MessageDigestExe digest = factory.getDigestAlgorithm(DigestAlgorithm);
			String dgValue = digest.encode(data2Sign);
			DigestValue dv=new DigestValue(dgValue);
			Metaset dvMt = dv.getDigestValue();
			
			rf.addDigestMethod(dmMt);
			rf.addDigestValue(dvMt);
			Metaset rfMt=rf.getReference();
			
			Canonicalization cm=new Canonicalization("http://www.w3.org/2000/09/xmldsig#hmac-sha1");
			Metaset cmMt = cm.getCanonicalizationMethod();
			
			
			SignInfo si=new SignInfo();
			Metaset siMt = si.getSignedInfo();
			si.addChild(cmMt);
			si.addChild(rfMt);
			
			Sign s=new Sign();
			
			AsymEncFactory asymEncFactory = new AsymEncFactory();
			AsymEnc asymEnc= asymEncFactory.getDec(algName);
			String sgValue=asymEnc.encWithPri(dgValue, asymKey, psw);

			SignValue sv=new SignValue(sgValue);
			Metaset svMt = sv.getSignatureValue();
			
			s.addChild(siMt);
			s.addChild(svMt);
			Metaset sMt=s.getSignature();
			
			signSoapMt=sMt;  //签名部分
			BuildSoap(soapMt);
		}

		
		return soapMt;
	}

	//将签名部分植入到Soap报文中
	public void BuildSoap() {
		soapMt.addChildren(".\\Header\\Security", signSoapMt);
	}
	
	//将签名部分植入到Soap报文中
		public void BuildSoap(Metaset mt) {
			soapMt.addChildren(".\\Header\\Security", signSoapMt);
			soapMt.addAttribute(".\\Header\\Security", MetasetBuilder.getInstance().newAttribute("xmlns:ds","http://www.w3.org/2000/09/xmldsig#"));
			if (data2Path.equals(".\\Header")) {
				soapMt.removeAttributeByPath(".\\Header", "id");
				soapMt.addAttribute(".\\Header", MetasetBuilder.getInstance().newAttribute("wsu:Id","MsgHeader"));
			}
			else {
				soapMt.removeAttributeByPath(".\\Body", "id");
				soapMt.addAttribute(".\\Body", MetasetBuilder.getInstance().newAttribute("wsu:Id","MsgBody"));
			}
			
		}
	
	/**
	 * Header and Body QNames use the SOAP 1.2 namespace only when soapname does. Every other
	 * namespace, known or not, gets SOAP 1.1. The prefix is always soapname's. Example: an "env"
	 * envelope in the 2003/05 namespace yields env:Header in that namespace.
	 */
	public Metaset reConsSoap(Metaset soapHeadMt, Metaset soapBodyMt,String uName,QName soapname) {
		QName rpQName,rpQName2;
		if (soapname.getNamespaceURI().equals("http://schemas.xmlsoap.org/soap/envelope/")) {
			rpQName = new QName("http://schemas.xmlsoap.org/soap/envelope/", "Header", soapname.getNamespacePrefix());
			rpQName2= new QName("http://schemas.xmlsoap.org/soap/envelope/", "Body", soapname.getNamespacePrefix());
		}
		else {
			if (soapname.getNamespaceURI().equals("http://www.w3.org/2003/05/soap-envelope")) {
				rpQName = new QName("http://www.w3.org/2003/05/soap-envelope", "Header", soapname.getNamespacePrefix());
				rpQName2= new QName("http://www.w3.org/2003/05/soap-envelope", "Body", soapname.getNamespacePrefix());				
			}
			else {
				rpQName = new QName("http://schemas.xmlsoap.org/soap/envelope/", "Header", soapname.getNamespacePrefix());
				rpQName2= new QName("http://schemas.xmlsoap.org/soap/envelope/", "Body", soapname.getNamespacePrefix());
			}
		}
			
		
		Metaset soap = MetasetBuilder.getInstance().newMetaset(soapname);
		Metaset header=MetasetBuilder.getInstance().newMetaset(rpQName);
		
		for (int j = 0; j < attributesList.size(); j++) {
			Attribute attr=attributesList.get(j);
			attr.detach();
			soap.add(attr);
		}
		
		soap.addNamespace("wsse", "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd");
		
		// Copies each top-level element of the old header, then appends the Security block last.
		// BuildSoap later reaches that Security block through ".\\Header\\Security", so this must
		// run before BuildSoap.
		for (int i = 0; i < soapHeadMt.elements().size(); i++) {
			header.addChildren(".\\", (Metaset) soapHeadMt.elements().get(i));
		}

		header.addChildren(".\\", this.drawUserNameToken(uName));
		

		
		Metaset body = MetasetBuilder.getInstance().newMetaset(rpQName2);
		
		soap.add(header);
		
		// Moves the caller's existing Body element, with its own name and namespace, into the new
		// envelope after the Header.
		Metaset elem=soapBodyMt.element("Body");
		elem.detach();
		soap.add(elem);
		
		return soap;
	}
	
	
	/**
	 * SOAP 1.1-only variant with a root named "Envelope" and fixed SOAP-ENV prefix. Unlike the
	 * QName overload, it wraps the first element of soapBodyMt in a newly created SOAP-ENV:Body.
	 */
	public Metaset reConsSoap(Metaset soapHeadMt, Metaset soapBodyMt,String uName) {
		QName rpQName = new QName("http://schemas.xmlsoap.org/soap/envelope/", "Header", "SOAP-ENV");
		QName rpQName2= new QName("http://schemas.xmlsoap.org/soap/envelope/", "Body", "SOAP-ENV");
		
			
		Metaset soap = MetasetBuilder.getInstance().newMetaset("Envelope");
		Metaset header=MetasetBuilder.getInstance().newMetaset(rpQName);
		
		for (int j = 0; j < attributesList.size(); j++) {
			Attribute attr=attributesList.get(j);
			attr.detach();
			soap.add(attr);
		}
		
		// Declares the SOAP-ENV and wsse prefixes as attributes after the copied attributes, so
		// the serialized root binds both prefixes used in Header, Body and Security.
		soap.add(MetasetBuilder.getInstance().newAttribute(new QName("http://schemas.xmlsoap.org/soap/envelope/", "SOAP-ENV", "xmlns"), "http://schemas.xmlsoap.org/soap/envelope/"));
		soap.add(MetasetBuilder.getInstance().newAttribute(new QName("http://schemas.xmlsoap.org/soap/envelope/", "wsse", "xmlns"), "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd"));
		
		for (int i = 0; i < soapHeadMt.elements().size(); i++) {
			header.addChildren(".\\", (Metaset) soapHeadMt.elements().get(i));
		}

		header.addChildren(".\\", this.drawUserNameToken(uName));
		

		
		Metaset body = MetasetBuilder.getInstance().newMetaset(rpQName2);

		body.addChildren(".\\", soapBodyMt.car());
		
		System.out.println("rrrrrrrrrrrrrrrrrrrrrrrrrrrrrr\n"+soapBodyMt.car().toFormatXML());
		soap.add(header);
		soap.add(body);

		
		return soap;
	}
	
	
	/**
	 * Returns wsse:Security containing wsse:UsernameToken with a single wsse:Username whose text
	 * is uName; no password element is added.
	 */
	public Metaset drawUserNameToken(String uName){
		QName securityQName = new QName("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd", "Security", "wsse");
		QName usernameTokenQName = new QName(
				"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd", "UsernameToken", "wsse");
		QName userNameQName = new QName("http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd",
				"Username", "wsse");
		Metaset securityMt = MetasetBuilder.getInstance().newMetaset(securityQName);
		Metaset usernameTokenMt = MetasetBuilder.getInstance().newMetaset(usernameTokenQName);

		Metaset userNameMt = MetasetBuilder.getInstance().newMetaset(userNameQName);
		
		userNameMt.setText(uName);
		
		usernameTokenMt.add(userNameMt);
		securityMt.add(usernameTokenMt);
		return securityMt;
	}	
	
}
