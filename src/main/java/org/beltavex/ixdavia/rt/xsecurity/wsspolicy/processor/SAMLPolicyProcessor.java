/*
 * Enforces the SAML token rules of a WS-SecurityPolicy on a service's request and reply. Policy
 * flags come from a Servicept/Policy/SamlToken description passed to setpolicyprocessIN or
 * setpolicyprocessOUT, and they stay in fields across requests. processIN checks the issuer of the
 * request's assertion and hands a matching message to SAMLHandler. The handler's decision is kept
 * per service context until processOUT wraps the reply in a SAML response template that carries
 * it. Both process methods first gather WSDL extensibility elements with getExtElement and save
 * the ws-policy ones as XML in WsPolicy. SamlResult is scratch state shared by all requests, so
 * each request's SAML step runs under the instance lock.
 */
package org.beltavex.ixdavia.rt.xsecurity.wsspolicy.processor;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;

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
import org.beltavex.ixdavia.rt.xsecurity.handler.SAMLHandler;
import org.beltavex.ixdavia.rt.xsecurity.util.tConst;
import org.beltavex.ixdavia.rt.xsecurity.wsspolicy.WSSecurityPolicy;

public class SAMLPolicyProcessor implements IPolicyProcessor {
	/**
	 * Set by init from the processor configuration's name and returned by getPolicyProcessorName.
	 */
	private String PolicyProcessorName = "";

	private String PolicyType = "";

	/**
	 * Serialized wssecuritypolicy XML written by the most recent processIN or processOUT call on
	 * this instance, whichever request that call served.
	 */
	private String WsPolicy = "";
	//与SAML相关
	private String samlInclude = "";
	/**
	 * Expected assertion issuer, compared case-insensitively with the trimmed Issuer text of an
	 * incoming assertion; it stays empty until a SamlToken with an Issuer child has been read.
	 */
	private String samlIssuer = "";
	/**
	 * These version and inclusion flags are only ever set to true in this class, so once a policy
	 * read turns one on it stays on for later requests and later policy reads.
	 */
	boolean samlver1 = false;
	boolean samlver2 = false;
	boolean issaml = false;           //需要saml
	boolean samlnever = false;
	boolean samlonce = false;
	boolean samltoRept = false;
	boolean samltoIntr = false;
	boolean issamlissuer = false;       //saml断言issuer为预期值
	/**
	 * Holds SAMLHandler's result while a request comes in, and the stored decision while its reply
	 * goes out; it is only touched inside synchronized(this).
	 */
	private String SamlResult = "";
	/** The decision of each request between its way in and its reply. */
	private final Map<IServiceContext, String> decisions = new WeakHashMap<IServiceContext, String>();

	@Override
	public void destroy() {

	}

	@Override
	public String getPolicyProcessorName() {
		return PolicyProcessorName;
	}

	@Override
	public String getPolicyType() {
		return PolicyType;
	}

	@Override
	public String getWsPolicy() {
		return WsPolicy;
	}

	@Override
	public void init(IConfigElement processorCfg) {
		// Only the name and the policyType attribute come from the configuration; the SAML flags
		// are set later by setpolicyprocessIN or setpolicyprocessOUT.
		setPolicyProcessorName(processorCfg.getName());
		setPolicyType(processorCfg.getAttribute("policyType"));

	}

	public void WSSecurityPolicyProcess(WSSecurityPolicy wsspolicy) {
	}

	@Override
	public void processIN(IServiceContext serviceContext) throws PolicyProcessException {
		//抽取需要被处理的策略，存入PP的WsPolicy字段
		//可使用元集对象作为中介，因为PP中的WsPolicy必须是String类型

		//获取扩展元素，然后如果是WS策略则抽取出来存入PP的WsPolicy型元集中
		Metaset ExtElement=getExtElement(serviceContext,"handlin");
		Metaset WsSecurityPolicy=MetasetBuilder.getInstance().newMetaset("wssecuritypolicy");
		// i moves on only past non-policy elements, so after a detach the same index is examined
		// again; the loop ends only if each detach shrinks ExtElement's list. Example: with
		// [policyA, other, policyB], i stays 0 for A, moves to 1 at other, and then policyB is
		// taken.
		int i=0;
		while(i<ExtElement.elements().size()){
			if(((Metaset)ExtElement.elements().get(i)).getQName().getNamespaceURI().equals("http://www.w3.org/ns/ws-policy")){
				Metaset exe=(Metaset)ExtElement.elements().get(i);
				exe.detach();
				WsSecurityPolicy.add(exe);
			}else{
				i++;
			}
		}
		//传入PP.WsPolicy
		this.setWsPolicy(WsSecurityPolicy.toXML());
		//获取消息，如果需要，则进行SAML处理(只处理once和toRept的情况)
		Metaset inMessage = serviceContext.getInMessage();
		// handlesamlIN reads and writes the shared SamlResult, so the result is copied into
		// decisions under this context before the lock is released, where processOUT of the same
		// request finds it.
		synchronized (this) {
			// Reset so that a request failing the checks stores an empty decision rather than the
			// previous request's result.
			SamlResult = "";
			inMessage = handlesamlIN(inMessage);
			decisions.put(serviceContext, SamlResult);
		}
		// Puts the checked envelope back into the message context so that later processors see it,
		// including any error text written by handlesamlIN.
		serviceContext.getMessageContext().setSoapMessageBySOAPEnvMetaset(inMessage);
	}

	@Override
	public void processOUT(IServiceContext serviceContext) throws PolicyProcessException {
		//获取扩展元素，然后如果是WS策略则抽取出来存入元集
		Metaset ExtElement=getExtElement(serviceContext,"handlout");
		Metaset WsSecurityPolicy=MetasetBuilder.getInstance().newMetaset("wssecuritypolicy");
		// The j-- after a detach, followed by the loop's j++, examines the same index again, just
		// as the while loop in processIN does.
		for (int j=0;j<ExtElement.elements().size();j++){
			if(((Metaset)ExtElement.elements().get(j)).getQName().getNamespaceURI().equals("http://www.w3.org/ns/ws-policy")){
				Metaset exem=(Metaset)ExtElement.elements().get(j);
				exem.detach();
				WsSecurityPolicy.add(exem);
				j--;
			}
		}
		//传入PP.WsPolicy
		this.setWsPolicy(WsSecurityPolicy.toXML());

		//获取消息，如果需要，则进行SAML处理(只处理toIntr的情况)
		// The reply as the processors before this one left it in the message context.
		Metaset outMessage = serviceContext.getMessageContext().getSoapMessage();
		synchronized (this) {
			// remove both reads and clears the entry; if processIN never stored a decision for
			// this context, the result is empty.
			String decision = decisions.remove(serviceContext);
			SamlResult = decision == null ? "" : decision;
			outMessage = handlesamlOUT(outMessage);
		}
		serviceContext.getMessageContext().setSoapMessageBySOAPEnvMetaset(outMessage);
	}

	public void setPolicyProcessorName(String policyProcessorName) {
		PolicyProcessorName = policyProcessorName;
	}

	public void setPolicyType(String policyType) {
		PolicyType = policyType;
	}

	public void setWsPolicy(String wsPolicy) {
		WsPolicy = wsPolicy;
	}

	/**
	 * Returns the first element of the parsed string's elements() list. When parsing fails (the
	 * stack trace is printed) or there is no element, it returns a new empty metaset named
	 * MatchPolicy, so the result is never null.
	 */
	public Metaset getMatchPolicy(String wsPolicy)
	{
		//把PP中的WsPolicy从String类型转化为Metaset类型
		Metaset MatchPolicy=MetasetBuilder.getInstance().newMetaset("MatchPolicy");
		try{
			Metaset wspolicy=MetasetParserFactory.getMetasetParser().parseXMLString(wsPolicy);
			if(wspolicy.elements().size()>0){
				MatchPolicy=(Metaset)wspolicy.elements().get(0);
			}
		}catch (MetasetParsingException e){
			e.printStackTrace();
		}
		return MatchPolicy;
	}

	/**
	 * Must run before processIN for the request checks to apply; without any policy read, issaml
	 * stays false and messages pass through unchanged.
	 */
	public void setpolicyprocessIN(Metaset processpt){
		getinpart(processpt);
	}
	public void setpolicyprocessOUT(Metaset processpt){

		getoutpart(processpt);
	}
	/**
	 * Behaves exactly like setpolicyprocessOUT.
	 */
	public void setpolicyprocess(Metaset processpt){

		getoutpart(processpt);

	}
	/**
	 * IncludeToken is taken only when it is the first attribute of SamlToken. WssSamlV11Token10 or
	 * WssSamlV11Token11 sets samlver1, and WssSamlV20Token11 sets samlver2. JudgeSaml runs even
	 * without a Servicept, so an IncludeToken value kept from an earlier call is evaluated again.
	 */
	private void getinpart(Metaset processpt){
		if (processpt.element("Servicept")!=null){
			Metaset policypart=processpt.element("Servicept").element("Policy");
			if(policypart.element("SamlToken")!=null){
				issaml=true;
				Metaset samlpart=policypart.element("SamlToken");
				if(samlpart.attributes().size()>0 && "IncludeToken".equals(((Attribute)samlpart.attributes().get(0)).getQName().getName()))	{
					samlInclude = ((Attribute)samlpart.attributes().get(0)).getValue();
				}
				if(samlpart.element("Issuer")!=null){
					samlIssuer = samlpart.element("Issuer").getText();
				}
				if(samlpart.element("WssSamlV11Token10")!=null||samlpart.element("WssSamlV11Token11")!=null)
				{
					samlver1 = true;
				}
				if(samlpart.element("WssSamlV20Token11")!=null)
				{
					samlver2 = true;
				}
			}
		}
		JudgeSaml();
	}

	/**
	 * Reads the same elements as getinpart and also prints a console message once extraction is
	 * done.
	 */
	private void getoutpart(Metaset processpt)
	{
		//抽取需要处理的策略
		if (processpt.element("Servicept")!=null){
			Metaset policypart=processpt.element("Servicept").element("Policy");
			if(policypart.element("SamlToken")!=null){
				issaml=true;
				Metaset samlpart=policypart.element("SamlToken");
				if(samlpart.attributes().size()>0 && "IncludeToken".equals(((Attribute)samlpart.attributes().get(0)).getQName().getName()))	{
					samlInclude = ((Attribute)samlpart.attributes().get(0)).getValue();
				}
				if(samlpart.element("Issuer")!=null){
					samlIssuer = samlpart.element("Issuer").getText();
				}
				if(samlpart.element("WssSamlV11Token10")!=null||samlpart.element("WssSamlV11Token11")!=null)
				{
					samlver1 = true;
				}
				if(samlpart.element("WssSamlV20Token11")!=null)
				{
					samlver2 = true;
				}
			}
			System.out.println("\n抽取完成\n");
		}
		JudgeSaml();
	}

	/**
	 * 对SAML有关的断言进行相关判断，根据IncludeToken的取值设置对应标志
	 */
	private void JudgeSaml()
	{
		// The whole URI must match, ignoring case, and an empty or unknown value sets no flag. For
		// example, the .../IncludeToken/Once value sets only samlonce, so the request is checked
		// but the reply is not wrapped. The Always value sets both directions.
		if(samlInclude.equalsIgnoreCase("http://docs.oasis-open.org/ws-sx/ws-securitypolicy/200702/IncludeToken/Never"))
		{
			samlnever = true;
		}
		if(samlInclude.equalsIgnoreCase("http://docs.oasis-open.org/ws-sx/ws-securitypolicy/200702/IncludeToken/Once"))
		{
			samlonce = true;
		}
		if(samlInclude.equalsIgnoreCase("http://docs.oasis-open.org/ws-sx/ws-securitypolicy/200702/IncludeToken/AlwaysToRecipient"))
		{
			samltoRept = true;
		}
		if(samlInclude.equalsIgnoreCase("http://docs.oasis-open.org/ws-sx/ws-securitypolicy/200702/IncludeToken/AlwaysToInitiator"))
		{
			samltoIntr = true;
		}
		if(samlInclude.equalsIgnoreCase("http://docs.oasis-open.org/ws-sx/ws-securitypolicy/200702/IncludeToken/Always"))
		{
			samltoRept = true;
			samltoIntr = true;
		}
	}

	private Metaset handlesamlIN(Metaset samlsoap)
	{
		// Checks run only for the Once, AlwaysToRecipient or Always inclusion values; Never or
		// AlwaysToInitiator alone leave the request as it was received.
		if(issaml)
		{
			if(samlonce||samltoRept)
			{
				//检验SOAP中是否包含SAML断言以及断言的Issuer是否为预期值
				if(samlsoap.element("Header")!=null)
				{
					if(samlsoap.element("Header").element("Assertion")!=null)
					{
						// The issuer of the assertion, its Issuer element, as SAMLHandler reads it
						Metaset issuerElement = samlsoap.element("Header").element("Assertion").element("Issuer");
						// A missing Issuer gives null, and equalsIgnoreCase(null) is false, so
						// such an assertion takes the mismatch branch.
						String issuer = issuerElement == null ? null : issuerElement.getTextTrim();
						if(samlIssuer.equalsIgnoreCase(issuer))
						{
							issamlissuer = true;
							// This is the only path that fills SamlResult; each failure branch
							// leaves it empty, and processOUT later receives that empty decision.
							SamlResult = SAMLHandler.process(samlsoap);
							return samlsoap;
						}
						else
						{
							// Failure branches write an explanatory text into the envelope with
							// setText and still return it, so no exception stops the chain.
							samlsoap.setText("The SAML Issuer is not Correct\n");
							return samlsoap;
						}
					}
					else
					{
						samlsoap.setText("The SOAP is not Correct, because it has no SAML Assertion as the WSDL says\n");
						return samlsoap;
					}
				}
				else
				{
					samlsoap.setText("The SOAP is not Correct, because it has no SAML Assertion as the WSDL says\n");
					return samlsoap;
				}
			}
			else
			{
				//未进入该条件的，直接返回消息
				return samlsoap;
			}
		}
		else
		{
			//不用验证，直接放行
			return samlsoap;
		}
	}

	private Metaset handlesamlOUT(Metaset outMessage) {
		//服务提供方单向向服务请求方发送saml消息的方法，包括无验证回的应答
		Metaset samlsoap = null;
		// The reply is wrapped only under AlwaysToInitiator or Always; in any other case it is
		// returned unchanged.
		if (issaml) {
			/*判断此时是否需要验证*/
			if (samltoIntr) {
				//按SAML版本选择应答模板文件
				String selectfile = null;
				// samlver1 wins when both versions were seen, and the version 1 template is also
				// used when neither was seen.
				if (samlver1) {
					selectfile = "SAMLBackSOAPVer1.xml";
				} else if (samlver2) {
					selectfile = "SAMLBackSOAPVer2.xml";
				}else{
					selectfile = "SAMLBackSOAPVer1.xml";
				}
				try {
					// The path is plain string concatenation, so tConst.folder has to end with a
					// separator for the template file to be found.
					samlsoap = MetasetParserFactory.getMetasetParser().parse(tConst.folder + selectfile);
				} catch (MetasetParsingException e) {
					e.printStackTrace();
				}
				//添加分成两步，第一步在断言的AuthzDecisionStatement中写入授权结果
				Metaset assertion = (Metaset)samlsoap.selectSingleNode(".//SOAP-ENV:Header//saml:Assertion//saml:AuthzDecisionStatement");
				if(SamlResult == "") {
					SamlResult = "INDETERMINATE";
				}
				String addecision = "Decision=" + SamlResult;
				assertion.setText(addecision);
				//第二步添加的是主体，即应答消息的内容，添加在samlsoap中的Body下
				Metaset samlbody = (Metaset)samlsoap.selectSingleNode(".//SOAP-ENV:Body");
				samlbody.add(outMessage);
				return samlsoap;
			} else{
				return outMessage;
			}
		} else{
			return outMessage;
		}
	}



	/**
	 * 该函数用于将扩展元素整合放到元集中
	 * */
	public Metaset getExtElement(IServiceContext serviceContext,String HandlerType)
	{
		//封装扩展元素信息以及输入输出消息
		MetasetBuilder builder=MetasetBuilder.getInstance();
		// count goes up once for each non-empty level among service, endpoint, operation and
		// binding operation, but once per element at the message and message-binding levels.
		int count=0;
		//xcservice层扩展元素
		Metaset ExtElement=builder.newMetaset("ExtElement");
		if (serviceContext.getXcService().getExtensibilityElements().size()!=0){
			for(int i=0;i<serviceContext.getXcService().getExtensibilityElements().size();i++){
				ExtElement.add(XContainerUtil.ChangeDomElementToMetaset(((ExtenseElement)serviceContext.getXcService().getExtensibilityElements().get(i)).getExtElement()));
			}
			count++;
		}
		//xcendpoint层扩展元素
		if(serviceContext.getXcEndpoint().getExtensibilityElements().size()!=0){
			for(int i=0;i<serviceContext.getXcEndpoint().getExtensibilityElements().size();i++){
				ExtElement.add(XContainerUtil.ChangeDomElementToMetaset(((ExtenseElement)serviceContext.getXcEndpoint().getExtensibilityElements().get(i)).getExtElement()));
			}
			count++;
		}
		//xcoperation层扩展元素
		if(serviceContext.getXcOperation().getExtensibilityElements().size()!=0){
			for(int i=0;i<serviceContext.getXcOperation().getExtensibilityElements().size();i++){
				ExtElement.add(XContainerUtil.ChangeDomElementToMetaset(((ExtenseElement)serviceContext.getXcOperation().getExtensibilityElements().get(i)).getExtElement()));
			}
			count++;
		}
		if(serviceContext.getXcOperation().getXcBindingOperation().getExtensibilityElements().size()!=0){
			for(int i=0;i<serviceContext.getXcOperation().getXcBindingOperation().getExtensibilityElements().size();i++){
				ExtElement.add(XContainerUtil.ChangeDomElementToMetaset(((ExtenseElement)serviceContext.getXcOperation().getXcBindingOperation().getExtensibilityElements().get(i)).getExtElement()));
			}
			count++;
		}

		// HandlerType picks the input or output message levels; any other value adds neither,
		// leaving only the four shared levels.
		if(HandlerType.equals("handlin")) {
			if (serviceContext.getXcOperation().getInputXcMessage()!=null){
				//xcoperationinmessage层扩展元素
				for (int i=0;i<serviceContext.getXcOperation().getInputXcMessage().getExtensibilityElements().size();i++){
					ExtElement.add(XContainerUtil.ChangeDomElementToMetaset(((ExtenseElement)serviceContext.getXcOperation().getInputXcMessage().getExtensibilityElements().get(i)).getExtElement()));
					count++;
				}
				//xcoperationinmessage下的xcmessagebinding层扩展元素
				for(int i=0;i<serviceContext.getXcOperation().getInputXcMessage().getXcBindingMessage().getExtensibilityElements().size();i++){
					ExtElement.add(XContainerUtil.ChangeDomElementToMetaset(((ExtenseElement)serviceContext.getXcOperation().getInputXcMessage().getXcBindingMessage().getExtensibilityElements().get(i)).getExtElement()));
					count++;
				}
			}
		} else if(HandlerType.equals("handlout")) {
			if (serviceContext.getXcOperation().getOutputXcMessage()!=null) {

				//xcoperationoutmessage层扩展元素
				for (int i = 0; i < serviceContext.getXcOperation().getOutputXcMessage().getExtensibilityElements().size(); i++) {
					ExtElement.add(XContainerUtil.ChangeDomElementToMetaset(((ExtenseElement) serviceContext.getXcOperation().getOutputXcMessage().getExtensibilityElements().get(i)).getExtElement()));
					count++;
				}
				//xcoperationoutmessage下的xcmessagebinding层扩展元素
				for (int i = 0; i < serviceContext.getXcOperation().getOutputXcMessage().getXcBindingMessage().getExtensibilityElements().size(); i++) {
					ExtElement.add(XContainerUtil.ChangeDomElementToMetaset(((ExtenseElement) serviceContext.getXcOperation().getOutputXcMessage().getXcBindingMessage().getExtensibilityElements().get(i)).getExtElement()));
					count++;
				}
			}
		}
		// Example: two service-level elements and nothing else give count 1, so removeElements is
		// applied; one operation-level element plus one input-message element give count 2, and
		// the collection is returned as built.
		if(count<2)
			ExtElement.removeElements(".\\*");
		return ExtElement;
	}
}
