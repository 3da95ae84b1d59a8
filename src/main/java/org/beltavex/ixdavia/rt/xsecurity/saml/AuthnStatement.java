package org.beltavex.ixdavia.rt.xsecurity.saml;

import javax.xml.namespace.QName;

import org.opensaml.saml2.core.*;

/**
 * A SAML 2.0 AuthnStatement.
 */
public class AuthnStatement {

    /** Default element name. */
    public static final QName DEFAULT_ELEMENT_NAME = new QName("urn:oasis:names:tc:SAML:2.0:assertion", "AuthnStatement", "saml2");

    /** XSI Type name. */
    public static final QName TYPE_NAME = new QName("urn:oasis:names:tc:SAML:2.0:assertion", "AuthnStatementType", "saml2");

    /** Local name of the XSI type. */
    public static final String TYPE_LOCAL_NAME = "AuthnStatementType";

    /** Name of the AuthnInstant attribute. */
    public static final String AUTHN_INSTANT_ATTRIB_NAME = "AuthnInstant";

    /** Name of the SessionIndex attribute. */
    public static final String SESSION_INDEX_ATTRIB_NAME = "SessionIndex";

    /** Name of the SessionNotOnOrAfter attribute. */
    public static final String SESSION_NOT_ON_OR_AFTER_ATTRIB_NAME = "SessionNotOnOrAfter";
    
    /**
     * This is package-private and null until set. It holds the statement's only retained child.
     */
    AuthnContext authncontext;
    
    public AuthnContext getAuthncontext() {
		// This may return null when no context has been set.
		return authncontext;
	}

	public void setAuthncontext(AuthnContext authncontext) {
		// The context is stored as given, not copied, so later changes to it show through here.
		this.authncontext = authncontext;
	}

	public static final String DEFAULT_ELEMENT_LOCAL_NAME="AuthnStatement";

    /**
     * Subject locality is not supported.
     * 
     * @return always null
     */
    public SubjectLocality getSubjectLocality() {
    		// Callers must treat null as "no locality", because setSubjectLocality keeps nothing.
    		return null;
    }

    /**
     * Subject locality is not supported; does nothing.
     * 
     * @param newLocality
     *            ignored
     */
    public void setSubjectLocality(SubjectLocality newLocality) {
		
    }

    /**
     * The session index is not supported.
     * 
     * @return always null
     */
    public String getSessionIndex() {
    		// This is always null, even after setSessionIndex, so callers cannot use it to link
    		// sessions.
    		return null;
    }

    /**
     * The session index is not supported; does nothing.
     * 
     * @param newIndex
     *            ignored
     */
    public void setSessionIndex(String newIndex) {
		
    }
}
