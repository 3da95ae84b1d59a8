package org.beltavex.ixdavia.bpel.wsdl.impl;

import org.beltavex.ixdavia.bpel.wsdl.PortType;
import org.beltavex.ixdavia.bpel.wsdl.Role;

/**
 * A role of a partnerLinkType and the port type it offers.
 */
public class RoleImpl implements Role {

	private String name;

	/**
	 * This is the PortType interface of this package, not javax.wsdl.PortType.
	 */
	private PortType portType;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public PortType getPortType() {
		return portType;
	}

	public void setPortType(PortType portType) {
		this.portType = portType;
	}
}
