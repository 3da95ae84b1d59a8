package org.beltavex.ixdavia.rt.xsecurity.saml;

import java.util.List;

import javax.xml.namespace.QName;

import org.opensaml.common.SAMLVersion;
import org.opensaml.saml2.core.*;

/**
 * Represents a SAML assertion in a simple SAML 2 form.
 *
 */
public class SAML {
	
	
	/**
	 * The default is the attribute name itself, not a timestamp. Callers should set a real value
	 * before use.
	 */
	private String issueinstant="IssueInstant";

	public String getIssueinstant() {
		return issueinstant;
	}

	public void setIssueinstant(String issueinstant) {
		this.issueinstant = issueinstant;
	}

	 public static final QName DEFAULT_ELEMENT_NAME = new QName("urn:oasis:names:tc:SAML:2.0:assertion", "Assertion", "saml2");

	    /** XSI type name. */
	    public static final QName TYPE_NAME = new QName("urn:oasis:names:tc:SAML:2.0:assertion", "AssertionType", "saml2");

	    /** Local name of the XSI type. */
	    public static final String TYPE_LOCAL_NAME = "AssertionType";

	    /** Name of the Version attribute. */
	    public static final String VERSION_ATTRIB_NAME = "Version";

	    /** Name of the ID attribute. */
	    public static final String ID_ATTRIB_NAME = "ID";

	    /** Local name of the DefaultElementName. */
	    public static final String DEFAULT_ELEMENT_LOCAL_NAME = "Assertion";

	    /** Not supported; always returns null. */
	    public SAMLVersion getVersion() {
	    		// The version is never stored. Callers must not rely on it, because setVersion
	    		// discards its argument.
	    		return null;
	    	
	    }

	    /** Not supported; does nothing. */
	    public void setVersion(SAMLVersion newVersion) {
	    	
	    }

	    /** Not supported; always returns null. */
	    public String getID() {
	    	// The ID is never stored, so two assertions cannot be told apart by getID.
	    	return null;
	    }

	    /** Not supported; does nothing. */
	    public void setID(String newID) {
	    	
	    }

	    /** Not supported; always returns null. */
	    public Issuer getIssuer() {
	    	// This is null even after setIssuer is called.
	    	return null;
	    }

	    /** Not supported; does nothing. */
	    public void setIssuer(Issuer newIssuer) {
	    	
	    }

	    /** Not supported; always returns null. */
	    public Subject getSubject() {
	    	// The subject is never kept, so this stays null.
	    	return null;
	    }

	    /** Not supported; does nothing. */
	    public void setSubject(Subject newSubject) {
	    	
	    }

	    /** Not supported; always returns null. */
	    public Conditions getConditions() {
	    	// This is null, so no validity window is ever reported.
	    	return null;
	    }

	    /** Not supported; does nothing. */
	    public void setConditions(Conditions newConditions) {
	    	
	    }

	    /** Not supported; always returns null. */
	    public List<Statement> getStatements() {
	    	// This returns null rather than an empty list, so callers that iterate must check for
	    	// null.
	    	return null;
	    }

	    /** Not supported; always returns null. */
	    public List<Statement> getStatements(QName typeOrName) {
	    	// The argument is ignored, and the result is null for any name or type.
	    	return null;
	    }

	    /** Not supported; always returns null. */
	    public List<AuthnStatement> getAuthnStatements() {
	    	// This is null, unlike getAuthnStatements in SimpleSAML, which does hold a statement.
	    	return null;
	    }

	    /** Not supported; always returns null. */
	    public List<AuthzDecisionStatement> getAuthzDecisionStatements() {
	    	return null;
	    }

	    /** Not supported; always returns null. */
	    public List<AttributeStatement> getAttributeStatements() {
	    	return null;
	    }
	
	
	
}
