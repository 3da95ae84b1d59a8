/*
 * Holds the parts of a SAML assertion as plain fields: version, id, issuer and issue-instant
 * strings, plus subject, authentication-statement and attribute-statement objects. Getters and
 * setters store and return these values unchanged. A static helper filters a Metaset element's
 * children by name.
 */
package org.beltavex.ixdavia.rt.xsecurity.saml;

import java.util.ArrayList;
import java.util.List;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.AXacmlElement;
import org.opensaml.saml2.core.AuthzDecisionStatement;

/**
 * Represents a SAML assertion in a simple SAML 2 form.
 *
 */
public class SimpleSAML extends AXacmlElement{
	
	
	/**
	 * The string fields start with fixed default text, so reading one before it is set gives that
	 * text, not null.
	 */
	private String version="Vision";

	private String id="ID";
	
	private String issuer="Issuer";
	
	private String issueinstant="IssueInstant";
	
	/**
	 * The object fields have no initial value, so their getters return null until they are set.
	 */
	Subject subject;
	
	AuthnStatement authnstatement;
	
	AttributeStatement attributestatement;

	
	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIssuer() {
		return issuer;
	}

	public void setIssuer(String issuer) {
		this.issuer = issuer;
	}

	public String getIssueinstant() {
		return issueinstant;
	}

	public void setIssueinstant(String issueinstant) {
		this.issueinstant = issueinstant;
	}

	public Subject getSubject() {
	    return subject;
	}

	public void setSubject(Subject newSubject) {
	    subject=newSubject;
	}

	/**
	 * Holds one statement rather than a list; calling the setter replaces the previous one.
	 */
	public AuthnStatement getAuthnStatements() {
		return authnstatement;
	}

	public void setAuthnStatements(AuthnStatement newAuthnStatement) {
		authnstatement=newAuthnStatement;
	}
	
	/**
	 * Always returns null, so callers must handle the missing list.
	 */
	public List<AuthzDecisionStatement> getAuthzDecisionStatements() {
    	return null;
    }

	public AttributeStatement getAttributestatement() {
		return attributestatement;
	}

	public void setAttributestatement(AttributeStatement attributestatement) {
		this.attributestatement = attributestatement;
	}
	
	/**
     * Extract children that meet the given localPart.
     *
     * @param xmlElement the parent element
     * @param localPart localPart to meet
     *
     * @return the matching children, an empty array when none matches
     */
    public static Metaset[] extractChildrenByName(Metaset xmlElement, String localPart) {
        // A null xmlElement throws NullPointerException here.
        List<Metaset> children = xmlElement.elements();
        List<Metaset> resultChildren = new ArrayList<Metaset>();
        for (Metaset m : children) {
            // Names must match localPart exactly: for children Attribute, Subject, Attribute and
            // localPart Attribute, the result holds two entries, in the order elements() returns
            // them.
            if(m.getName().equals(localPart)) {
                resultChildren.add(m);
            }
        }
        // The zero-length array only gives the element type, so the result has exactly as many
        // entries as there are matches, and is empty rather than null when nothing matches.
        return resultChildren.toArray(new Metaset[0]);
    }
	
}
