/*
 * Encrypts parts of a SOAP envelope held as a Metaset tree. A fresh 24-character random string
 * becomes a symmetric key, that string is encrypted with the public key named by asymKey, and the
 * Body content and/or Header children are encrypted with the symmetric key and replaced by
 * elements built by XMLEncDataBuilder. One of the init overloads must run before process, because
 * process reads algName, asymKey, SyAlgorithm and data2enc from the fields that init sets. The
 * two- and three-argument process overloads first build a new envelope through reConsSoap, while
 * the one-argument overload edits the envelope it is given in place. Each process call also stores
 * the key string and its encrypted form in fields that the getters return.
 */
package org.beltavex.ixdavia.rt.xsecurity.handler;

import java.security.Key;
import java.security.KeyPair;
import java.security.SecureRandom;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;
import org.beltavex.ixdavia.rt.xsecurity.enc.EncryptedData;
import org.beltavex.ixdavia.rt.xsecurity.enc.XMLEncDataBuilder;
import org.beltavex.ixdavia.rt.xsecurity.enc.XMLEncoder;
import org.beltavex.ixdavia.rt.xsecurity.enc.algfactory.AsymEnc;
import org.beltavex.ixdavia.rt.xsecurity.enc.algfactory.AsymEncFactory;
import org.beltavex.ixdavia.rt.xsecurity.util.tConst;

public class EncHandler {
	/**
	 * One generator shared by every instance; getRandKeys draws each key character from it.
	 */
	private static final SecureRandom RANDOM = new SecureRandom();
	/**
	 * Plain key string from the most recent process call; each call overwrites it with a new
	 * getRandKeys result.
	 */
	private String str4SymKey;
	private String str4ASymKey;
	/**
	 * process works with a local variable of the same name, so this field holds only what
	 * setSymKey stores.
	 */
	private Key symKey;
	private KeyPair asymKeyPair;
	/**
	 * The key string after encWithPub with asymKey; set by each process call and passed to every
	 * XMLEncDataBuilder it creates.
	 */
	private String encedStr4SymKey;
	/**
	 * Public key reference for encWithPub and XMLEncDataBuilder; init(Metaset,Metaset) fills it
	 * with a tConst.fod-prefixed .cer name.
	 */
	private String asymKey;
	/**
	 * Symmetric algorithm identifier passed to EncryptedData.getKey and to each XMLEncoder.
	 */
	private String SyAlgorithm;
	/**
	 * Chooses what process encrypts: null, or any value other than "Body" or "Header", encrypts
	 * both parts. Only the four-argument init sets it.
	 */
	private String data2enc;
	/**
	 * The two- and three-argument process overloads replace this with the envelope they build; the
	 * one-argument overload leaves it unchanged.
	 */
	Metaset soapMt = MetasetBuilder.getInstance().newMetaset();
	private String data2Sign;
	/**
	 * Asymmetric algorithm identifier, used both to pick the AsymEnc and as an argument to
	 * buildhead.
	 */
	private String algName;
	
	/**
	 * Sets only asymKey, so an init call is still needed to set algName and SyAlgorithm before
	 * process.
	 */
	public EncHandler(String asymKey) {
		super();
		
		this.asymKey = asymKey;
			
	}
	
	
	/**
	 * Leaves every field at its default, so data2enc stays null and process takes the encrypt-both
	 * path unless the four-argument init runs.
	 */
	public EncHandler() {
		
	}
	
	/**
	 * 根据信息置入验证参数
	 * @param algname
	 * @param asymkey
	 * @param syalgorithm
	 */
	public void init(String algname,String asymkey,String syalgorithm){
		// data2enc is not touched here, so a value set by an earlier four-argument call stays in
		// force.
		algName = algname;
		
		asymKey = asymkey;
		SyAlgorithm = syalgorithm;
	}
	
	/**
	 * 根据信息置入验证参数
	 * @param algname
	 * @param asymkey
	 * @param syalgorithm
	 * @param encdata
	 */
	public void init(String algname,String asymkey,String syalgorithm,String encdata){
		algName = algname;
		
		asymKey = asymkey;
		SyAlgorithm = syalgorithm;
		// process compares this with equals against "Body" and "Header"; any other string falls
		// through to encrypting both parts.
		data2enc = encdata;
	}
	
	/**
	 * 根据信息置入验证参数
	 * @param wsdl
	 * @param wsdd
	 */
	public void init(Metaset wsdl,Metaset wsdd){
		// Any exception while reading this value from wsdl falls back to the RSA identifier below.
		try {
			algName = wsdl.filter(tConst.enc_algName).car().getText();
		} catch (Exception e) {
			algName = "http://www.w3.org/2000/09/xmldsig#rsa";
		}
		try {
			// With a configured name such as server2 the result is tConst.fod + "server2.cer"; any
			// exception gives tConst.fod + "server.cer".
			asymKey = tConst.fod+(String)wsdl.filter(tConst.enc_asymKey).car().getText()+".cer";
		} catch (Exception e) {
			asymKey = tConst.fod+ "server.cer";
		}
		// The symmetric algorithm is fixed here, and data2enc is not set, so it keeps its current
		// value, which is null on a new instance.
		SyAlgorithm = "http://www.w3.org/2001/04/xmlenc#3des-cbc";
	}
	

	

	/**
	 * 获取xenc前的数字签名的表头及body，用于生成加密体用
	 * @param soap
	 * @return
	 * @throws Exception 
	 */
	public Metaset process(Metaset soap) throws Exception{
		// A new key string is drawn on every call, so each envelope is encrypted with its own key:
		// 24 characters from the 58-symbol table in getRandKeys.
		str4SymKey = getRandKeys(24);
		EncryptedData bridge = new EncryptedData();
		// This local key shadows the field, so getSymKey does not return it.
		Key symKey = bridge.getKey(str4SymKey,SyAlgorithm);
		// null means both Body and Header are encrypted.
		if(data2enc==null){
			AsymEncFactory Factory = new AsymEncFactory();
			AsymEnc asymenc = Factory.getDec(algName);
			// The plain key string, not the Key object, is what gets encrypted with the public
			// key, and the result is stored in encedStr4SymKey.
			encedStr4SymKey = asymenc.encWithPub(str4SymKey, asymKey);
			// Both encoders read the envelope before any node is removed, so the original Body and
			// Header content is what gets encrypted. The ids they return go to buildhead, so the
			// block it builds names both encrypted parts.
			XMLEncoder se = new XMLEncoder(soap,symKey,"Body",SyAlgorithm);
			String encedContent = se.EncExecuteAction();
			String id1 = se.getId();
			XMLEncoder xmlEncoder = new XMLEncoder(soap,symKey,"Header",SyAlgorithm);
			String encedContent2 = xmlEncoder.EncExecuteAction();
			String id2 = xmlEncoder.getId();
			XMLEncDataBuilder encDataBuilder = new XMLEncDataBuilder(encedStr4SymKey,asymKey);
			Metaset bodyMt = encDataBuilder.buildEncryptedData(id1, encedContent,SyAlgorithm);
			Metaset headMt1 = encDataBuilder.buildEncryptedData(id2, encedContent2,SyAlgorithm);
			Metaset headMt2 = encDataBuilder.buildhead(id1, id2, algName);
			// Index 1 is taken as the Body here and car() as the Header below, so the envelope
			// must hold the Header first and the Body second.
			Metaset hdbodyMt = (Metaset)soap.elements().get(1);
			// Only the first child of the Body is removed before the encrypted element is added;
			// any further Body children stay in place.
			hdbodyMt.removeChildren(soap.filter(".\\Body").car().car());
			hdbodyMt.add(bodyMt);
			
			// Removing by index shifts later children down, so one pass of the inner loop skips
			// every other child, and the outer while repeats passes until the Header is empty.
			// With children a, b, c, d the first pass removes a and c, the second removes b, and
			// the third removes d.
			while(soap.filter(".\\Header").car().elements().size()>0){
			for(int i=0;i<soap.filter(".\\Header").car().elements().size();i++){
				soap.car().removeChildren((Metaset) soap.filter(".\\Header").car().elements().get(i));
			}
			}
			// The encrypted Header content is added first, then the block from buildhead.
			Metaset hdMt = soap.car();
			hdMt.add(headMt1);
			hdMt.add(headMt2);
			// The xenc and wsse prefix declarations go on the envelope element after the new
			// children are in place.
			soap.add(MetasetBuilder.getInstance().newAttribute("xmlns:xenc", "http://www.w3.org/2001/04/xmlenc#"));
			soap.add(MetasetBuilder.getInstance().newAttribute("xmlns:wsse", "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd"));
		}else{
			AsymEncFactory Factory = new AsymEncFactory();
			AsymEnc asymenc = Factory.getDec(algName);
			encedStr4SymKey = asymenc.encWithPub(str4SymKey, asymKey);
			// Body only: this branch uses the two-argument buildEncryptedData, and the Header
			// keeps its children and gains only the buildhead block.
			if(data2enc.equals("Body")){
				XMLEncoder se = new XMLEncoder(soap,symKey,"Body",SyAlgorithm);
				String encedContent = se.EncExecuteAction();
				String id1 = se.getId();
				XMLEncDataBuilder encDataBuilder = new XMLEncDataBuilder(encedStr4SymKey,asymKey);
				Metaset bodyMt = encDataBuilder.buildEncryptedData(id1, encedContent);
				Metaset headMt2 = encDataBuilder.buildhead(id1, algName);
				Metaset hdbodyMt = (Metaset)soap.elements().get(1);
				hdbodyMt.removeChildren(soap.filter(".\\Body").car().car());
				hdbodyMt.add(bodyMt);
		
				Metaset hdMt = soap.car();
				hdMt.add(headMt2);
				soap.add(MetasetBuilder.getInstance().newAttribute("xmlns:xenc", "http://www.w3.org/2001/04/xmlenc#"));
				soap.add(MetasetBuilder.getInstance().newAttribute("xmlns:wsse", "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd"));
			}else if(data2enc.equals("Header")){
				XMLEncoder xmlEncoder = new XMLEncoder(soap,symKey,"Header",SyAlgorithm);
				String encedContent2 = xmlEncoder.EncExecuteAction();
				String id2 = xmlEncoder.getId();
				XMLEncDataBuilder encDataBuilder = new XMLEncDataBuilder(encedStr4SymKey,asymKey);
				Metaset headMt1 = encDataBuilder.buildEncryptedData(id2, encedContent2,SyAlgorithm);
				Metaset headMt2 = encDataBuilder.buildhead(id2, algName);
				while(soap.filter(".\\Header").car().elements().size()>0){
					for(int i=0;i<soap.filter(".\\Header").car().elements().size();i++){
						soap.car().removeChildren((Metaset) soap.filter(".\\Header").car().elements().get(i));
					}
					}
				Metaset hdMt = soap.car();
				hdMt.add(headMt1);
				hdMt.add(headMt2);
				soap.add(MetasetBuilder.getInstance().newAttribute("xmlns:xenc", "http://www.w3.org/2001/04/xmlenc#"));
				soap.add(MetasetBuilder.getInstance().newAttribute("xmlns:wsse", "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd"));
		
			}else{
				XMLEncoder se = new XMLEncoder(soap,symKey,"Body",SyAlgorithm);
				String encedContent = se.EncExecuteAction();
				String id1 = se.getId();
				XMLEncoder xmlEncoder = new XMLEncoder(soap,symKey,"Header",SyAlgorithm);
				String encedContent2 = xmlEncoder.EncExecuteAction();
				String id2 = xmlEncoder.getId();
				XMLEncDataBuilder encDataBuilder = new XMLEncDataBuilder(encedStr4SymKey,asymKey);
				Metaset bodyMt = encDataBuilder.buildEncryptedData(id1, encedContent,SyAlgorithm);
				Metaset headMt1 = encDataBuilder.buildEncryptedData(id2, encedContent2,SyAlgorithm);
				Metaset headMt2 = encDataBuilder.buildhead(id1, id2, algName);
				Metaset hdbodyMt = (Metaset)soap.elements().get(1);
				hdbodyMt.removeChildren(soap.filter(".\\Body").car().car());
				hdbodyMt.add(bodyMt);
				while(soap.filter(".\\Header").car().elements().size()>0){
					for(int i=0;i<soap.filter(".\\Header").car().elements().size();i++){
						soap.car().removeChildren((Metaset) soap.filter(".\\Header").car().elements().get(i));
					}
					}
				Metaset hdMt = soap.car();
				hdMt.add(headMt1);
				hdMt.add(headMt2);
				soap.add(MetasetBuilder.getInstance().newAttribute("xmlns:xenc", "http://www.w3.org/2001/04/xmlenc#"));
				soap.add(MetasetBuilder.getInstance().newAttribute("xmlns:wsse", "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd"));
			}
			
		}
		return soap;
	}

	
	
	/**
	 * 获取xenc前的数字签名的表头及body，用于生成加密体用
	 * @param soapHeadMt
	 * @param soapBodyMt
	 * @param soapname
	 * @return
	 * @throws Exception 
	 */
	public Metaset process(Metaset soapHeadMt,Metaset soapBodyMt,QName soapname) throws Exception{
		// Follows the same steps as the one-argument overload, but first builds a new envelope
		// from separate header and body trees named after soapname.
		str4SymKey = getRandKeys(24);
		EncryptedData bridge = new EncryptedData();
		Key symKey = bridge.getKey(str4SymKey,SyAlgorithm);
		// This reConsSoap detaches nodes from soapHeadMt and soapBodyMt, so both inputs lose the
		// children it moves.
		Metaset soap = reConsSoap(soapHeadMt,soapBodyMt,soapname);
		// soapMt is set before encryption edits the tree in place, so it ends up holding the
		// encrypted envelope.
		soapMt = soap;
		if(data2enc==null){
			AsymEncFactory Factory = new AsymEncFactory();
			AsymEnc asymenc = Factory.getDec(algName);
			encedStr4SymKey = asymenc.encWithPub(str4SymKey, asymKey);
						
			XMLEncoder se = new XMLEncoder(soap,symKey,"Body",SyAlgorithm);
			String encedContent = se.EncExecuteAction();
			String id1 = se.getId();
			XMLEncoder xmlEncoder = new XMLEncoder(soap,symKey,"Header",SyAlgorithm);
			String encedContent2 = xmlEncoder.EncExecuteAction();
			String id2 = xmlEncoder.getId();
			XMLEncDataBuilder encDataBuilder = new XMLEncDataBuilder(encedStr4SymKey,asymKey);
			Metaset bodyMt = encDataBuilder.buildEncryptedData(id1, encedContent,SyAlgorithm);
			Metaset headMt1 = encDataBuilder.buildEncryptedData(id2, encedContent2,SyAlgorithm);
			Metaset headMt2 = encDataBuilder.buildhead(id1, id2, algName);
			// reConsSoap adds the Header before the Body, which is the order that get(1) and car()
			// rely on.
			Metaset hdbodyMt = (Metaset)soap.elements().get(1);
			hdbodyMt.removeChildren(soap.filter(".\\Body").car().car());
			hdbodyMt.add(bodyMt);
			while(soap.filter(".\\Header").car().elements().size()>0){
				for(int i=0;i<soap.filter(".\\Header").car().elements().size();i++){
					soap.car().removeChildren((Metaset) soap.filter(".\\Header").car().elements().get(i));
				}
				}
			Metaset hdMt = soap.car();
			hdMt.add(headMt1);
			hdMt.add(headMt2);
			soap.add(MetasetBuilder.getInstance().newAttribute("xmlns:xenc", "http://www.w3.org/2001/04/xmlenc#"));
			soap.add(MetasetBuilder.getInstance().newAttribute("xmlns:wsse", "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd"));
		}else{
			AsymEncFactory Factory = new AsymEncFactory();
			AsymEnc asymenc = Factory.getDec(algName);
			encedStr4SymKey = asymenc.encWithPub(str4SymKey, asymKey);
			if(data2enc.equals("Body")){
				XMLEncoder se = new XMLEncoder(soap,symKey,"Body",SyAlgorithm);
				String encedContent = se.EncExecuteAction();
				String id1 = se.getId();
				XMLEncDataBuilder encDataBuilder = new XMLEncDataBuilder(encedStr4SymKey,asymKey);
				// Body only: again the two-argument buildEncryptedData form, as in the
				// one-argument overload.
				Metaset bodyMt = encDataBuilder.buildEncryptedData(id1, encedContent);
				Metaset headMt2 = encDataBuilder.buildhead(id1, algName);
				Metaset hdbodyMt = (Metaset)soap.elements().get(1);
				hdbodyMt.removeChildren(soap.filter(".\\Body").car().car());
				hdbodyMt.add(bodyMt);
		
				Metaset hdMt = soap.car();
				hdMt.add(headMt2);
				soap.add(MetasetBuilder.getInstance().newAttribute("xmlns:xenc", "http://www.w3.org/2001/04/xmlenc#"));
				soap.add(MetasetBuilder.getInstance().newAttribute("xmlns:wsse", "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd"));
			}else if(data2enc.equals("Header")){
				// Header only: the Body stays unencrypted, and buildhead receives just the Header
				// id.
				XMLEncoder xmlEncoder = new XMLEncoder(soap,symKey,"Header",SyAlgorithm);
				String encedContent2 = xmlEncoder.EncExecuteAction();
				String id2 = xmlEncoder.getId();
				XMLEncDataBuilder encDataBuilder = new XMLEncDataBuilder(encedStr4SymKey,asymKey);
				Metaset headMt1 = encDataBuilder.buildEncryptedData(id2, encedContent2,SyAlgorithm);
				Metaset headMt2 = encDataBuilder.buildhead(id2, algName);
				while(soap.filter(".\\Header").car().elements().size()>0){
					for(int i=0;i<soap.filter(".\\Header").car().elements().size();i++){
						soap.car().removeChildren((Metaset) soap.filter(".\\Header").car().elements().get(i));
					}
					}
				Metaset hdMt = soap.car();
				hdMt.add(headMt1);
				hdMt.add(headMt2);
				soap.add(MetasetBuilder.getInstance().newAttribute("xmlns:xenc", "http://www.w3.org/2001/04/xmlenc#"));
				soap.add(MetasetBuilder.getInstance().newAttribute("xmlns:wsse", "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd"));
		
			}else{
				// Any other data2enc value encrypts both parts, the same way as the null case.
				XMLEncoder se = new XMLEncoder(soap,symKey,"Body",SyAlgorithm);
				String encedContent = se.EncExecuteAction();
				String id1 = se.getId();
				XMLEncoder xmlEncoder = new XMLEncoder(soap,symKey,"Header",SyAlgorithm);
				String encedContent2 = xmlEncoder.EncExecuteAction();
				String id2 = xmlEncoder.getId();
				XMLEncDataBuilder encDataBuilder = new XMLEncDataBuilder(encedStr4SymKey,asymKey);
				Metaset bodyMt = encDataBuilder.buildEncryptedData(id1, encedContent,SyAlgorithm);
				Metaset headMt1 = encDataBuilder.buildEncryptedData(id2, encedContent2,SyAlgorithm);
				Metaset headMt2 = encDataBuilder.buildhead(id1, id2, algName);
				Metaset hdbodyMt = (Metaset)soap.elements().get(1);
				hdbodyMt.removeChildren(soap.filter(".\\Body").car().car());
				hdbodyMt.add(bodyMt);
				while(soap.filter(".\\Header").car().elements().size()>0){
					for(int i=0;i<soap.filter(".\\Header").car().elements().size();i++){
						soap.car().removeChildren((Metaset) soap.filter(".\\Header").car().elements().get(i));
					}
					}
				Metaset hdMt = soap.car();
				hdMt.add(headMt1);
				hdMt.add(headMt2);
				soap.add(MetasetBuilder.getInstance().newAttribute("xmlns:xenc", "http://www.w3.org/2001/04/xmlenc#"));
				soap.add(MetasetBuilder.getInstance().newAttribute("xmlns:wsse", "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd"));
			}
			
		}
		return soap;
	}

	
	/**
	 * 获取xenc前的数字签名的表头及body，用于生成加密体用
	 * @param soapHeadMt
	 * @param soapBodyMt
	 * @return
	 * @throws Exception 
	 */
	public Metaset process(Metaset soapHeadMt,Metaset soapBodyMt) throws Exception{
		str4SymKey = getRandKeys(24);
		EncryptedData bridge = new EncryptedData();
		// getKey is called here without an algorithm, while SyAlgorithm is still passed to each
		// XMLEncoder.
		Key symKey = bridge.getKey(str4SymKey);
		// This reConsSoap adds nodes with addChildren rather than detaching them first, and it
		// gives Header and Body unqualified names.
		Metaset soap = reConsSoap(soapHeadMt,soapBodyMt);
		soapMt = soap;
		if(data2enc==null){
			AsymEncFactory Factory = new AsymEncFactory();
			AsymEnc asymenc = Factory.getDec(algName);
			encedStr4SymKey = asymenc.encWithPub(str4SymKey, asymKey);
						
			XMLEncoder se = new XMLEncoder(soap,symKey,"Body",SyAlgorithm);
			String encedContent = se.EncExecuteAction();
			String id1 = se.getId();
			XMLEncoder xmlEncoder = new XMLEncoder(soap,symKey,"Header",SyAlgorithm);
			String encedContent2 = xmlEncoder.EncExecuteAction();
			String id2 = xmlEncoder.getId();
			XMLEncDataBuilder encDataBuilder = new XMLEncDataBuilder(encedStr4SymKey,asymKey);
			// Every buildEncryptedData call in this overload uses the two-argument form, without
			// SyAlgorithm.
			Metaset bodyMt = encDataBuilder.buildEncryptedData(id1, encedContent);
			Metaset headMt1 = encDataBuilder.buildEncryptedData(id2, encedContent2);
			Metaset headMt2 = encDataBuilder.buildhead(id1, id2, algName);
			// reConsSoap places the Header at index 0 and the Body at index 1, matching get(1)
			// here and car() below.
			Metaset hdbodyMt = (Metaset)soap.elements().get(1);
			hdbodyMt.removeChildren(soap.filter(".\\Body").car().car());
			hdbodyMt.add(bodyMt);
			while(soap.filter(".\\Header").car().elements().size()>0){
				for(int i=0;i<soap.filter(".\\Header").car().elements().size();i++){
					soap.car().removeChildren((Metaset) soap.filter(".\\Header").car().elements().get(i));
				}
				}
			Metaset hdMt = soap.car();
			hdMt.add(headMt1);
			hdMt.add(headMt2);
			soap.add(MetasetBuilder.getInstance().newAttribute("xmlns:xenc", "http://www.w3.org/2001/04/xmlenc#"));
			soap.add(MetasetBuilder.getInstance().newAttribute("xmlns:wsse", "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd"));
		}else{
			AsymEncFactory Factory = new AsymEncFactory();
			AsymEnc asymenc = Factory.getDec(algName);
			encedStr4SymKey = asymenc.encWithPub(str4SymKey, asymKey);
			if(data2enc.equals("Body")){
				XMLEncoder se = new XMLEncoder(soap,symKey,"Body",SyAlgorithm);
				String encedContent = se.EncExecuteAction();
				String id1 = se.getId();
				XMLEncDataBuilder encDataBuilder = new XMLEncDataBuilder(encedStr4SymKey,asymKey);
				Metaset bodyMt = encDataBuilder.buildEncryptedData(id1, encedContent);
				Metaset headMt2 = encDataBuilder.buildhead(id1, algName);
				Metaset hdbodyMt = (Metaset)soap.elements().get(1);
				hdbodyMt.removeChildren(soap.filter(".\\Body").car().car());
				hdbodyMt.add(bodyMt);
		
				Metaset hdMt = soap.car();
				hdMt.add(headMt2);
				soap.add(MetasetBuilder.getInstance().newAttribute("xmlns:xenc", "http://www.w3.org/2001/04/xmlenc#"));
				soap.add(MetasetBuilder.getInstance().newAttribute("xmlns:wsse", "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd"));
			}else if(data2enc.equals("Header")){
			// Header only: the Body stays as built by reConsSoap.
			XMLEncoder xmlEncoder = new XMLEncoder(soap,symKey,"Header",SyAlgorithm);
			String encedContent2 = xmlEncoder.EncExecuteAction();
			String id2 = xmlEncoder.getId();
			XMLEncDataBuilder encDataBuilder = new XMLEncDataBuilder(encedStr4SymKey,asymKey);
			Metaset headMt1 = encDataBuilder.buildEncryptedData(id2, encedContent2);
			Metaset headMt2 = encDataBuilder.buildhead(id2, algName);
			while(soap.filter(".\\Header").car().elements().size()>0){
				for(int i=0;i<soap.filter(".\\Header").car().elements().size();i++){
					soap.car().removeChildren((Metaset) soap.filter(".\\Header").car().elements().get(i));
				}
			}
			Metaset hdMt = soap.car();
			hdMt.add(headMt1);
			hdMt.add(headMt2);
			soap.add(MetasetBuilder.getInstance().newAttribute("xmlns:xenc", "http://www.w3.org/2001/04/xmlenc#"));
			soap.add(MetasetBuilder.getInstance().newAttribute("xmlns:wsse", "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd"));
		
		}else{
			// Any other data2enc value encrypts both parts, the same way as the null case.
			XMLEncoder se = new XMLEncoder(soap,symKey,"Body",SyAlgorithm);
			String encedContent = se.EncExecuteAction();
			String id1 = se.getId();
			XMLEncoder xmlEncoder = new XMLEncoder(soap,symKey,"Header",SyAlgorithm);
			String encedContent2 = xmlEncoder.EncExecuteAction();
			String id2 = xmlEncoder.getId();
			XMLEncDataBuilder encDataBuilder = new XMLEncDataBuilder(encedStr4SymKey,asymKey);
			Metaset bodyMt = encDataBuilder.buildEncryptedData(id1, encedContent);
			Metaset headMt1 = encDataBuilder.buildEncryptedData(id2, encedContent2);
			Metaset headMt2 = encDataBuilder.buildhead(id1, id2, algName);
			Metaset hdbodyMt = (Metaset)soap.elements().get(1);
			hdbodyMt.removeChildren(soap.filter(".\\Body").car().car());
			hdbodyMt.add(bodyMt);
			while(soap.filter(".\\Header").car().elements().size()>0){
				for(int i=0;i<soap.filter(".\\Header").car().elements().size();i++){
					soap.car().removeChildren((Metaset) soap.filter(".\\Header").car().elements().get(i));
				}
				}
			Metaset hdMt = soap.car();
			hdMt.add(headMt1);
			hdMt.add(headMt2);
			soap.add(MetasetBuilder.getInstance().newAttribute("xmlns:xenc", "http://www.w3.org/2001/04/xmlenc#"));
			soap.add(MetasetBuilder.getInstance().newAttribute("xmlns:wsse", "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd"));
		}
		}
		return soap;
	}

	
	
	
	/**
	 * Only setAsymKeyPair assigns this field.
	 */
	public KeyPair getAsymKeyPair() {
		return asymKeyPair;
	}

	public void setAsymKeyPair(KeyPair asymKeyPair) {
		this.asymKeyPair = asymKeyPair;
	}

	public Key getSymKey() {
		return symKey;
	}

	public void setSymKey(Key symKey) {
		this.symKey = symKey;
	}

	/**
	 * Plain key string from the most recent process call; null before the first call unless the
	 * setter was used.
	 */
	public String getstr4SymKey() {
		return str4SymKey;
	}

	public void setstr4SymKey(String str4SymKey) {
		this.str4SymKey = str4SymKey;
	}

	/**
	 * Only the setter assigns this field.
	 */
	public String getStr4ASymKey() {
		return str4ASymKey;
	}

	public void setStr4ASymKey(String str4ASymKey) {
		this.str4ASymKey = str4ASymKey;
	}
	

	/**
	 * Encrypted form of the key string from the most recent process call; null before process runs
	 * unless the setter was used.
	 */
	public String getEncedStr4SymKey() {
		return encedStr4SymKey;
	}

	public void setEncedStr4SymKey(String encedStr4SymKey) {
		this.encedStr4SymKey = encedStr4SymKey;
	}

	/**
	 * 重构soap体
	 * @param soapHeadMt
	 * @param soapBodyMt
	 * @return
	 */
	public Metaset reConsSoap(Metaset soapHeadMt, Metaset soapBodyMt) {
		// Header and Body get no namespace in their QName; only the envelope's default xmlns
		// attribute below declares the SOAP 1.1 envelope namespace.
		QName rpQName =  new QName("Header");
		QName rpQName2 =  new QName("Body");
		// The root is named Envelope, with the SOAP 1.1 namespace as default plus prefix
		// declarations for xsi, xsd and soapenc.
		Metaset soap = MetasetBuilder.getInstance().newMetaset("Envelope");
		soap.add(MetasetBuilder.getInstance().newAttribute("xmlns",
				"http://schemas.xmlsoap.org/soap/envelope/"));
		soap.add(MetasetBuilder.getInstance().newAttribute(new QName(
				"http://www.w3.org/2001/XMLSchema-instance", "xsi", "xmlns"),
				"http://www.w3.org/2001/XMLSchema-instance"));
		soap.add(MetasetBuilder.getInstance().newAttribute(new QName(
				"http://www.w3.org/2001/XMLSchema", "xsd", "xmlns"),
				"http://www.w3.org/2001/XMLSchema"));
		soap.add(MetasetBuilder.getInstance().newAttribute(new QName(
				"http://schemas.xmlsoap.org/soap/encoding/", "soapenc", "xmlns"),
				"http://schemas.xmlsoap.org/soap/encoding/"));

		Metaset header = MetasetBuilder.getInstance().newMetaset(rpQName);

		// Each direct child of soapHeadMt is placed under the new Header, in the same order.
		for (int i = 0; i < soapHeadMt.elements().size(); i++) {
			header.addChildren(".\\", (Metaset) soapHeadMt.elements().get(i));
		}

		Metaset body = MetasetBuilder.getInstance().newMetaset(rpQName2);
		// Only the first child of soapBodyMt is placed in the Body; process later removes exactly
		// that one child when it encrypts the Body.
		body.addChildren(".\\", (Metaset) soapBodyMt.car());

		// The Header is added before the Body; process depends on this order when it indexes the
		// children.
		soap.add(header);
		soap.add(body);
		return soap;
	}

	public Metaset reConsSoap(Metaset soapHeadMt, Metaset soapBodyMt,QName soapname) {

		QName rpQName ;
		QName rpQName2 ;
		// The SOAP 1.2 namespace gives Header and Body names in the 1.2 namespace; any other URI,
		// SOAP 1.1 included, gives 1.1 names. soapname's prefix is used in every case.
		if (soapname.getNamespaceURI()
				.equals("http://schemas.xmlsoap.org/soap/envelope/")) {
			rpQName = new QName("http://schemas.xmlsoap.org/soap/envelope/",
					"Header", soapname.getNamespacePrefix());
			rpQName2 = new QName("http://schemas.xmlsoap.org/soap/envelope/",
					"Body", soapname.getNamespacePrefix());
		} else if (soapname.getNamespaceURI().equals(
				"http://www.w3.org/2003/05/soap-envelope")) {
			rpQName = new QName("http://www.w3.org/2003/05/soap-envelope",
					"Header", soapname.getNamespacePrefix());
			rpQName2 = new QName("http://www.w3.org/2003/05/soap-envelope",
					"Body", soapname.getNamespacePrefix());
		} else {// 默认soap1.1
			rpQName = new QName("http://schemas.xmlsoap.org/soap/envelope/",
					"Header", soapname.getNamespacePrefix());
			rpQName2 = new QName("http://schemas.xmlsoap.org/soap/envelope/",
					"Body", soapname.getNamespacePrefix());
		}

		// The root takes soapname itself, but the default xmlns attribute added next is the SOAP
		// 1.1 namespace in every case.
		Metaset soap = MetasetBuilder.getInstance().newMetaset(soapname);
		soap.add(MetasetBuilder.getInstance().newAttribute("xmlns",
				"http://schemas.xmlsoap.org/soap/envelope/"));
		soap.add(MetasetBuilder.getInstance().newAttribute(new QName(
				"http://www.w3.org/2001/XMLSchema-instance", "xsi", "xmlns"),
				"http://www.w3.org/2001/XMLSchema-instance"));
		soap.add(MetasetBuilder.getInstance().newAttribute(new QName(
				"http://www.w3.org/2001/XMLSchema", "xsd", "xmlns"),
				"http://www.w3.org/2001/XMLSchema"));
		soap.add(MetasetBuilder.getInstance().newAttribute(new QName(
				"http://schemas.xmlsoap.org/soap/encoding/", "soapenc", "xmlns"),
				"http://schemas.xmlsoap.org/soap/encoding/"));

		Metaset header = MetasetBuilder.getInstance().newMetaset(rpQName);

		// Each header child is detached from its old parent before being added, so soapHeadMt no
		// longer holds it afterwards.
		for (Metaset temp1 : soapHeadMt.elements()) {
			temp1.detach();
			header.add(temp1);
		}

		Metaset body = MetasetBuilder.getInstance().newMetaset(rpQName2);
		// node(0), the first node of soapBodyMt, is moved; any other nodes stay in soapBodyMt.
		Metaset tempM = (Metaset) soapBodyMt.node(0);
		tempM.detach();
		body.add(tempM);

		soap.add(header);
		soap.add(body);
		return soap;
	}



	// random key string, regenerated until it holds at least two digits
	private String getRandKeys(int intLength) {
		String retStr = "";

		String strTable = "0123456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz";
		int len = strTable.length();
		// bDone stays true while another draw is needed and becomes false once a draw passes the
		// digit check.
		boolean bDone = true;
		do {
		  retStr = "";
		  int count = 0;
		  // With intLength 24 each pass builds 24 characters; a pass with zero or one digit is
		  // discarded whole and drawn again.
		  for(int i = 0; i < intLength; i++){
		    // nextInt(len) gives an index from 0 to 57, each equally likely.
		    int intR = RANDOM.nextInt(len);
		    char c = strTable.charAt(intR);
		    if( ('0' <= c) && (c <= '9') ) count++;
		    retStr += strTable.charAt(intR);
		   }
		   // A draw averages about 24 × 10/58 ≈ 4.1 digits, so repeats are uncommon; a draw with
		   // exactly one digit leaves bDone true and loops again.
		   if( count >= 2 ) bDone = false;
		} while ( bDone );

		return retStr;
		
	}
	
	

}
