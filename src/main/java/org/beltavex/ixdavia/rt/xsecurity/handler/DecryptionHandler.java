/*
 * Decrypts a SOAP envelope held as a Metaset and rebuilds it in place with the plaintext. One of
 * the init methods stores the key settings and attribute list. A process overload then takes the
 * envelope or builds it from separate header and body parts. It runs getInput, analyze, DecKey and
 * DecData in that order, with every step sharing state through the fields. DecKey recovers the
 * symmetric key from the EncryptedKey CipherValue with an asymmetric decryptor, a keystore and a
 * password. DecData decrypts Header and/or Body, reparses each result inside a wrapper Envelope
 * and swaps it into the original tree.
 */
package org.beltavex.ixdavia.rt.xsecurity.handler;

import java.io.File;
import java.security.Key;
import java.util.List;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.MetasetParserFactory;
import org.beltavex.ixdavia.rt.xom.Attribute;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;
import org.beltavex.ixdavia.rt.xsecurity.enc.EncryptedData;
import org.beltavex.ixdavia.rt.xsecurity.enc.algfactory.AsymDec;
import org.beltavex.ixdavia.rt.xsecurity.enc.algfactory.AsymDecFactory;
import org.beltavex.ixdavia.rt.xsecurity.util.tConst;

public class DecryptionHandler {
	
	/**
	 * Envelope being worked on; getInput replaces it, DecData changes it in place and usually
	 * returns this same object.
	 */
	private Metaset soap;
	private String algorithm;
	private String encedDataUri;
	private String Data2Dec;
	/**
	 * Set by getInput to the envelope's first child element, which analyze reads from.
	 */
	private Metaset header;
	private Metaset body;
	private Key symKey;		//对称密钥
	private Key asymPriKey;	//非对称算法的私钥
	private String symKeyEnced;	//对称密钥的密码值
	private List<Attribute> attributesList;
	private String decResultHeader; //头部的解密结果
	private String decResultBody;	//主体的解密结果
	private Metaset decMeta;	//解密结果
	/**
	 * Keystore location handed to the asymmetric decryptor together with psw.
	 */
	private String asymKey;		//解密所需要的非对称密钥
	private String algName;		//解密算法名
	private String psw;			//获取asymKey所需密码
	
	public DecryptionHandler(String asymKey ) {
		this.asymKey = asymKey;
	}
	public DecryptionHandler() {
		
	}
	/**
	 * Prepares for the no-argument process(); only soap, asymKey and attributesList are set here,
	 * so algName and psw keep whatever an earlier init gave them.
	 */
	public void init(Metaset soapMt , String data2Sign , String asymKey , List<Attribute> attributesList){
		soap = soapMt;
		this.asymKey = asymKey;
		this.attributesList = attributesList;
	}
	/**
	 * Prepares for the overloads taking algname; data2dec picks DecData's branch: "soap" decrypts
	 * header and body, "header" only the header, any other value only the body. psw gets a fixed
	 * default.
	 */
	public void init(String algname, String asykey , List<Attribute> attributeslist , String data2dec){
		algName = algname;
		asymKey = asykey;
		attributesList = attributeslist;
		psw = "password";
		Data2Dec = data2dec;
	}
	/**
	 * Each setting is looked up in its own try, so one missing or failing lookup falls back to its
	 * default without affecting the others.
	 */
	public void init(Metaset wsdl , Metaset wsdd , List<Attribute> attributesList){
		try 
		{
			// Any exception in this lookup selects the RSA URI below as the default.
			algName = wsdl.filter(tConst.dec_algName).car().getText();
		} 
		catch (Exception e )
		{
			algName = "http://www.w3.org/2000/09/xmldsig#rsa";
		}
		
		try 
		{
			// Example: if the dec_asymKey text is "client", asymKey becomes tConst.folder +
			// "client.keystore".
			asymKey = tConst.folder + wsdl.filter(tConst.dec_asymKey).car().getText()+".keystore";
		} 
		catch ( Exception e )
		{
			asymKey = tConst.folder + "server.keystore";
		}
		
		try 
		{
			psw = wsdd.filter(tConst.dec_psw).car().getText();
		} 
		catch ( Exception e )
		{
			psw = "password";
		}
		this.attributesList = attributesList;
	}
	//定制消息容器的重载方法
	public Metaset process(Metaset soapMt) throws Exception{
		// getInput must come first because analyze reads the header it sets, and DecKey must
		// precede DecData, which needs symKey.
		getInput(soapMt);
		analyze();
		
		DecKey();
		
		Metaset mt = DecData();

		return mt;
	}
	//定制消息容器的重载方法
	public Metaset process(Metaset headerMt , Metaset bodyMt) throws Exception{
		
		// The envelope built here uses fixed element names and adds no attributes from
		// attributesList.
		Metaset soapMt = reConsSoap(headerMt , bodyMt);	//对传入的消息容器进行了处理
		
		getInput(soapMt);
		analyze();
	
		DecKey();
		
		Metaset mt = DecData();

		return mt;
	}
	//定制消息容器的重载方法
	public Metaset process(Metaset headerMt , Metaset bodyMt , QName soapname) throws Exception{
		
		// Depends on attributesList from init, since reConsSoap copies those attributes onto the
		// new envelope.
		Metaset soapMt = reConsSoap(headerMt , bodyMt , soapname);	//对传入的消息容器进行了处理
		
		getInput(soapMt);
		analyze();
	
		DecKey();
		
		Metaset mt = DecData();

		return mt;
	}
	//与模块接口的重载方法
	public Metaset process(Metaset headerMt , Metaset bodyMt , QName soapname , String algname) throws Exception{
		
		// algname is used both to build the symmetric key and to decrypt, and the Data2Dec value
		// from the four-argument init chooses which parts are decrypted.
		Metaset soapMt = reConsSoap(headerMt , bodyMt , soapname);	//对传入的消息容器进行了处理
		
		getInput(soapMt);
		analyze();
	
		DecKey(algname);
		
		Metaset mt = DecData(algname , this.Data2Dec);

		return mt;
	}
	//定制消息容器的重载方法
	public Metaset process(Metaset soapMt , String algname) throws Exception{
		getInput(soapMt);
		analyze();
		
		DecKey(algname);
		
		Metaset mt = DecData(algname , this.Data2Dec);

		return mt;
	}
	public Metaset process() throws Exception{
		
		// Works on the envelope stored by init(Metaset, String, String, List).
		getInput(soap);
		analyze();
		
		DecKey();
		
		Metaset mt = DecData();

		return mt;
	}
	
	
	
	@SuppressWarnings("unchecked")
	public Metaset getInput(Metaset soapMt) throws Exception{
		soap = soapMt;
		// Assumes the header is the envelope's first child element.
		header = (Metaset) soap.elements().get(0);
		return soap;
	}

	private void analyze() {
		// Reads the Algorithm and URI attributes under Security/EncryptedKey in the header into
		// algorithm and encedDataUri.
		algorithm = header.selectorAttributeValue(".\\Security\\EncryptedKey\\EncryptionMethod", "Algorithm");
		//这个数据uri可能会有错误
		encedDataUri = header.selectorAttributeValue(".\\Security\\EncryptedKey\\ReferenceList\\DataReference", "URI");
	}
	
	/**
	 * Takes the CipherValue text and decrypts it with the decryptor AsymDecFactory returns for
	 * algName, using keystore asymKey and password psw. A result of "false" is treated as a wrong
	 * keystore password and leaves symKey null, so DecData then returns the envelope undecrypted.
	 * Any other result is turned into a Key by EncryptedData.getKey.
	 */
	private void DecKey() throws Exception{
		
		symKeyEnced = soap.filter(".\\Header\\Security\\EncryptedKey\\CipherData\\CipherValue").car().getText();
		
		AsymDecFactory asymDecFactory = new AsymDecFactory();
		AsymDec asymDec = asymDecFactory.getDec(algName);
		
		String protoStr4SymKey = asymDec.encWithPri(symKeyEnced , asymKey, psw);
		if(protoStr4SymKey.equals("false"))
		{
			System.out.println("Wrong Keystore Password...");
			symKey = null;
			return;
		}
		EncryptedData bridge = new EncryptedData();
		symKey = bridge.getKey(protoStr4SymKey);	//这里要考虑序列化问题
		return;
		
	}
	
	/**
	 * Same steps as DecKey(), but algname is passed to getKey so the key is built for that
	 * symmetric algorithm; the asymmetric decryptor is still chosen by the algName field.
	 */
	private void DecKey( String algname) throws Exception{
		
		symKeyEnced = soap.filter(".\\Header\\Security\\EncryptedKey\\CipherData\\CipherValue").car().getText();
		
		AsymDecFactory asymDecFactory = new AsymDecFactory();
		AsymDec asymDec = asymDecFactory.getDec(algName);
		
		String protoStr4SymKey = asymDec.encWithPri(symKeyEnced , asymKey, psw);
		
		if(protoStr4SymKey.equals("false"))
		{
			System.out.println("Wrong Keystore Password...");
			symKey = null;
			return;
		}
		EncryptedData bridge = new EncryptedData();
		symKey = bridge.getKey(protoStr4SymKey,algname);	//这里要考虑序列化问题
		return;
		
	}
	
	/**
	 * Decrypts both parts with the 3DES-CBC algorithm URI regardless of configuration. Any
	 * exception is printed and gives null, while a missing symKey gives back the unchanged
	 * envelope.
	 */
	public Metaset DecData(){
		String encId = encedDataUri;	//被加密数据的id
		String attr = "";
		try
		{
			EncryptedData DecData = new EncryptedData();
			if(symKey==null)
			{
				return soap;
			}
			
			decResultHeader = DecData.decrypt(soap , "Header" , symKey , "http://www.w3.org/2001/04/xmlenc#3des-cbc");
			decResultBody = DecData.decrypt(soap , "Body" , symKey , "http://www.w3.org/2001/04/xmlenc#3des-cbc");
			// Each attribute's XML is followed by a space; two attributes a and b give "a b ".
			// They go on the wrapper Envelope so the fragment is parsed with the envelope's
			// attributes, such as namespace declarations, in scope.
			for(int i = 0 ; i < attributesList.size() ; i++)
			{
				attr += attributesList.get(i).asXML() + " ";
			}
			Metaset decResultHeaderMt = null;
			// An empty decryption result yields an empty Header metaset, so the copy loop below
			// adds nothing.
			if(!decResultHeader.equals("")){
				decResultHeader = "<Envelope xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\" " + attr + ">" +
				decResultHeader +
						"</Envelope>";
				decResultHeaderMt = MetasetParserFactory.getMetasetParser().parseXMLString(decResultHeader).car();	//混合使用树结构和MetaSet两种操作
			}
			else{
				decResultHeaderMt = MetasetBuilder.getInstance().newMetaset("Header");
			}
				
			decResultBody = "<Envelope " + attr + ">" +
					decResultBody +
					"</Envelope>";
			// The body element is taken two levels below the parse result, one level deeper than
			// the header.
			Metaset decResultBodyMt = MetasetParserFactory.getMetasetParser().parseXMLString(decResultBody).car().car();
			
			Metaset bodyMt = soap.filter(".\\Header");
			Metaset tempMt = MetasetBuilder.getInstance().newMetaset();
			int j = soap.elements().size();
			
			//下面还要理一理，原先是不能删除工作空间里结点的元素的，但可以单独删除它的子结点，现在动态操作就不行了
			while((soap.filter(".\\Header").car().elements().size())>0){
			for(int i = 0 ; i < soap.filter(".\\Header").car().elements().size() ; i++){
				soap.car().removeChildren((Metaset)soap.filter(".\\Header").car().elements().get(i));
			}
			}
			
			// Element 1 is taken to be the Body; its current content is removed and the decrypted
			// body added in its place.
			Metaset hdbodyMt = (Metaset) soap.elements().get(1);
			hdbodyMt.removeChildren(soap.filter(".\\Body").car().car()); //注意车的问题
			
				// The decrypted header's children are appended under the now-empty Header.
				for(int i = 0 ; i < decResultHeaderMt.elements().size() ; i++){
				soap.addChildren(".\\Header",(Metaset) decResultHeaderMt.elements().get(i));
				}
			
			hdbodyMt.add(decResultBodyMt);

			decMeta = soap;	//soap本身也是Metaset
		}
		catch(Exception e){
				e.printStackTrace();
				return null;
		}
		
		return decMeta;
	}
	
	//与模块接口的重载方法，算法名和当前数据
	public Metaset DecData(String algname,String datadec){
		String encId = encedDataUri;	//被加密数据的id
		String attr = "";
		try
		{
			EncryptedData DecData = new EncryptedData();
			if(symKey==null)
			{
				return soap;
			}
			if(datadec.equals("soap"))
			{
				decResultHeader = DecData.decrypt(soap , "Header" , symKey , algname);
				decResultBody = DecData.decrypt(soap , "Body" , symKey , algname);
				for(int i = 0 ; i < this.attributesList.size() ; i++)
				{
					attr += this.attributesList.get(i).asXML() + " ";
				}
				Metaset decResultHeaderMt = null;
				Metaset decResultBodyMt = null;
				if(!decResultHeader.equals(""))
				{
					// This wrapper declares the ds, wsse and soapenv prefixes, so the decrypted
					// header parses even when it uses them.
					decResultHeader = "<soapenv:Envelope xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\" xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\" xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""+attr+">" +
					decResultHeader +
					"</soapenv:Envelope>";
					decResultHeaderMt = MetasetParserFactory.getMetasetParser().parseXMLString(decResultHeader).car();	//混合使用树结构和MetaSet两种操作
				}
				else
				{
					decResultHeaderMt = MetasetBuilder.getInstance().newMetaset("Header");
				}
					
				// Unlike DecData(), an empty body result is replaced by an empty Body metaset
				// rather than parsed.
				if(!decResultBody.equals(""))
				{
					decResultBody = "<soapenv:Envelope xmlns:wsu=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd\" xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"" + attr + ">" +
							decResultBody +
							"</soapenv:Envelope>";
					decResultBodyMt = MetasetParserFactory.getMetasetParser().parseXMLString(decResultBody).car().car();
				}
				else
				{
					decResultBodyMt = MetasetBuilder.getInstance().newMetaset("Body");
				}
					
				Metaset bodyMt = soap.filter(".\\Header");
				Metaset tempMt = MetasetBuilder.getInstance().newMetaset();
				int j = soap.elements().size();
				
				//下面还要理一理，原先是不能删除工作空间里结点的元素的，但可以单独删除它的子结点，现在动态操作就不行了
				while((soap.filter(".\\Header").car().elements().size())>0){
				for(int i = 0 ; i < soap.filter(".\\Header").car().elements().size() ; i++){
					soap.car().removeChildren((Metaset)soap.filter(".\\Header").car().elements().get(i));
				}
				}
				
				Metaset hdbodyMt = (Metaset) soap.elements().get(1);
				hdbodyMt.removeChildren(soap.filter(".\\Body").car().car()); //注意车的问题
				
				//假设dechdmt结点下有多个头部信息
					for(int i = 0 ; i < decResultHeaderMt.elements().size() ; i++){
					soap.addChildren(".\\Header",(Metaset) decResultHeaderMt.elements().get(i));
					}
				
				Metaset bodymt=decResultBodyMt;
				
				// Detaching first removes the node from its parsed wrapper before it is attached
				// under the envelope's Body.
				bodymt.detach();
				hdbodyMt.add(bodymt);
				// Only for this exact algorithm URI is the decrypted envelope replaced by a
				// freshly signed one. tConst.tSoapFile is parsed, its header children go into
				// HandlerLinks and its body content into operation. SinatureHandler signs them
				// with RSA and SHA-1 using that file's envelope name and attributes.
				if(algname.equals("http://www.w3.org/2001/04/xmlenc#aes-cbcc"))
				{
					Metaset firstSoapMt = MetasetParserFactory.getMetasetParser().parse(tConst.tSoapFile);
					Metaset HandlerLinks = MetasetBuilder.getInstance().newMetaset("HandlerLinks");
					Metaset hder = firstSoapMt.filter(".\\Header").car();
					List<Attribute> attributesList = null;
					attributesList = firstSoapMt.attributes();
					for(int l=0; l< hder.elements().size(); l++){
						HandlerLinks.add((Metaset)hder.elements().get(l));
					}
					
					Metaset operation = MetasetBuilder.getInstance().newMetaset("operation");
					
					Metaset bdy = firstSoapMt.filter(".\\Body").car().car();
					operation.add(bdy);
					SinatureHandler sinatureHandler = new SinatureHandler();
					sinatureHandler.init("http://www.w3.org/2000/09/xmldsig#rsa", ".\\Body", "http://www.w3.org/2000/09/xmldsig#sha1", attributesList);
					this.decMeta=sinatureHandler.process(HandlerLinks, operation, firstSoapMt.getQName());
				}
				else
				{
					this.decMeta=this.soap;
				}
					
			}
			else if(datadec.equals("header"))
			{
				decResultHeader = DecData.decrypt(soap , "Header" , symKey , algname);
				for(int i = 0 ; i < this.attributesList.size() ; i++)
				{
					attr += this.attributesList.get(i).asXML() + " ";
				}
				Metaset decResultHeaderMt = null;
				if(!decResultHeader.equals(""))
				{
					decResultHeader = "<Envelope xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\" " + attr + ">" +
					decResultHeader +
							"</Envelope>";
					decResultHeaderMt = MetasetParserFactory.getMetasetParser().parseXMLString(decResultHeader).car();	//混合使用树结构和MetaSet两种操作
				}
				else
				{
					decResultHeaderMt = MetasetBuilder.getInstance().newMetaset("Header");
				}
					
				Metaset tempMt = MetasetBuilder.getInstance().newMetaset();
				int j = soap.elements().size();
				//下面还要理一理，原先是不能删除工作空间里结点的元素的，但可以单独删除它的子结点，现在动态操作就不行了
				while((soap.filter(".\\Header").car().elements().size())>0){
				for(int i = 0 ; i < soap.filter(".\\Header").car().elements().size() ; i++){
					soap.car().removeChildren((Metaset)soap.filter(".\\Header").car().elements().get(i));
				}
				}
				//假设dechdmt结点下有多个头部信息
					for(int i = 0 ; i < decResultHeaderMt.elements().size() ; i++){
					soap.addChildren(".\\Header",(Metaset) decResultHeaderMt.elements().get(i));
					}

				decMeta=this.soap;
					
			}
			else
			{
				decResultBody = DecData.decrypt(soap , "Body" , symKey , algname);
				for(int i = 0 ; i < this.attributesList.size() ; i++)
				{
					attr += this.attributesList.get(i).asXML() + " ";
				}
				decResultBody = "<Envelope " + attr + ">" +
						decResultBody +
						"</Envelope>";
				Metaset decResultBodyMt = MetasetParserFactory.getMetasetParser().parseXMLString(decResultBody).car().car();
				
				Metaset bodyMt = soap.filter(".\\Header");
				Metaset tempMt = MetasetBuilder.getInstance().newMetaset();
				
				Metaset hdbodyMt = (Metaset) soap.elements().get(1);
				hdbodyMt.removeChildren(soap.filter(".\\Body").car().car()); //注意车的问题
				hdbodyMt.add(decResultBodyMt);
				
				decMeta = soap;	//soap本身也是Metaset
			}
		}
		catch(Exception e){
				e.printStackTrace();
				return null;
		}
		
		return decMeta;
	}
	
	public Key getAsymPriKey() {
		return asymPriKey;
	}
	public void setAsymPriKey(Key asymPriKey) {
		this.asymPriKey = asymPriKey;
	}
	public String getSymKeyEnced() {
		return symKeyEnced;
	}
	/**
	 * Whatever is set here is overwritten by the next DecKey call.
	 */
	public void setSymKeyEnced(String asymKeyEnced) {
		this.symKeyEnced = asymKeyEnced;
	}
	public String getDecResultBody() {
		return decResultBody;
	}
	public void setDecResultBody(String decResultBody) {
		this.decResultBody = decResultBody;
	}
	public String getDecResultHeader() {
		return decResultHeader;
	}
	public void setDecResultHeader(String decResultHeader) {
		this.decResultHeader = decResultHeader;
	}
	public Metaset getDecMeta() {
		return decMeta;
	}
	public void setDecMeta(Metaset decMeta) {
		this.decMeta = decMeta;
	}
	
	/**
	 * Builds an envelope with fixed names, copying every header child but only the first element
	 * of soapBodyMt.
	 */
	public Metaset reConsSoap(Metaset soapHeadMt , Metaset soapBodyMt)
	{
		QName rpQName = new QName("S" , "Header" , "s");
		QName rpQName2 = new QName("Body");
		Metaset soap = MetasetBuilder.getInstance().newMetaset(new QName("SOAP-ENV" , "Envelope" , "SOAP-ENV"));
		Metaset header = MetasetBuilder.getInstance().newMetaset(rpQName);
		for(int i = 0 ; i < soapHeadMt.elements().size() ; i++)
		{
			header.addChildren(".\\", (Metaset)soapHeadMt.elements().get(i));
		}
		Metaset body = MetasetBuilder.getInstance().newMetaset(rpQName2);
		body.addChildren(".\\", (Metaset)soapBodyMt.elements().get(0));
		soap.add(header);
		soap.add(body);
		return soap;
	}
	/**
	 * Header and Body take the SOAP 1.2 namespace when soapname uses it and the SOAP 1.1 namespace
	 * otherwise, always with soapname's prefix. The Body element inside soapBodyMt is detached and
	 * moved, so soapBodyMt loses it. attributesList must be set first, since its attributes are
	 * copied onto the envelope. A matching xmlns declaration is added only for the two known
	 * namespaces.
	 */
	public Metaset reConsSoap(Metaset soapHeadMt , Metaset soapBodyMt , QName soapname)
	{
		//根据soapname的namespace来创建soap的header和body
		QName rpQName;
		QName rpQName2;
		if(soapname.getNamespaceURI().equals("http://schemas.xmlsoap.org/soap/envelope/"))
		{
			rpQName = new QName("http://schemas.xmlsoap.org/soap/envelope/" , "Header" , soapname.getNamespacePrefix());
			rpQName2 = new QName("http://schemas.xmlsoap.org/soap/envelope/" , "Body" , soapname.getNamespacePrefix());
		}
		else if(soapname.getNamespaceURI().equals("http://www.w3.org/2003/05/soap-envelope"))
		{
			rpQName = new QName("http://www.w3.org/2003/05/soap-envelope" , "Header" , soapname.getNamespacePrefix());
			rpQName2 = new QName("http://www.w3.org/2003/05/soap-envelope" , "Body" , soapname.getNamespacePrefix());
		}
		else
		{
			rpQName = new QName("http://schemas.xmlsoap.org/soap/envelope/" , "Header" , soapname.getNamespacePrefix());
			rpQName2 = new QName("http://schemas.xmlsoap.org/soap/envelope/" , "Body" , soapname.getNamespacePrefix());
		}
		Metaset soap = MetasetBuilder.getInstance().newMetaset(soapname);	//qname的定制
		Metaset header = MetasetBuilder.getInstance().newMetaset(rpQName);
		
		for(int i = 0 ; i < soapHeadMt.elements().size() ; i++)
		{
			header.addChildren(".\\", (Metaset)soapHeadMt.elements().get(i));
		}
		Metaset metabody=soapBodyMt.element("Body");
		metabody.detach();
		soap.add(header);
		soap.add(metabody);
		for(int j=0; j<this.attributesList.size(); j++){
			soap.add(this.attributesList.get(j));
		}
		if(soapname.getNamespaceURI().equals("http://schemas.xmlsoap.org/soap/envelope/"))
		{
			soap.add(MetasetBuilder.getInstance().newAttribute(new QName("http://schemas.xmlsoap.org/soap/envelope/" , "SOAP-ENV" , "xmlns"), "http://schemas.xmlsoap.org/soap/envelope/"));
		}
		else if(soapname.getNamespaceURI().equals("http://www.w3.org/2003/05/soap-envelope"))
		{
			soap.add(MetasetBuilder.getInstance().newAttribute(new QName("http://www.w3.org/2003/05/soap-envelope" , "SOAP-ENV" , "xmlns"), "http://www.w3.org/2003/05/soap-envelope"));
		}
		return soap;
	}
	
}
