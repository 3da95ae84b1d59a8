/*
 * Describes a named partner link type and its roles, each role findable by name.
 */
package org.beltavex.ixdavia.bpel.wsdl;

import java.util.ArrayList;

public interface PartnerLinkType {
	public String getName();

	public void setName(String name);

	public ArrayList<Role> getRoles();

	public Role getRole(String name);

	public void setRoles(ArrayList<Role> roles);
}
