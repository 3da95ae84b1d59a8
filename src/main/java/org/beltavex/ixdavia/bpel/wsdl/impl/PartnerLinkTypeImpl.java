package org.beltavex.ixdavia.bpel.wsdl.impl;

import java.util.ArrayList;

import javax.wsdl.extensions.ExtensibilityElement;
import javax.xml.namespace.QName;

import org.beltavex.ixdavia.bpel.wsdl.PartnerLinkType;
import org.beltavex.ixdavia.bpel.wsdl.Role;

/**
 * A partnerLinkType of a WSDL definition, stored among its extensibility
 * elements.
 */
public class PartnerLinkTypeImpl implements PartnerLinkType, ExtensibilityElement {

	private String name;

	private ArrayList<Role> roles;

	/**
	 * Stays null until set, unlike PropertyAliasImpl, which starts with its registered QName.
	 */
	private QName elementType;

	/**
	 * Starts as FALSE, so getRequired never returns null unless null is set.
	 */
	private Boolean required = Boolean.FALSE;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<Role> getRoles() {
		return roles;
	}

	public void setRoles(ArrayList<Role> roles) {
		this.roles = roles;
	}

	/** The role of that name, or null (also when the type has no roles). */
	public Role getRole(String name) {
		if (roles != null) {
			for (Role role : roles) {
				// The first role with that name wins. A role whose name is null throws
				// NullPointerException, and a null argument matches nothing.
				if (role.getName().equals(name))
					return role;
			}
		}
		return null;
	}

	public QName getElementType() {
		return elementType;
	}

	public void setElementType(QName elementType) {
		this.elementType = elementType;
	}

	public Boolean getRequired() {
		return required;
	}

	public void setRequired(Boolean required) {
		this.required = required;
	}
}
