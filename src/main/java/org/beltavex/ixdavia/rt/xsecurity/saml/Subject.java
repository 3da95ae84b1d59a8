package org.beltavex.ixdavia.rt.xsecurity.saml;

/**
 * The subject of a SAML assertion, named by its NameID text.
 */
public class Subject {

	/**
	 * This is bare NameID text, null until set.
	 */
	private String nameID;

	public String getNameID() {
		return nameID;
	}

	public void setNameID(String nameID) {
		this.nameID = nameID;
	}
}
