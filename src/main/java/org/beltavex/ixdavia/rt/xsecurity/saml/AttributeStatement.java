package org.beltavex.ixdavia.rt.xsecurity.saml;

/**
 * A SAML attribute statement and its attribute.
 */
public class AttributeStatement {

	private SAMLAttribute attribute;

	/**
	 * Returns the single attribute despite the plural name; null until set.
	 */
	public SAMLAttribute getAttributes() {
		return attribute;
	}

	public void setAttribute(SAMLAttribute attribute) {
		this.attribute = attribute;
	}
}
