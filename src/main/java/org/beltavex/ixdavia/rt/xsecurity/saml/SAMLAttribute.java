package org.beltavex.ixdavia.rt.xsecurity.saml;

/**
 * The attribute values of a SAML attribute statement, as one text.
 */
public class SAMLAttribute {

	/**
	 * All values share one string, which is null until set.
	 */
	private String attributevalues;

	public String getAttributevalues() {
		return attributevalues;
	}

	public void setAttributevalues(String attributevalues) {
		this.attributevalues = attributevalues;
	}
}
