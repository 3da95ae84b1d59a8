/*
 * Parses a SOAP message carrying a SAML assertion, passes it to SAMLHandler and prints the message
 * with its Body replaced by the returned decision.
 */
package org.beltavex.ixdavia.rt.xsecurity.test;

import java.io.File;

import org.beltavex.ixdavia.rt.metaset.MetasetParserFactory;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.handler.SAMLHandler;
import org.beltavex.ixdavia.rt.xsecurity.util.MetaPrint;
import org.beltavex.ixdavia.rt.xsecurity.util.tConst;

public class SAMLTest {

	/**
	 * SAML例程
	 */
	public static void main(String[] args) throws Exception {
		String selectfile="AttiStSOAP.xml";   //含断言SOAP报文测试所用例子
		System.out.println("SAML测试程序运行中......\n");
		Metaset SamlSoap = MetasetParserFactory.getMetasetParser().parse(tConst.folder+selectfile);
		MetaPrint.pXML(SamlSoap, "初始的Soap报文");
		System.out.println("\n");
		
		String r=SAMLHandler.process(SamlSoap);
		
		System.out.println("\n");
		
		Metaset Soapbody=(Metaset) SamlSoap.selectSingleNode(".//SOAP-ENV:Body");

		// The Body is emptied before branching, so a PASS result prints it empty and a result not
		// matched below prints nothing.
		Soapbody.setContent(null);
		// Matching ignores case, so "pass" or "Deny" select the same branches as their upper-case
		// forms.
		if(r.equalsIgnoreCase("PASS")){
			MetaPrint.pXML(SamlSoap, "结果报文");
		}else if(r.equalsIgnoreCase("DENY")){
			Soapbody.setText("The decision : Deny");
			MetaPrint.pXML(SamlSoap, "返回结果报文");
		}else if(r.equalsIgnoreCase("INDETERMINATE")){
			Soapbody.setText("The decision : INDETERMINATE");
			MetaPrint.pXML(SamlSoap, "返回结果报文");
		}else if(r.equalsIgnoreCase("NOTAPPLICABLE")){
			Soapbody.setText("The decision : NOTAPPLICABLE");
			MetaPrint.pXML(SamlSoap, "返回结果报文");
		}else if(r.equalsIgnoreCase("NOT SAML Assertion")){
			MetaPrint.pXML(SamlSoap, "原文SOAP报文不含SAML断言  返回原报文");
		}
	}

}
