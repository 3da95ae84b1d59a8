/*
 * Applies WS-Security policy to SOAP messages in the container. On the way in it decrypts and/or
 * verifies signatures; on the way out it signs and/or encrypts. processIN and processOUT each
 * first call getExtElement to gather WSDL extensibility elements, keep those in the ws-policy
 * namespace, and store them as XML in WsPolicy. They then call PolicyResult() to classify that
 * policy into one of four modes, which selects among DecryptionHandler, SignAnaHandler,
 * SinatureHandler and EncHandler; the handler output replaces the context's SOAP message.
 * Algorithm URIs and per-direction flags are instance state filled by setpolicyprocessIN/OUT, so
 * those must run before the process calls they should affect.
 */
package org.beltavex.ixdavia.rt.xsecurity.wsspolicy.processor;

import java.util.List;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.MetasetParserFactory;
import org.beltavex.ixdavia.rt.metaset.exception.MetasetParsingException;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.framework.policy.IPolicyProcessor;
import org.beltavex.ixdavia.rt.xcontainer.framework.policy.PolicyProcessException;
import org.beltavex.ixdavia.rt.xcontainer.framework.util.XContainerUtil;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.ExtenseElement;
import org.beltavex.ixdavia.rt.xom.Attribute;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;
import org.beltavex.ixdavia.rt.xsecurity.handler.DecryptionHandler;
import org.beltavex.ixdavia.rt.xsecurity.handler.EncHandler;
import org.beltavex.ixdavia.rt.xsecurity.handler.SignAnaHandler;
import org.beltavex.ixdavia.rt.xsecurity.handler.SinatureHandler;
import org.beltavex.ixdavia.rt.xsecurity.wsspolicy.WSSPolicyException;
import org.beltavex.ixdavia.rt.xsecurity.wsspolicy.WSSecurityPolicy;

/**
 * Holds state across calls: the classified mode, the IN/OUT part flags and the algorithm URIs are
 * all instance fields, so one instance's configuration carries over to every later message it
 * processes.
 */
public class SecurityPolicyProcessor implements IPolicyProcessor 
{
	
	private String PolicyProcessorName = "";
	private String PolicyType = "";
	private String WsPolicy = "";
	/**
	 * Set by PolicyResult() to BothSignedandEncrypted, OnlySigned, OnlyEncrypted or
	 * NotSignedandEncrypted; it starts empty, so it matches no branch until PolicyResult() has
	 * run.
	 */
	private String PolicyResult = "";//出入口不同策略处理结果
	private String algoSuiteString;
	
	/**
	 * Inbound flags, filled by getinpart; processIN reads only the two encryption flags, to decide
	 * which decrypted parts to replace with the originals. Nothing in this class sets any flag
	 * back to false.
	 */
	boolean INSignBody=false;                                  //记录策略中的签名部分
	boolean INSignHeader=false;
	
	boolean INEncrypBody=false;//记录策略中的加密部分
	boolean INEncrypHeader=false;

	/**
	 * Outbound flags, filled by getoutpart; processOUT uses them to force the sign-then-encrypt
	 * path when an encryption flag and a signing flag are both true.
	 */
	boolean OUTSignBody=false;                                  //记录策略中的签名部分
	boolean OUTSignHeader=false;
	
	boolean OUTEncrypBody=false;//记录策略中的加密部分
	boolean OUTEncrypHeader=false;	
	
	
	
	/**
	 * Set together by setAlgorithmSuite and null until a recognised suite name arrives; every
	 * handler call in this class tests digest for null and then falls back to hard-coded URIs.
	 */
	private String digest;
	private String encryption;
	private String asymmetricKeyWrap;
	
	
	/**
	 * The keystore is passed to DecryptionHandler; the certificate is passed to SignAnaHandler and
	 * EncHandler.
	 */
	private static final String keystore = "conf/WSSecureFiles/files/server.keystore";
	private static final String servercer = "conf/WSSecureFiles/files/server.cer";
	/**
	 * Bound to the wsu prefix on the signed envelope root in processOUT.
	 */
	private static final String WssecurityXsd = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd";
	
	
	
	
	public void destroy() 
	{		
	}

	public String getPolicyProcessorName()
	{
		return PolicyProcessorName;
	}

	public String getPolicyType()
	{
		return PolicyType;
	}
	
	public String getWsPolicy() {
		return WsPolicy;
	}
	
	/**
	 * Only the name and the policyType attribute come from configuration here; part flags and the
	 * algorithm suite are set through the setpolicyprocess methods instead.
	 */
	public void init(IConfigElement processorCfg) 
	{
		setPolicyProcessorName(processorCfg.getName());
		setPolicyType(processorCfg.getAttribute("policyType"));
		
	}

	public void WSSecurityPolicyProcess(WSSecurityPolicy wsspolicy)
	{
		
	}

	/**
	 * Decrypts and/or checks the signature of the incoming envelope according to the classified
	 * mode, then installs the result as the context's SOAP message. When the mode is
	 * NotSignedandEncrypted none of the branches match and the message is left untouched.
	 */
	public void processIN(IServiceContext serviceContext)throws PolicyProcessException 
	{	        
    	//获取Inhandler—link
		Metaset ExtElement = getExtElement(serviceContext,"handlin");
		Metaset WsSecurityPolicy = MetasetBuilder.getInstance().newMetaset("wssecuritypolicy");
		// Each pass removes the first child, either moving it into WsSecurityPolicy or discarding
		// it. The loop ends only because detach takes the child out of ExtElement's list. Example:
		// children [policy, other] leave one policy element under wssecuritypolicy and an empty
		// ExtElement.
		while (ExtElement.elements().size() != 0)
		{
			if(((Metaset)ExtElement.elements().get(0)).getQName().getNamespaceURI().equals("http://www.w3.org/ns/ws-policy"))
			{
				Metaset exe = (Metaset)ExtElement.elements().get(0);
				exe.detach();
				WsSecurityPolicy.add(exe);
			}
			else
			{
				((Metaset)ExtElement.elements().get(0)).detach();
			}
		}
		// Must come before PolicyResult(), which parses this field to choose the mode.
		setWsPolicy(WsSecurityPolicy.toXML());
		Metaset inMessage = serviceContext.getInMessage();  
		
		//分析安全策略
		PolicyResult();
		//获取安全信息元素
		List<Attribute> attributesList = inMessage.attributes();                             
		// Decrypts first, then verifies the signature on the decrypted envelope.
		if(PolicyResult.equals("BothSignedandEncrypted"))     //两者都有的部分
		{
	 		MetasetBuilder.getInstance().newMetaset();
	 		Metaset decedSoapMt = null;
	 		DecryptionHandler decryptionHandler = new DecryptionHandler();
	 		Metaset bdy1=null;Metaset bdy3=null;Metaset bdy4=null;
	 		// Captured before decryption so parts the policy did not mark as encrypted can be put
	 		// back into the decrypted envelope.
	 		Metaset bdyhead = inMessage.element("Header");
	 		Metaset bdybody = inMessage.element("Body");
	 		// With no algorithm suite configured, RSA 1.5 key transport and Triple DES content
	 		// decryption are used.
	 		if(digest == null)
	 		{
	 			decryptionHandler.init("http://www.w3.org/2001/04/xmlenc#rsa-1_5",keystore,attributesList,"soap");
				try
				{
					decedSoapMt = decryptionHandler.process(inMessage,"http://www.w3.org/2001/04/xmlenc#tripledes-cbc");
				    // When the header was not meant to be encrypted, the decrypted Header is
				    // dropped and the original added back. Body is detached and re-added after it
				    // so Header stays before Body in the envelope.
				    if(!INEncrypHeader){
				    	bdy1 = decedSoapMt.element("Header");
				    	bdy1.detach();
				    	bdy3 = decedSoapMt.element("Body");
				    	bdy4 = decedSoapMt.element("Body");
				    	bdy3.detach();
				    	decedSoapMt.add(bdyhead);  decedSoapMt.add(bdy4);
				    	         }
				    // Same replacement for Body; after this step a part that was not marked as
				    // encrypted comes from the original message.
				    if(!INEncrypBody)
				    {
				    	bdy1 = decedSoapMt.element("Body");
				    	bdy1.detach();
				    	decedSoapMt.add(bdybody);
				    	            }
				}
				catch (Exception e)
				{
					e.printStackTrace();
					// Wrapped in java.lang.SecurityException, which is unchecked, so it propagates
					// past callers that only catch PolicyProcessException.
					throw new SecurityException("Decryption of the incoming message failed", e);
				}
	 		}
	 		else
	 		{
	 			decryptionHandler.init(asymmetricKeyWrap,keystore,attributesList,"soap");
				try
				{
					decedSoapMt = decryptionHandler.process(inMessage,encryption);
				    if(!INEncrypHeader){
				    	bdy1 = decedSoapMt.element("Header");
				    	bdy1.detach();
				    	bdy3 = decedSoapMt.element("Body");
				    	bdy4 = decedSoapMt.element("Body");
				    	bdy3.detach();
				    	decedSoapMt.add(bdyhead);  decedSoapMt.add(bdy4);
				    	         }
				    if(!INEncrypBody)
				    {
				    	bdy1 = decedSoapMt.element("Body");
				    	bdy1.detach();
				    	decedSoapMt.add(bdybody);
				    	            }
				}
				catch (Exception e)
				{
					e.printStackTrace();
					throw new SecurityException("Decryption of the incoming message failed", e);
				}
	 		}
			
			// SignAnaHandler takes the header children (signature data) gathered under
			// HandlerLinks, the Body wrapped in an operation element, and the envelope QName.
			// Moving them out leaves decedSoapMt without its Header children and Body.
			Metaset HandlerLinks4 = MetasetBuilder.getInstance().newMetaset("HandlerLinks");
			Metaset hder4 = decedSoapMt.filter(".\\Header").car(); 
			for(Metaset temp : hder4.elements())
			{
				temp.detach();
				HandlerLinks4.add(temp);
			}
			Metaset operation4 = MetasetBuilder.getInstance().newMetaset("operation");
			Metaset bdy2 = decedSoapMt.element("Body");
	    	bdy2.detach();
	    	operation4.add(bdy2);
	    	
	    	SignAnaHandler SignAnaHandler = new SignAnaHandler();
	    	if(digest == null)
	    		SignAnaHandler.init(servercer,"http://www.w3.org/2000/09/xmldsig#rsa","http://www.w3.org/2000/09/xmldsig#sha1",".\\Body");
	    	else
	    		SignAnaHandler.init(servercer,asymmetricKeyWrap,digest,".\\Body");
			Metaset signanaMt = SignAnaHandler.process(HandlerLinks4,operation4,decedSoapMt.getQName());
			// The handler reports a failed check as the text "wrong person" in the first child of
			// its result; any other text counts as success.
			String id = signanaMt.car().getText();
			if(id.equals("wrong person"))
			{ 
				Metaset mt = SignAnaHandler.notifyerr();
				mt.detach();
		    	// A failed check replaces the message with the handler's fault envelope and marks
		    	// the context as a fault reply before returning.
		    	serviceContext.getMessageContext().setSoapMessageBySOAPEnvMetaset(mt);
		    	serviceContext.setFaultOutMessage(true);
		    	return;
			}
			
			QName rpQName = new QName("http://schemas.xmlsoap.org/soap/envelope/","Envelope","soapenv");
			new QName("http://schemas.xmlsoap.org/soap/envelope/","Body","soapenv");
			// A fresh envelope is built with an empty soapenv Header and the verified Body, so the
			// security header content is not passed on.
			Metaset soap = MetasetBuilder.getInstance().newMetaset(rpQName);

			Metaset header = MetasetBuilder.getInstance().newMetaset("soapenv:Header");
			MetasetBuilder.getInstance().newMetaset("Body");
			soap.add(header);
		    Metaset  bd = operation4.car();
		    bd.detach();
			soap.add(bd);
			
		    serviceContext.getMessageContext().setSoapMessageBySOAPEnvMetaset(soap);  

			return;
	    }
		
		// Signature only: header children and Body are split out as in the combined path, but from
		// the raw incoming message.
		if(PolicyResult.equals("OnlySigned"))     //只签名
		{
			Metaset HandlerLinks4 = MetasetBuilder.getInstance().newMetaset("HandlerLinks");         //获取签名信息及签名元素
			Metaset hder4 = inMessage.filter(".\\Header").car(); 
			for(Metaset temp : hder4.elements())
			{
				temp.detach();
				HandlerLinks4.add(temp);
			}
			Metaset operation4 = MetasetBuilder.getInstance().newMetaset("operation");
				Metaset bdy4 = inMessage.element("Body");
				bdy4.detach();
				operation4.add(bdy4);
				
				SignAnaHandler SignAnaHandler = new SignAnaHandler();
				// The default signature URIs here differ from the combined path, which passes the
				// xmldsig rsa URI instead of RSA 1.5.
				if(digest == null)
					SignAnaHandler.init(servercer,"http://www.w3.org/2001/04/xmlenc#rsa-1_5","http://www.w3.org/2000/09/xmldsig#sha1",".\\Body");
				else
					SignAnaHandler.init(servercer,asymmetricKeyWrap,digest,".\\Body");
				Metaset signanaMt = SignAnaHandler.process(HandlerLinks4,operation4,inMessage.getQName());  
				String id = signanaMt.car().getText();
				if(id.equals("wrong person"))
				{ 
					Metaset mt = SignAnaHandler.notifyerr();
			    	serviceContext.getMessageContext().setSoapMessageBySOAPEnvMetaset(mt);
			    	serviceContext.setFaultOutMessage(true);
			    	return;
				}
				
				// Uses the SOAP-ENV prefix where the combined path uses soapenv; the namespace URI
				// is the same, so both produce equivalent envelopes.
				QName rpQName = new QName("http://schemas.xmlsoap.org/soap/envelope/","Header","SOAP-ENV");
				Metaset soap = MetasetBuilder.getInstance().newMetaset(new QName("http://schemas.xmlsoap.org/soap/envelope/","Envelope","SOAP-ENV"));
				
				Metaset header = MetasetBuilder.getInstance().newMetaset(rpQName);
				Metaset body = operation4.car();
				soap.add(header);soap.add(body);
				serviceContext.getMessageContext().setSoapMessageBySOAPEnvMetaset(soap);   
				return;
		}
		// Encryption only: the decrypted envelope is installed as is, with no signature check.
		if(PolicyResult.equals("OnlyEncrypted"))    //只加密
		{
			MetasetBuilder.getInstance().newMetaset();
	 		Metaset decedSoapMt = null;
	 		DecryptionHandler decryptionHandler = new DecryptionHandler();
	 		
	 		Metaset bdy1=null;Metaset bdy3=null;Metaset bdy4=null;
	 		Metaset bdyhead = inMessage.element("Header");
	 		Metaset bdybody = inMessage.element("Body");
	 		// In this default branch the decrypted Header and Body are kept as they come out of
	 		// decryption; only the suite-configured branch below restores unencrypted parts from
	 		// the original.
	 		if(digest == null)
	 		{
	 			decryptionHandler.init("http://www.w3.org/2001/04/xmlenc#rsa-1_5",keystore,attributesList,"soap");
				try
				{
					decedSoapMt = decryptionHandler.process(inMessage,"http://www.w3.org/2001/04/xmlenc#tripledes-cbc");
				}
				catch (Exception e)
				{
					e.printStackTrace();
					throw new SecurityException("Decryption of the incoming message failed", e);
				}
	 		}
	 		else
	 		{
	 			decryptionHandler.init(asymmetricKeyWrap,keystore,attributesList,"soap");
				try
				{
					decedSoapMt = decryptionHandler.process(inMessage,encryption);
					if(!INEncrypHeader){
				    	bdy1 = decedSoapMt.element("Header");
				    	bdy1.detach();
				    	bdy3 = decedSoapMt.element("Body");
				    	bdy4 = decedSoapMt.element("Body");
				    	bdy3.detach();
				    	decedSoapMt.add(bdyhead);  decedSoapMt.add(bdy4);
				    	         }
				    if(!INEncrypBody)
				    {
				    	bdy1 = decedSoapMt.element("Body");
				    	bdy1.detach();
				    	decedSoapMt.add(bdybody);
				    	            }
				}
				catch (Exception e)
				{
					e.printStackTrace();
					throw new SecurityException("Decryption of the incoming message failed", e);
				}
	 		}
				
		    // decedSoapMt is non-null here, because a failed decryption throws out of the method
		    // before this line.
		    serviceContext.getMessageContext().setSoapMessageBySOAPEnvMetaset(decedSoapMt);
		    return;
	    }		
	}

	/**
	 * Signs and/or encrypts the outgoing envelope according to the classified mode and the OUT
	 * flags. With no policy at all the message is set back on the context unchanged.
	 */
	public void processOUT(IServiceContext serviceContext)
			throws PolicyProcessException 
	{		
		Metaset ExtElement = getExtElement(serviceContext,"handlout");
		Metaset WsSecurityPolicy = MetasetBuilder.getInstance().newMetaset("wssecuritypolicy");
		// After detaching element j the following elements shift down one place, so j-- keeps the
		// loop on the element that moved into slot j. Elements outside the ws-policy namespace are
		// left in ExtElement.
		for(int j=0;j<ExtElement.elements().size();j++)
		{
			if(((Metaset)ExtElement.elements().get(j)).getQName().getNamespaceURI().equals("http://www.w3.org/ns/ws-policy"))
			{
				Metaset exem = (Metaset)ExtElement.elements().get(j);
				exem.detach();
				WsSecurityPolicy.add(exem);
				j--;
			}
		}
		setWsPolicy(WsSecurityPolicy.toXML());                   //初始化安全策略
		Metaset outMessage = serviceContext.getOutMessage(); 
		PolicyResult();                              //安全策略的逻辑分析，以判断是否用到签名，加密
		// && binds tighter than ||, so this reads Both OR (any OUT encryption flag AND any OUT
		// signing flag). For example, OUTEncrypBody and OUTSignHeader both true take this path
		// even when the parsed mode is OnlySigned.
		if(PolicyResult.equals("BothSignedandEncrypted")||(OUTEncrypBody||OUTEncrypHeader)&&(OUTSignBody||OUTSignHeader))
		{
			MetasetBuilder.getInstance().newMetaset();
			
			MetasetBuilder.getInstance().newMetaset();
					
			List<Attribute> attributesList = outMessage.attributes();      //获取信息中所有元素信息
			
			// Any Security header already present is removed first, so it is not moved into
			// HandlerLinks and signed along with the other header entries.
			outMessage.removeElements(".\\Header\\Security");
			Metaset HandlerLinks2 = MetasetBuilder.getInstance().newMetaset("HandlerLinks");       //获取signig 信息及元素
			Metaset hder2 = outMessage.element("Header");
			for(Metaset temp : hder2.elements())
			{
				temp.detach();
				HandlerLinks2.add(temp);
			}
			Metaset operation2 = MetasetBuilder.getInstance().newMetaset("operation");
			Metaset bdy2 = outMessage.element("Body");
			bdy2.detach();
			operation2.add(bdy2);			
			
			SinatureHandler sinatureHandler = new SinatureHandler();
			if(digest == null)
				sinatureHandler.init("http://www.w3.org/2001/04/xmlenc#rsa-1_5",".\\Body","http://www.w3.org/2000/09/xmldsig#sha1",attributesList);
			else
				sinatureHandler.init(asymmetricKeyWrap,".\\Body",digest,attributesList);
			Metaset signedSoapMt = null;
			try
			{
				// The signer receives the header entries, the Body wrapped in an operation
				// element, and the envelope QName, and returns a new signed envelope.
				signedSoapMt = sinatureHandler.process(HandlerLinks2,operation2,outMessage.getQName());
			}
			catch (Exception e)
			{
				e.printStackTrace();
				throw new SecurityException("Signing of the outgoing message failed", e);
			}
			// The wsu prefix is declared on the signed envelope root before it is encrypted.
			signedSoapMt.addNamespace("wsu",WssecurityXsd);//添加wsu属性到根节点
		    EncHandler encHandler = new EncHandler();
		    if(digest == null)
		    	encHandler.init("http://www.w3.org/2001/04/xmlenc#rsa-1_5",servercer ,"http://www.w3.org/2001/04/xmlenc#tripledes-cbc");
		    else
		    	encHandler.init(asymmetricKeyWrap,servercer ,encryption);
			Metaset encedSoapMt = null;
			try
			{
				// The signed envelope is encrypted, so the signature is computed over the
				// plaintext Body. With no suite set, encryption falls back to Triple DES.
				encedSoapMt = encHandler.process(signedSoapMt);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				throw new SecurityException("Encryption of the outgoing message failed", e);
			}

		    serviceContext.getMessageContext().setSoapMessageBySOAPEnvMetaset(encedSoapMt);
		    return;
		}
		
		// Signature only: the same steps as above without encryption.
		if(PolicyResult.equals("OnlySigned"))     //只签名
		{
			MetasetBuilder.getInstance().newMetaset();
			
			MetasetBuilder.getInstance().newMetaset();
					
			List<Attribute> attributesList = outMessage.attributes();      //获取信息中所有元素信息
			outMessage.removeElements(".\\Header\\Security");
			Metaset HandlerLinks2 = MetasetBuilder.getInstance().newMetaset("HandlerLinks");       //获取signig 信息及元素
			Metaset hder2 = outMessage.filter(".\\Header").car();
			for(Metaset temp : hder2.elements())
			{
				temp.detach();
				HandlerLinks2.add(temp);
			}
			Metaset operation2 = MetasetBuilder.getInstance().newMetaset("operation");
			Metaset bdy2 = outMessage.element("Body");
			bdy2.detach();
			operation2.add(bdy2);			
			
			SinatureHandler sinatureHandler = new SinatureHandler();
			if(digest == null)
				sinatureHandler.init("http://www.w3.org/2001/04/xmlenc#rsa-1_5",".\\Body","http://www.w3.org/2000/09/xmldsig#sha1",attributesList);
			else
				sinatureHandler.init(asymmetricKeyWrap,".\\Body",digest,attributesList);
			Metaset signedSoapMt = null;
			try
			{
				signedSoapMt = sinatureHandler.process(HandlerLinks2,operation2,outMessage.getQName());
			}
			catch (Exception e)
			{
				e.printStackTrace();
				throw new SecurityException("Signing of the outgoing message failed", e);
			}
			signedSoapMt.addNamespace("wsu",WssecurityXsd);//添加wsu属性到根节点
		    serviceContext.getMessageContext().setSoapMessageBySOAPEnvMetaset(signedSoapMt);
		    return;
		}
		// Encryption only: the whole outgoing message goes to EncHandler without signing or
		// removing any existing Security header.
		if(PolicyResult.equals("OnlyEncrypted"))         //只加密
		{

		    EncHandler encHandler = new EncHandler();
		    // Unlike the combined path, the default content algorithm here is AES-256-CBC rather
		    // than Triple DES.
		    if(digest == null)
		    	encHandler.init("http://www.w3.org/2001/04/xmlenc#rsa-1_5",servercer ,"http://www.w3.org/2001/04/xmlenc#aes256-cbc");
		    else
		    	encHandler.init(asymmetricKeyWrap,servercer ,encryption);
			Metaset encedSoapMt = null;
			try
			{
				encedSoapMt = encHandler.process(outMessage);
			}
			catch (Exception e)
			{
				e.printStackTrace();
				throw new SecurityException("Encryption of the outgoing message failed", e);
			}
		    serviceContext.getMessageContext().setSoapMessageBySOAPEnvMetaset(encedSoapMt);
		    return;
		}		
		//不加密不签名直传	    
		serviceContext.getMessageContext().setSoapMessageBySOAPEnvMetaset(outMessage);
	}
	

	public void setPolicyProcessorName(String policyProcessorName) 
	{
		PolicyProcessorName = policyProcessorName;
	}

	public void setPolicyType(String policyType) 
	{
		PolicyType = policyType;
	}	
	
	public void setWsPolicy(String wsPolicy) 
	{
		WsPolicy = wsPolicy;
	}	
	
	/**
	 * Classifies the stored WsPolicy by checking whether its first policy element yields
	 * SignedParts and/or EncryptedParts through filter. An unparsable or empty policy gives an
	 * empty MatchPolicy, which falls into NotSignedandEncrypted.
	 */
	public void PolicyResult()
	{
		Metaset Matchpolicy = getMatchPolicy(WsPolicy) ;
		Matchpolicy.toFormatXML();                     //符合标准的格式化输出
		if(Matchpolicy.elements().size() != 0)
		{
			// Both queries are tested for non-null. The order matters: the combined case must be
			// checked before either single case, or it would be classified as OnlySigned.
			if((Metaset)Matchpolicy.filter(".\\SignedParts")!=null && (Metaset)Matchpolicy.filter(".\\EncryptedParts")!=null)
				PolicyResult = "BothSignedandEncrypted";
			
			else if((Metaset)Matchpolicy.filter(".\\SignedParts")!=null)
				PolicyResult = "OnlySigned";
			
			else if((Metaset)Matchpolicy.filter(".\\EncryptedParts")!=null)
				PolicyResult = "OnlyEncrypted";
			
			else
				PolicyResult = "NotSignedandEncrypted";
		}
		else
			PolicyResult = "NotSignedandEncrypted";
	}
	
	/**
	 * Parses the XML and returns the first child of its root; in processIN/OUT that root is
	 * wssecuritypolicy, so the result is the first collected policy element. On a parse error the
	 * exception is printed and the empty MatchPolicy placeholder is returned.
	 */
	public Metaset getMatchPolicy(String wsPolicy)
	{
		Metaset MatchPolicy = MetasetBuilder.getInstance().newMetaset("MatchPolicy");
		try
		{ 			
			Metaset wspolicy = MetasetParserFactory.getMetasetParser().parseXMLString(wsPolicy);
			if(wspolicy.elements().size()>0)
				MatchPolicy =(Metaset) (wspolicy.elements()).get(0);			
		}
		catch(MetasetParsingException e)
		{
			e.printStackTrace();
		}
		return MatchPolicy;
	}

	/**
	 * Fills the IN flags and possibly the algorithm suite from a parsed policy description; call
	 * before processIN.
	 */
	public void setpolicyprocessIN(Metaset processpt)   //解析policy.xml，判断出入口是否有encrypt，signed，及方法
	{
		    getinpart(processpt);
	}

	/**
	 * Fills the OUT flags and possibly the algorithm suite.
	 */
	public void setpolicyprocessOUT(Metaset processpt)
	{
		    getoutpart(processpt);   //解析XML指针节点，读取变量值
	}
	
	/**
	 * Same effect as setpolicyprocessOUT: only OUT flags are set.
	 */
	public void setpolicyprocess(Metaset processpt){
		    getoutpart(processpt);   //解析XML指针节点，读取变量值
	}

	/**
	 * Maps a suite name to three URIs: digest, content encryption and key wrap. The name encodes
	 * each part: Sha256 selects the sha256 digest, otherwise sha1; Rsa15 selects rsa-1_5 key wrap,
	 * otherwise rsa-oaep-mgf1p. For example, Basic128Sha256Rsa15 gives sha256, aes128-cbc and
	 * rsa-1_5. Any other name, including null, throws WSSPolicyException and leaves the three
	 * fields as they were.
	 */
	public void setAlgorithmSuite(String algoSuite) throws WSSPolicyException 
	{
		setAlgoSuiteString(algoSuite);
		this.algoSuiteString = algoSuite;
		if (("Basic256").equals(algoSuite))
		{
			this.digest = "http://www.w3.org/2000/09/xmldsig#sha1";
			this.encryption = "http://www.w3.org/2001/04/xmlenc#aes256-cbc";
			this.asymmetricKeyWrap = "http://www.w3.org/2001/04/xmlenc#rsa-oaep-mgf1p";
		}
		else if (("Basic192").equals(algoSuite))
		{
			this.digest = "http://www.w3.org/2000/09/xmldsig#sha1";
			this.encryption = "http://www.w3.org/2001/04/xmlenc#aes192-cbc";
			this.asymmetricKeyWrap = "http://www.w3.org/2001/04/xmlenc#rsa-oaep-mgf1p";
		}
		else if( ("Basic128").equals(algoSuite))		
		{
			this.digest = "http://www.w3.org/2000/09/xmldsig#sha1";
			this.encryption = "http://www.w3.org/2001/04/xmlenc#aes128-cbc";
			this.asymmetricKeyWrap = "http://www.w3.org/2001/04/xmlenc#rsa-oaep-mgf1p";
		}
		else if( ("TripleDes").equals(algoSuite))
		{
			this.digest = "http://www.w3.org/2000/09/xmldsig#sha1";
			this.encryption = "http://www.w3.org/2001/04/xmlenc#tripledes-cbc";
			this.asymmetricKeyWrap = "http://www.w3.org/2001/04/xmlenc#rsa-oaep-mgf1p";
		}
		
		else if (("Basic256Rsa15").equals(algoSuite))
		{
			this.digest = "http://www.w3.org/2000/09/xmldsig#sha1";
			this.encryption = "http://www.w3.org/2001/04/xmlenc#aes256-cbc";
			this.asymmetricKeyWrap = "http://www.w3.org/2001/04/xmlenc#rsa-1_5";
		}
		else if (("Basic192Rsa15").equals(algoSuite))
		{
			this.digest = "http://www.w3.org/2000/09/xmldsig#sha1";
			this.encryption = "http://www.w3.org/2001/04/xmlenc#aes192-cbc";
			this.asymmetricKeyWrap = "http://www.w3.org/2001/04/xmlenc#rsa-1_5";
		}
		else if( ("Basic128Rsa15").equals(algoSuite))		
		{
			this.digest = "http://www.w3.org/2000/09/xmldsig#sha1";
			this.encryption = "http://www.w3.org/2001/04/xmlenc#aes128-cbc";
			this.asymmetricKeyWrap = "http://www.w3.org/2001/04/xmlenc#rsa-1_5";
		}
		else if( ("TripleDesRsa15").equals(algoSuite))
		{
			this.digest = "http://www.w3.org/2000/09/xmldsig#sha1";
			this.encryption = "http://www.w3.org/2001/04/xmlenc#tripledes-cbc";
			this.asymmetricKeyWrap = "http://www.w3.org/2001/04/xmlenc#rsa-1_5";
		}		
		
		else if (("Basic256Sha256").equals(algoSuite))
		{
			this.digest = "http://www.w3.org/2001/04/xmlenc#sha256";
			this.encryption = "http://www.w3.org/2001/04/xmlenc#aes256-cbc";
			this.asymmetricKeyWrap = "http://www.w3.org/2001/04/xmlenc#rsa-oaep-mgf1p";
		}
		else if (("Basic192Sha256").equals(algoSuite))
		{
			this.digest = "http://www.w3.org/2001/04/xmlenc#sha256";
			this.encryption = "http://www.w3.org/2001/04/xmlenc#aes192-cbc";
			this.asymmetricKeyWrap = "http://www.w3.org/2001/04/xmlenc#rsa-oaep-mgf1p";
		}
		else if (("Basic128Sha256").equals(algoSuite))
		{
			this.digest = "http://www.w3.org/2001/04/xmlenc#sha256";
			this.encryption = "http://www.w3.org/2001/04/xmlenc#aes128-cbc";
			this.asymmetricKeyWrap = "http://www.w3.org/2001/04/xmlenc#rsa-oaep-mgf1p";
		}
		else if (("TripleDesSha256").equals(algoSuite))
		{
			this.digest = "http://www.w3.org/2001/04/xmlenc#sha256";
			this.encryption = "http://www.w3.org/2001/04/xmlenc#tripledes-cbc";
			this.asymmetricKeyWrap = "http://www.w3.org/2001/04/xmlenc#rsa-oaep-mgf1p";
		}
		
		else if (("Basic256Sha256Rsa15").equals(algoSuite))
		{
			this.digest = "http://www.w3.org/2001/04/xmlenc#sha256";
			this.encryption = "http://www.w3.org/2001/04/xmlenc#aes256-cbc";
			this.asymmetricKeyWrap = "http://www.w3.org/2001/04/xmlenc#rsa-1_5";
		}
		else if (("Basic192Sha256Rsa15").equals(algoSuite))
		{
			this.digest = "http://www.w3.org/2001/04/xmlenc#sha256";
			this.encryption = "http://www.w3.org/2001/04/xmlenc#aes192-cbc";
			this.asymmetricKeyWrap = "http://www.w3.org/2001/04/xmlenc#rsa-1_5";
		}
		else if (("Basic128Sha256Rsa15").equals(algoSuite))
		{
			this.digest = "http://www.w3.org/2001/04/xmlenc#sha256";
			this.encryption = "http://www.w3.org/2001/04/xmlenc#aes128-cbc";
			this.asymmetricKeyWrap = "http://www.w3.org/2001/04/xmlenc#rsa-1_5";
		}
		else if (("TripleDesSha256Rsa15").equals(algoSuite))
		{
			this.digest = "http://www.w3.org/2001/04/xmlenc#sha256";
			this.encryption = "http://www.w3.org/2001/04/xmlenc#tripledes-cbc";
			this.asymmetricKeyWrap = "http://www.w3.org/2001/04/xmlenc#rsa-1_5";
		}
		else
			throw new WSSPolicyException("Invalid algorithm suite : " + algoSuite);
	}

	private void setAlgoSuiteString(String algoSuiteString) 
	{
		this.algoSuiteString = algoSuiteString;
	}	
	
	/**
	 * Expects a Servicept child that contains a Policy child, and sets IN flags from its
	 * SignedParts and EncryptedParts children. Flags are only ever raised, so repeated calls
	 * accumulate.
	 */
	private void getinpart(Metaset processpt) //设置入口标准参数
	{
		//处理服务方的安全策略
		if(processpt.element("Servicept")!=null)
		{
			Metaset policypart = processpt.element("Servicept").element("Policy");
			if(policypart.element((("SignedParts")))!=null)
			{
				Metaset signedpart = policypart.element("SignedParts");     //判断是否有签名信息
				if(signedpart.element("Body")!=null)
					INSignBody=true;
				if(signedpart.element("Header")!=null)
					INSignHeader=true;
				// A parts element with neither Body nor Header child means the whole message: both
				// flags are set.
				if(signedpart.element("Body")==null && signedpart.element("Header")==null)
					{INSignBody=true;INSignHeader=true;}
			}
			if(policypart.element((("EncryptedParts")))!=null)
			{
				Metaset encrypart = policypart.element("EncryptedParts");     //判断是否有加密信息
				if(encrypart.element("Body")!=null)
					INEncrypBody=true;
				if(encrypart.element("Header")!=null)
					INEncrypHeader=true;
				if(encrypart.element("Body")==null && encrypart.element("Header")==null)
					{INEncrypBody=true;INEncrypHeader=true;}
			}
			if(policypart.element((("AlgorithmSuite")))!=null)
			{
				// The suite is the local name of the AlgorithmSuite element's first child, for
				// example an element named Basic256 yields "Basic256".
				String algoSuite = ((Metaset)policypart.element("AlgorithmSuite").elements().get(0)).getQName().getName();
				
				// An unknown suite is only printed, so the algorithm fields keep earlier values.
				// If they are still null, handlers use their defaults.
				try {
					setAlgorithmSuite(algoSuite);
				} catch (WSSPolicyException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Same parsing as getinpart, but it sets the OUT flags. Both methods share the single set of
	 * algorithm fields, so whichever call runs last decides the suite.
	 */
	private void getoutpart(Metaset processpt)
	{
		//处理服务方的安全策略
		if(processpt.element("Servicept")!=null)
		{
			Metaset policypart = processpt.element("Servicept").element("Policy");
			if(policypart.element((("SignedParts")))!=null)
			{
				Metaset signedpart = policypart.element("SignedParts");     //判断是否有签名信息
				if(signedpart.element("Body")!=null)
					OUTSignBody=true;
				if(signedpart.element("Header")!=null)
					OUTSignHeader=true;
				if(signedpart.element("Body")==null && signedpart.element("Header")==null)
					{OUTSignBody=true;OUTSignHeader=true;}
			}
			if(policypart.element((("EncryptedParts")))!=null)
			{
				Metaset encrypart = policypart.element("EncryptedParts");     //判断是否有加密信息
				if(encrypart.element("Body")!=null)
					OUTEncrypBody=true;
				if(encrypart.element("Header")!=null)
					OUTEncrypHeader=true;
				if(encrypart.element("Body")==null && encrypart.element("Header")==null)
					{OUTEncrypBody=true;OUTEncrypHeader=true;}
			}
			if(policypart.element((("AlgorithmSuite")))!=null)
			{
				String algoSuite = ((Metaset)policypart.element("AlgorithmSuite").elements().get(0)).getQName().getName();
				try {
					setAlgorithmSuite(algoSuite);
				} catch (WSSPolicyException e) {
					e.printStackTrace();
				}
			}
		}
	}	
	
	
	
	
	
    /**
     * Collects converted extensibility elements from the service, endpoint, operation and binding
     * operation. For "handlin" it adds the input message and its binding message, and for
     * "handlout" the output message and its binding message; any other value adds neither.
     */
    public Metaset getExtElement(IServiceContext serviceContext,String HandlerType)           //获取处理器的部署描述信息
	{
		MetasetBuilder builder = MetasetBuilder.getInstance();
		int count=0;
		Metaset ExtElement = builder.newMetaset("ExtElement");
		if(serviceContext.getXcService().getExtensibilityElements().size() != 0)
		{
			for(int i=0;i<serviceContext.getXcService().getExtensibilityElements().size();i++)
				 ExtElement.add(XContainerUtil.ChangeDomElementToMetaset(((ExtenseElement)serviceContext.getXcService().getExtensibilityElements().get(i)).getExtElement()));
			// For these four sources count rises once per non-empty group, not once per element.
			count++;
		}
		if(serviceContext.getXcEndpoint().getExtensibilityElements().size() != 0)
		{
			for(int i=0;i<serviceContext.getXcEndpoint().getExtensibilityElements().size();i++)
				 ExtElement.add(XContainerUtil.ChangeDomElementToMetaset(((ExtenseElement)serviceContext.getXcEndpoint().getExtensibilityElements().get(i)).getExtElement()));
             count++;
		}
		if(serviceContext.getXcOperation().getExtensibilityElements().size() != 0)
		{
			for(int i=0;i<serviceContext.getXcOperation().getExtensibilityElements().size();i++)
				 ExtElement.add(XContainerUtil.ChangeDomElementToMetaset(((ExtenseElement)serviceContext.getXcOperation().getExtensibilityElements().get(i)).getExtElement()));
             count++;
		}
		if(serviceContext.getXcOperation().getXcBindingOperation().getExtensibilityElements().size() != 0)
		{
			for(int i=0;i<serviceContext.getXcOperation().getXcBindingOperation().getExtensibilityElements().size();i++)
				 ExtElement.add(XContainerUtil.ChangeDomElementToMetaset(((ExtenseElement)serviceContext.getXcOperation().getXcBindingOperation().getExtensibilityElements().get(i)).getExtElement()));
             count++;
       }
		if(HandlerType.equals("handlin"))                             //获取输入口信息
		{
			if(serviceContext.getXcOperation().getInputXcMessage() != null)
			{
				for(int i=0;i<serviceContext.getXcOperation().getInputXcMessage().getExtensibilityElements().size();i++)
				{
					 ExtElement.add(XContainerUtil.ChangeDomElementToMetaset(((ExtenseElement)serviceContext.getXcOperation().getInputXcMessage().getExtensibilityElements().get(i)).getExtElement()));
	                 // For message-level sources count rises once per element.
	                 count++;
				}
				for(int i=0;i<serviceContext.getXcOperation().getInputXcMessage().getXcBindingMessage().getExtensibilityElements().size();i++)
				{
					 ExtElement.add(XContainerUtil.ChangeDomElementToMetaset(((ExtenseElement)serviceContext.getXcOperation().getInputXcMessage().getXcBindingMessage().getExtensibilityElements().get(i)).getExtElement()));
	                 count++;
				}
			}
		}
		else if(HandlerType.equals("handlout"))           //获取输出口信息
		{
			if(serviceContext.getXcOperation().getOutputXcMessage() != null)
			{
				for(int i=0;i<serviceContext.getXcOperation().getOutputXcMessage().getExtensibilityElements().size();i++)
				{
					 ExtElement.add(XContainerUtil.ChangeDomElementToMetaset(((ExtenseElement)serviceContext.getXcOperation().getOutputXcMessage().getExtensibilityElements().get(i)).getExtElement()));
	                 count++;
				}
				for(int i=0;i<serviceContext.getXcOperation().getOutputXcMessage().getXcBindingMessage().getExtensibilityElements().size();i++)
				{
					 ExtElement.add(XContainerUtil.ChangeDomElementToMetaset(((ExtenseElement)serviceContext.getXcOperation().getOutputXcMessage().getXcBindingMessage().getExtensibilityElements().get(i)).getExtElement()));
	                 count++;
				}
			}
		}
		// Fewer than two counted sources clears everything. Example: three service elements and
		// nothing else give count 1, so the result is empty; two input-message elements give count
		// 2, so everything gathered is kept.
		if(count<2)
			ExtElement.removeElements(".\\*");
		return ExtElement;
	}
	
}
