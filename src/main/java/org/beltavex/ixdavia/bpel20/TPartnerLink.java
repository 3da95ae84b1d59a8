/*
 * Declares one partner link: its name, its qualified link type, and the role names on each side.
 */
package org.beltavex.ixdavia.bpel20;

import javax.xml.namespace.QName;

public interface TPartnerLink extends TExtensibleElements {
	/**
	 * Unsettable EMF attribute. Unset returns it to the absent state, and isSet tells an explicit
	 * value apart from one never given.
	 */
	public TBoolean getInitializePartnerRole();
	public void setInitializePartnerRole(TBoolean value);
	public void unsetInitializePartnerRole();
	public boolean isSetInitializePartnerRole();

	public String getMyRole();
	public void setMyRole(String value);

	public String getName();
	public void setName(String value);

	public QName getPartnerLinkType();
	public void setPartnerLinkType(QName value);

	public String getPartnerRole();
	public void setPartnerRole(String value);
} // TPartnerLink
