/*
 * Checks a signed SOAP message and reports the signer's id as a small tree. The header-and-body
 * process overloads first rebuild a full envelope with reConsSoap. They then configure a
 * SigLoginModule from SigLoginFactory with the algorithm, data path and public key stored by an
 * init call, so init must run first, and wrap the module's id as xacml/id. Other overloads run a
 * LoginContext over the loginModules array and throw when login fails. notifyerr builds a SOAP 1.1
 * fault envelope.
 */
package org.beltavex.ixdavia.rt.xsecurity.handler;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.Namespace;
import org.beltavex.ixdavia.rt.xom.QName;
import org.beltavex.ixdavia.rt.xsecurity.authen.AuthenProcessor;
import org.beltavex.ixdavia.rt.xsecurity.authen.LoginContext;
import org.beltavex.ixdavia.rt.xsecurity.authen.SigLoginFactory;
import org.beltavex.ixdavia.rt.xsecurity.authen.SigLoginModule;
import org.beltavex.ixdavia.rt.xsecurity.exception.LoginException;

public class SignAnaHandler {
	/**
	 * 认证器
	 */
	private AuthenProcessor[] loginModules;

	/**
	 * 标识号
	 */
	private String id;

	/**
	 * 当前的soapEnvelope
	 */
	private Metaset soap;

	/**
	 * 安全凭据
	 */
	private static Metaset securityToken;

	/**
	 * 客户端公钥
	 */
	private String clientAsymPubKey;
	/**
	 * 签名算法名称
	 */
	private String algName;
	
	/**
	 * 摘要算法名称
	 */
	private String Digname;

	/**
	 * 被签名数据的路径
	 */
	private String data2Path;
	/**
	 * WSDD
	 */
	private Metaset wsdd;

	public SignAnaHandler() {
		loginModules = null;
	}

	/**
	 * Digname set here is used only by the three-argument process overload.
	 */
	public void init(String asykey, String algname, String digname, String data) {
		this.clientAsymPubKey = asykey;
		this.algName = algname;
		this.data2Path = data;
		this.Digname = digname;
		this.wsdd = wsdd;
	}

	/**
	 * Fills fixed defaults: a certificate file path as the client key, the RSA signature URI, and
	 * the body path. Digname is left as it was.
	 */
	public void init(Metaset wsdl, Metaset wsdd) {
		this.clientAsymPubKey = "conf/WSSecureFiles/files/server.cer";
		this.algName = "http://www.w3.org/2000/09/xmldsig#rsa";
		this.data2Path = ".\\Body";
		this.wsdd = wsdd;
	}

	public Metaset process(Metaset headerMt, Metaset bodyMt) {
            try {
                    String USER;
                    // Any exception from here through login is caught below, including a failed
                    // lookup here. The caller then gets the id "wrong person" instead of an
                    // exception.
                    USER = headerMt.filter(".\\Security\\UsernameToken\\Username").car().getText();
                    // The rebuilt envelope replaces whatever an earlier call left in the soap
                    // field.
                    soap = reConsSoap(headerMt, bodyMt);

                    SigLoginFactory sigLoginFactory = new SigLoginFactory(soap);
                    SigLoginModule slm = sigLoginFactory.getInstance();
                    // This overload passes no digest algorithm to the module.
                    slm.setAlgName(algName);          
                    slm.setData2Path(data2Path);
                    slm.setClientAsymPubKey(clientAsymPubKey);
                    slm.login(soap);

                    // On success the result has the shape xacml containing id, with the module's
                    // id as the text.
                    Metaset mt1 = MetasetBuilder.getInstance().newMetaset("xacml");
                    Metaset mt2 = MetasetBuilder.getInstance().newMetaset("id");
                    mt2.setText(slm.getId());
                    mt1.add(mt2);                                        
                    
                    return mt1;
            } catch (Exception e) {  
                    Metaset mt1 = MetasetBuilder.getInstance().newMetaset("xacml");
                    Metaset mt2 =MetasetBuilder.getInstance().newMetaset("id");
                    mt2.setText("wrong person");
                    mt1.add(mt2);
                    return mt1;
            }
	}

	/**
	 * Same flow as the two-argument version, except that the envelope is named by the caller's
	 * QName and the digest algorithm is passed on.
	 */
	public Metaset process(Metaset headerMt, Metaset bodyMt, QName soapname) {
		String USER;
		Metaset mt1 = null;
		try{
		USER = headerMt.filter(".\\Security\\UsernameToken\\Username").car().getText();
		
		soap = reConsSoap(headerMt, bodyMt, soapname);

		SigLoginFactory sigLoginFactory = new SigLoginFactory(soap);
		SigLoginModule slm = sigLoginFactory.getInstance();
		slm.setDigalgorithm(this.Digname);
		slm.setAlgName(algName);          
		slm.setData2Path(data2Path);
		slm.setClientAsymPubKey(clientAsymPubKey);
		slm.login(soap);
			
		mt1 = MetasetBuilder.getInstance().newMetaset("xacml");
		Metaset mt2 = MetasetBuilder.getInstance().newMetaset("id");
		mt2.setText(slm.getId());
			
		mt1.add(mt2);
		}catch (Exception e) {
			mt1 = MetasetBuilder.getInstance().newMetaset("xacml");
			Metaset mt2 =MetasetBuilder.getInstance().newMetaset("id");
			mt2.setText("wrong person");
			mt1.add(mt2);
		}
		return mt1;
	}

	/**
	 * On success the subject is stored on the message context, the LoginContext is stored under
	 * the "LoginContext" property, and its id is cached in this handler.
	 */
	public void process(MessageContext msgContext) throws Exception {
		LoginContext lc = new LoginContext();
		lc.setLoginModules(loginModules);
		if (lc.login()) {
			msgContext.setUserSubject(lc.getSubject());
			msgContext.setProperty("LoginContext", lc);
			id = lc.getId();
		} else {
			throw new Exception("认证失败");
		}
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void init(Metaset decedSoapMt, String data, String clientAsymPubKey) {
		this.clientAsymPubKey = clientAsymPubKey;
	}

	/**
	 * Same login as the MessageContext overload, but the result is returned as signature
	 * containing id, and the client public key is handed to the LoginContext.
	 */
	public Metaset process() throws LoginException, Exception {
		Metaset mt = null;

		LoginContext lc = new LoginContext();
		lc.setLoginModules(loginModules);
		lc.setClientAsymPubKey(clientAsymPubKey);
		if (lc.login()) {
			Metaset mt2 = MetasetBuilder.getInstance().newMetaset("id");
			this.id = lc.getId();
			mt2.setText(this.id);
			mt = MetasetBuilder.getInstance().newMetaset("signature");
			mt.add(mt2);
		} else {
			throw new Exception("认证失败");
		}
		return mt;
	}

	/**
	 * Rebuilds the envelope and stores its UsernameToken in the static securityToken, falling back
	 * to BinarySecurityToken when the first filter gives null. Because the field is static, every
	 * instance sees the value. Login then proceeds as in the no-argument process.
	 */
	public Metaset process_bak(Metaset headerMt, Metaset bodyMt)
			throws LoginException, Exception {
		Metaset mt = null;
		soap = reConsSoap(headerMt, bodyMt);
		securityToken = (Metaset) soap
				.filter(".\\Header\\Security\\UsernameToken");
		if (securityToken == null) {
			securityToken = (Metaset) soap
					.filter(".\\Header\\Security\\BinarySecurityToken");
			if (securityToken != null) {

			}
		}
		LoginContext lc = new LoginContext();
		lc.setLoginModules(loginModules);
		lc.setClientAsymPubKey(clientAsymPubKey);
		if (lc.login()) {
			Metaset mt2 = MetasetBuilder.getInstance().newMetaset("id");
			this.id = lc.getId();
			mt2.setText(this.id);

			mt = MetasetBuilder.getInstance().newMetaset("signature");
			mt.add(mt2);
		} else {
			throw new Exception("认证失败");
		}
		return mt;
	}

	/**
	 * Builds an envelope with an empty header and a body holding one Fault with faultcode
	 * "Client". The SOAP-ENV namespace is declared on the envelope itself.
	 */
	public Metaset notifyerr() {
		QName rpQName = new QName("http://schemas.xmlsoap.org/soap/envelope/",
				"Header", "SOAP-ENV");
		QName rpQName2 = new QName("http://schemas.xmlsoap.org/soap/envelope/",
				"Body", "SOAP-ENV");

		Metaset soap = MetasetBuilder.getInstance().newMetaset(new QName("http://schemas.xmlsoap.org/soap/envelope/",
				"Envelope", "SOAP-ENV"));
		Metaset header = MetasetBuilder.getInstance().newMetaset(rpQName);
		Metaset body = MetasetBuilder.getInstance().newMetaset(rpQName2);

		Metaset Fault = MetasetBuilder.getInstance().newMetaset(new QName("http://schemas.xmlsoap.org/soap/envelope/",
				"Fault", "SOAP-ENV"));

		Metaset faultcode = MetasetBuilder.getInstance().newMetaset("faultcode");
		faultcode.setText("Client");
		Metaset faultstring = MetasetBuilder.getInstance().newMetaset("faultstring");
		faultstring.setText("Sorry,your id is worry! Please set the id again!");

		Fault.add(faultcode);
		Fault.add(faultstring);

		body.add(Fault);
		soap.add(header);
		soap.add(body);
		soap.add(new Namespace("SOAP-ENV",
				"http://schemas.xmlsoap.org/soap/envelope/"));
		return soap;
	}

	/**
	 * The envelope element is named plain "Envelope", while the header and body use SOAP 1.1
	 * QNames. Every header child is copied, but the body receives only the first child of
	 * soapBodyMt through car().
	 */
	public Metaset reConsSoap(Metaset soapHeadMt, Metaset soapBodyMt) {
		QName rpQName = new QName("http://schemas.xmlsoap.org/soap/envelope/",
				"Header", "SOAP-ENV");
		QName rpQName2 = new QName("http://schemas.xmlsoap.org/soap/envelope/",
				"Body", "SOAP-ENV");

		Metaset soap = MetasetBuilder.getInstance().newMetaset("Envelope");

		Metaset header = MetasetBuilder.getInstance().newMetaset(rpQName);
		// elements() is fetched again on each pass, so the bound and the indexed item come from
		// the same list call pattern.
		for (int i = 0; i < soapHeadMt.elements().size(); i++) {
			header.addChildren(".\\", (Metaset) soapHeadMt.elements().get(i));
		}

		Metaset body = MetasetBuilder.getInstance().newMetaset(rpQName2);
		body.addChildren(".\\", soapBodyMt.car());
		soap.add(header);
		soap.add(body);
		return soap;
	}

	/**
	 * The SOAP version follows soapname's namespace. With the 2003/05 namespace and prefix "env",
	 * the result is env:Header and env:Body in that namespace. Any namespace other than the two
	 * handled falls back to SOAP 1.1 names but keeps the caller's prefix.
	 */
	public Metaset reConsSoap(Metaset soapHeadMt, Metaset soapBodyMt,
			QName soapname) {
		QName rpQName = null;
		QName rpQName2 = null;
		if (soapname.getNamespaceURI().equals(
				"http://schemas.xmlsoap.org/soap/envelope/")) {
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
		} else {
			rpQName = new QName("http://schemas.xmlsoap.org/soap/envelope/",
					"Header", soapname.getNamespacePrefix());
			rpQName2 = new QName("http://schemas.xmlsoap.org/soap/envelope/",
					"Body", soapname.getNamespacePrefix());
		}
		Metaset soap = MetasetBuilder.getInstance().newMetaset(soapname);

		Metaset header = MetasetBuilder.getInstance().newMetaset(rpQName);
		for (int i = 0; i < soapHeadMt.elements().size(); i++) {
			header.addChildren(".\\", (Metaset) soapHeadMt.elements().get(i));
		}

		Metaset body = MetasetBuilder.getInstance().newMetaset(rpQName2);
		// Unlike the two-argument version, this copies the first child of the first child of the
		// body tree, one level deeper.
		body.addChildren(".\\", soapBodyMt.car().car());
		soap.add(header);
		soap.add(body);
		return soap;
	}
}
