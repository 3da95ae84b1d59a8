package org.beltavex.ixdavia.rt.xsecurity.saml;

import java.util.List;

import javax.xml.namespace.QName;

import org.opensaml.saml2.core.*;

/**
 * Represent the SAML <code>AuthnContext</code> element.
 */
public class AuthnContext {

    /** Authentication Context Class: IP. */
    public static final String IP_AUTHN_CTX = "urn:oasis:names:tc:SAML:2.0:ac:classes:InternetProtocol";

    /** Authentication Context Class: Password over IP. */
    public static final String IP_PASSWORD_AUTHN_CTX = "urn:oasis:names:tc:SAML:2.0:ac:classes:InternetProtocolPassword";

    /** Authentication Context Class: Kerberos. */
    public static final String KERBEROS_AUTHN_CTX = "urn:oasis:names:tc:SAML:2.0:ac:classes:Kerberos";

    /** Authentication Context Class: One Factor Mobile. */
    public static final String MOFU_AUTHN_CTX = "urn:oasis:names:tc:SAML:2.0:ac:classes:MobileOneFactorUnregistered";

    /** Authentication Context Class: Two Factor Mobile. */
    public static final String MTFU = "urn:oasis:names:tc:SAML:2.0:ac:classes:MobileTwoFactorUnregistered";

    /** Authentication Context Class: One Factor Mobile. */
    public static final String MOFC_AUTHN_CTX = "urn:oasis:names:tc:SAML:2.0:ac:classes:MobileOneFactorContract";

    /** Authentication Context Class: Two Factor Mobile. */
    public static final String MTFC_AUTHN_CTX = "urn:oasis:names:tc:SAML:2.0:ac:classes:MobileTwoFactorContract";

    /** Authentication Context Class: Password. */
    public static final String PASSWORD_AUTHN_CTX = "urn:oasis:names:tc:SAML:2.0:ac:classes:Password";

    /** Authentication Context Class: Password Protected Transport. */
    public static final String PPT_AUTHN_CTX = "urn:oasis:names:tc:SAML:2.0:ac:classes:PasswordProtectedTransport";

    /** Authentication Context Class: Previous Session. */
    public static final String PREVIOUS_SESSION_AUTHN_CTX = "urn:oasis:names:tc:SAML:2.0:ac:classes:PreviousSession";

    /** Authentication Context Class: X.509. */
    public static final String X509_AUTHN_CTX = "urn:oasis:names:tc:SAML:2.0:ac:classes:X509";

    /** Authentication Context Class: PGP. */
    public static final String PGP_AUTHN_CTX = "urn:oasis:names:tc:SAML:2.0:ac:classes:PGP";

    /** Authentication Context Class: SPKI. */
    public static final String SPKI_AUTHN_CTX = "urn:oasis:names:tc:SAML:2.0:ac:classes:SPKI";

    /** Authentication Context Class: XML Digital Signature. */
    public static final String XML_DSIG_AUTHN_CTX = "urn:oasis:names:tc:SAML:2.0:ac:classes:XMLDSig";

    /** Authentication Context Class: Smartcard. */
    public static final String SMARTCARD_AUTHN_CTX = "urn:oasis:names:tc:SAML:2.0:ac:classes:Smartcard";

    /** Authentication Context Class: Smartcard PKI. */
    public static final String SMARTCARD_PKI_AUTHN_CTX = "urn:oasis:names:tc:SAML:2.0:ac:classes:SmartcardPKI";

    /** Authentication Context Class: Software PKI. */
    public static final String SOFTWARE_PKI_AUTHN_CTX = "urn:oasis:names:tc:SAML:2.0:ac:classes:SoftwarePKI";

    /** Authentication Context Class: Telephony. */
    public static final String TELEPHONY_AUTHN_CTX = "urn:oasis:names:tc:SAML:2.0:ac:classes:Telephony";

    /** Authentication Context Class: Nomadic Telephony. */
    public static final String NOMAD_TELEPHONY_AUTHN_CTX = "urn:oasis:names:tc:SAML:2.0:ac:classes:NomadTelephony";

    /** Authentication Context Class: Personalized Telephony. */
    public static final String PERSONAL_TELEPHONY_AUTHN_CTX = "urn:oasis:names:tc:SAML:2.0:ac:classes:PersonalTelephony";

    /** Authentication Context Class: Authenticated Telephony. */
    public static final String AUTHENTICATED_TELEPHONY_AUTHN_CTX = "urn:oasis:names:tc:SAML:2.0:ac:classes:AuthenticatedTelephony";

    /** Authentication Context Class: Secure Remote Password. */
    public static final String SRP_AUTHN_CTX = "urn:oasis:names:tc:SAML:2.0:ac:classes:SecureRemotePassword";

    /** Authentication Context Class: TLS Client. */
    public static final String TLS_CLIENT_AUTHN_CTX = "urn:oasis:names:tc:SAML:2.0:ac:classes:TLSClient";

    /** Authentication Context Class: Time Synchronization Token. */
    public static final String TIME_SYNC_TOKEN_AUTHN_CTX = "urn:oasis:names:tc:SAML:2.0:ac:classes:TimeSyncToken";

    /** Authentication Context Class: Unspecified. */
    public static final String UNSPECIFIED_AUTHN_CTX = "urn:oasis:names:tc:SAML:2.0:ac:classes:unspecified";

    /** Element local name. */
    public static final String DEFAULT_ELEMENT_LOCAL_NAME = "AuthnContext";

    /** Default element name. */
    public static final QName DEFAULT_ELEMENT_NAME = new QName("urn:oasis:names:tc:SAML:2.0:assertion", "AuthnContext", "saml2");

    /** XSI Type name. */
    public static final QName TYPE_NAME = new QName("urn:oasis:names:tc:SAML:2.0:assertion", "AuthnContextType", "saml2");

    /** Local name of the XSI type. */
    public static final String TYPE_LOCAL_NAME = "AuthnContextType";
    
    
    /**
     * This is the only state the class keeps. It is package-private, so classes in this package
     * can set it directly without the setter. It is null until set. Nothing checks that the value
     * is one of the class URIs above, so any string, or null, is accepted.
     */
    String authncontextclassref;

    /**
     * Gets the authentication context class reference. May be null.
     * 
     * @return the reference to an authentication context class reference
     */
    public String getAuthnContextClassRef() {
    		// This returns whatever was last stored, which may be null or an arbitrary string. A
    		// caller that compares it with the constants above must handle null first.
    		return authncontextclassref;
    }

    /**
     * Sets the authentication context class reference. May be null.
     * 
     * @param newAuthnContextClassRef
     *            the new authentication context class reference
     */
    public void setAuthnContextClassRef(String newAuthnContextClassRef) {
    		// This overwrites without checking. Passing null clears the reference.
    		authncontextclassref=newAuthnContextClassRef;
    }

    /**
     * Authentication context declarations are not supported.
     * 
     * @return always null
     */
    public AuthnContextDecl getAuthContextDecl() {
    		// A declaration set through setAuthnContextDecl is dropped, so this never returns it.
    		return null;
	}

    /**
     * Authentication context declarations are not supported; does nothing.
     * 
     * @param newAuthnContextDecl
     *            ignored
     */
    public void setAuthnContextDecl(AuthnContextDecl newAuthnContextDecl) {
    		
    }

    /**
     * References to authentication context declarations are not supported.
     * 
     * @return always null
     */
    public AuthnContextDeclRef getAuthnContextDeclRef() {
    		// A reference set through setAuthnContextDeclRef is dropped, so this never returns it.
    		return null;
    }

    /**
     * References to authentication context declarations are not supported;
     * does nothing.
     * 
     * @param newAuthnContextDeclRef
     *            ignored
     */
    public void setAuthnContextDeclRef(AuthnContextDeclRef newAuthnContextDeclRef) {
    		
    }

    /**
     * Authenticating authorities are not supported.
     * 
     * @return always null
     */
    public List<AuthenticatingAuthority> getAuthenticatingAuthorities() {
    		// This returns null, not an empty list, so callers that iterate must check for null.
    		return null;
    }
}
