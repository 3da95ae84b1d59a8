package org.beltavex.ixdavia.rt.xsecurity.saml;

/**
 * SAMLSubject Class
 */
public class SAMLSubject {}
