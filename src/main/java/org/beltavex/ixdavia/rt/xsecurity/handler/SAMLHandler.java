/*
 * Turns a SOAP message tree that carries a SAML assertion in its header into an access decision
 * string. It records which statement kinds the assertion holds and copies the issuer, subject and
 * statement text into a SimpleSAML object, with spaces and newlines removed. It then takes one
 * path in fixed priority. An authorization decision statement is checked by a direct text
 * comparison with the body. Otherwise an authentication or attribute statement is mapped into an
 * XACML request and evaluated by the PolicyEngine singleton. Timings and decisions are printed to
 * standard output.
 */
package org.beltavex.ixdavia.rt.xsecurity.handler;

import java.net.URI;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.saml.AttributeStatement;
import org.beltavex.ixdavia.rt.xsecurity.saml.AuthnContext;
import org.beltavex.ixdavia.rt.xsecurity.saml.AuthnStatement;
import org.beltavex.ixdavia.rt.xsecurity.saml.SAMLAttribute;
import org.beltavex.ixdavia.rt.xsecurity.saml.SimpleSAML;
import org.beltavex.ixdavia.rt.xsecurity.saml.Subject;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.ContextAction;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.ContextAttribute;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.ContextEnvironment;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.ContextResource;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.ContextSubject;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.Request;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.ResourceContent;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.Result;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.pdp.PolicyEngine;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target.AttributeValue;
import org.beltavex.ixdavia.rt.xsecurity.xacml.util.Constants;

public class SAMLHandler {
		
	public static String process(Metaset SamlSoap){
		
		// Each flag is 0 or 1. The order of the branches further down gives the precedence when
		// several statements are present: authorization first, then authentication, then
		// attribute.
		int authnFlag=0;
		int authzFlag=0;
		int attrFlag=0;
		Request request=new Request();
		// Both lookups use the SOAP-ENV and saml prefixes as written in these paths.
		Metaset assertion=(Metaset)SamlSoap.selectSingleNode(".//SOAP-ENV:Header//saml:Assertion");
		Metaset Soapbody=(Metaset)SamlSoap.selectSingleNode(".//SOAP-ENV:Body");
		// Without an assertion, nothing else is read and the body is never examined.
		if(assertion==null){
			System.out.print("**************************************\n\n\n");
			System.out.print("This is not a SAML Assertion.");
			System.out.print("\n\n\n**************************************");
			return "NOT SAML Assertion";
		}
		System.out.print("**************************************\n\n\n");
		Metaset attributeStatement=(Metaset)assertion.element("AttributeStatement");
		if(attributeStatement!=null){
			attrFlag=1;
			System.out.print("This is a AttributeStatement Assertion.\n");
		}
		Metaset authnStatement=(Metaset)assertion.element("AuthnStatement");
		if(authnStatement!=null){
			authnFlag=1;
			System.out.print("This is a AuthnStatement Assertion.\n");
		}
		Metaset authzDecisionStatement=(Metaset)assertion.element("AuthzDecisionStatement");
		if(authzDecisionStatement!=null){
			authzFlag=1;
			System.out.print("This is a AuthzDecisionStatement Assertion.\n");
		}
		SimpleSAML saml=new SimpleSAML();
		Metaset issue=(Metaset) assertion.element("Issuer");
		// Every newline and every space is removed, not just leading and trailing ones, so "
		// urn:a b\n" becomes "urn:ab". Each value read below is compacted the same way, and
		// comparisons and policy values see only this form.
		String sissue=issue.getStringValue().replaceAll("\n", "");
		sissue=sissue.replaceAll(" ", "");
		saml.setIssuer(sissue);
		
		// The string value of the whole Subject element, not a single child, becomes the name ID.
		Metaset subje=(Metaset) assertion.element("Subject");
		String ssubje=subje.getStringValue().replaceAll("\n", "");
		ssubje=ssubje.replaceAll(" ", "");
		
		Subject test=new Subject();
		test.setNameID(ssubje);
		saml.setSubject(test);
		
		if(authnFlag==1){
			// AuthnContext and AuthnContextClassRef must both exist here, because each step of the
			// chain is dereferenced directly.
			Metaset authn=(Metaset) assertion.element("AuthnStatement").element("AuthnContext").element("AuthnContextClassRef");
			String sauthn=authn.getStringValue().replaceAll("\n", "");
			sauthn=sauthn.replaceAll(" ", "");
			AuthnContext newauthncontext=new AuthnContext();
			newauthncontext.setAuthnContextClassRef(sauthn);
			AuthnStatement newAuthnStatement=new AuthnStatement();
			newAuthnStatement.setAuthncontext(newauthncontext);
			saml.setAuthnStatements(newAuthnStatement);
		}
		
		if(attrFlag==1){
			// The whole attribute statement's text becomes one attribute value. The attribute
			// branch later uses it as the XACML action id.
			Metaset asser=(Metaset) assertion.element("AttributeStatement");
			String sasser=asser.getStringValue().replaceAll("\n", "");
			sasser=sasser.replaceAll(" ", "");
			SAMLAttribute newattribute=new SAMLAttribute();
			newattribute.setAttributevalues(sasser);
			AttributeStatement newAttributeStatement=new AttributeStatement();
			newAttributeStatement.setAttribute(newattribute);
			saml.setAttributestatement(newAttributeStatement);
		}
		
		// This path never consults the policy engine. If the Action text is "read" and the body's
		// getLowerCase text is "re ad\n", both compact to "read" and the result is PASS.
		if(authzFlag==1){
			// The start time is taken before the text is read, and the elapsed milliseconds are
			// printed only after the comparison.
			long start = System.currentTimeMillis();
			String eleact=authzDecisionStatement.element("Action").getText().replaceAll("\n", "");
			eleact=eleact.replaceAll(" ", "");
			// A body without a getLowerCase element is denied at once, with no timing printed.
			if(Soapbody.element("getLowerCase")==null){
				System.out.println("DENY");
				return "DENY";
			}
			String eleglc=Soapbody.element("getLowerCase").getText().replaceAll("\n", "");
			eleglc=eleglc.replaceAll(" ", "");
			if(eleact.equals(eleglc)){
				long end = System.currentTimeMillis();
				System.out.println(end-start);
				System.out.println("PASS");
				return "PASS";
			}
			long end = System.currentTimeMillis();
			System.out.println(end-start);
			System.out.println("DENY");
			return "DENY";
		}else if(authnFlag==1){
			ContextSubject[] subjects=new ContextSubject[1];
			ContextAttribute[] attributes=new ContextAttribute[1];
			URI attributeId = URI.create("urn:oasis:names:tc:xacml:1.0:subject:subject-id");
			URI dataType = URI.create("http://www.w3.org/2001/XMLSchema#string");
			String issuer=saml.getIssuer();
			String subj=saml.getSubject().getNameID();
			AttributeValue value = null;
			// If the mapping throws, the stack trace is printed and value stays null. The
			// attribute below is then built with that null.
			try {
				value=AttributeValue.newInstance(dataType,subj);
			} catch (DataTypeMappingException e) {
				e.printStackTrace();
			}
			ContextAttribute attr = new ContextAttribute(attributeId,dataType,issuer, value);
			attributes[0]=attr;
			ContextSubject subject = new ContextSubject(Constants.SUBJECT_CATEGORY_ACCESS, attributes);
			subjects[0]=subject;
			request.setSubjects(subjects);
			//resource
			ContextAttribute[] attributes1=new ContextAttribute[1];
			AttributeValue value1 = null;
			String res="resource";
			URI attributeId1 = URI.create("urn:oasis:names:tc:xacml:1.0:resource:resource-id");
			URI dataType1 = URI.create("http://www.w3.org/2001/XMLSchema#anyURI");
			try {
				value1=AttributeValue.newInstance(dataType1,res);
			} catch (DataTypeMappingException e) {
				e.printStackTrace();
			}
			ContextAttribute attr1 = new ContextAttribute(attributeId1,dataType1,issuer, value1);
			attributes1[0]=attr1;
			// No resource content is given, so only the id attribute describes the resource.
			ResourceContent resourceContent=null;
			ContextResource resource = new ContextResource(resourceContent,attributes1);
			request.setResource(resource);
			//action
			ContextAttribute[] attributes2=new ContextAttribute[1];
			AttributeValue value2 = null;
			String act=saml.getAuthnStatements().getAuthncontext().getAuthnContextClassRef();
			URI attributeId2 = URI.create("urn:oasis:names:tc:xacml:1.0:action:action-id");
			URI dataType2 = URI.create("http://www.w3.org/2001/XMLSchema#string");
			try {
				value2=AttributeValue.newInstance(dataType2,act);
			} catch (DataTypeMappingException e) {
				e.printStackTrace();
			}
			ContextAttribute attr2 = new ContextAttribute(attributeId2,dataType2,issuer, value2);
			attributes2[0]=attr2;
			ContextAction action = new ContextAction(attributes2);
			// The request is rebuilt through the four-argument constructor with an empty
			// environment. Of the earlier setters, only the subjects carry over this way.
			request = new Request(request.getSubjects(), resource, action, new ContextEnvironment(new ContextAttribute[0]));
			Result r=null;
			// The printed elapsed time covers only the policy evaluation.
			long start = System.currentTimeMillis();
			r= PolicyEngine.getInstance().evaluate(request);
			long end = System.currentTimeMillis();
			System.out.println(end-start);
			System.out.println(r.getDecision());
			System.out.print("\n\n**************************************");
			return r.getDecision().toString();
		}else if(attrFlag==1){
			ContextSubject[] subjects=new ContextSubject[1];
			ContextAttribute[] attributes=new ContextAttribute[1];
			URI attributeId = URI.create("urn:oasis:names:tc:xacml:1.0:subject:subject-id");
			URI dataType = URI.create("http://www.w3.org/2001/XMLSchema#string");
			String issuer=saml.getIssuer();
			String subj=saml.getSubject().getNameID();
			AttributeValue value = null;
			try {
				value=AttributeValue.newInstance(dataType,subj);
			} catch (DataTypeMappingException e) {
				e.printStackTrace();
			}
			ContextAttribute attr = new ContextAttribute(attributeId,dataType,issuer, value);
			attributes[0]=attr;
			ContextSubject subject = new ContextSubject(Constants.SUBJECT_CATEGORY_ACCESS, attributes);
			subjects[0]=subject;
			request.setSubjects(subjects);
			//resource
			ContextAttribute[] attributes1=new ContextAttribute[1];
			AttributeValue value1 = null;
			String res="resource";
			URI attributeId1 = URI.create("urn:oasis:names:tc:xacml:1.0:resource:resource-id");
			URI dataType1 = URI.create("http://www.w3.org/2001/XMLSchema#anyURI");
			try {
				value1=AttributeValue.newInstance(dataType1,res);
			} catch (DataTypeMappingException e) {
				e.printStackTrace();
			}
			ContextAttribute attr1 = new ContextAttribute(attributeId1,dataType1,issuer, value1);
			attributes1[0]=attr1;
			ResourceContent resourceContent=null;
			ContextResource resource = new ContextResource(resourceContent,attributes1);
			request.setResource(resource);
			//action
			ContextAttribute[] attributes2=new ContextAttribute[1];
			AttributeValue value2 = null;
			String act=saml.getAttributestatement().getAttributes().getAttributevalues();
			URI attributeId2 = URI.create("urn:oasis:names:tc:xacml:1.0:action:action-id");
			URI dataType2 = URI.create("http://www.w3.org/2001/XMLSchema#string");
			try {
				value2=AttributeValue.newInstance(dataType2,act);
			} catch (DataTypeMappingException e) {
				e.printStackTrace();
			}
			ContextAttribute attr2 = new ContextAttribute(attributeId2,dataType2,issuer, value2);
			attributes2[0]=attr2;
			ContextAction action = new ContextAction(attributes2);
			request = new Request(request.getSubjects(), resource, action, new ContextEnvironment(new ContextAttribute[0]));
			Result r=null;
			long start = System.currentTimeMillis();
			r= PolicyEngine.getInstance().evaluate(request);
			long end = System.currentTimeMillis();
			System.out.println(end-start);
			System.out.println(r.getDecision());
			System.out.print("\n\n**************************************");
			return r.getDecision().toString();
		}
		// Reached only when the assertion has none of the three statement kinds.
		return null;
}
}
