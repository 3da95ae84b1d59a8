/*
 * Pairs a role's name with the port type that role uses.
 */
package org.beltavex.ixdavia.bpel.wsdl;

public interface Role {
	public String getName();

	public void setName(String name);

	public PortType getPortType();

	public void setPortType(PortType portType);

}
