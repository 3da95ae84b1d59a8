/*
 * Holds the runtime data of one partner link of a deployed process: its name, its partnerLinkType,
 * the role names that the process and the partner play, and an endpoint for each side. Fields are
 * filled one by one through setters and may stay null. toString prints the name, roles and
 * endpoints but not the type.
 */
package org.beltavex.ixdavia.engine.rt;

import org.beltavex.ixdavia.bpel.wsdl.PartnerLinkType;
import org.beltavex.ixdavia.engine.rt.addressing.EndpointReference;

/**
 * A partner link of a deployed process: its type, the roles the process and
 * the partner play, and the endpoints of both.
 */
public class PartnerLink {

	private String name;

	/**
	 * myRole and partnerRole are plain names; nothing here checks them against the roles of this
	 * type.
	 */
	private PartnerLinkType partnerLinkType;

	private String myRole;

	private String partnerRole;

	/**
	 * Endpoint of the process's own side; toString shows it by its address.
	 */
	private EndpointReference myEndpoint;

	/**
	 * Endpoint of the partner's side, also shown by its address.
	 */
	private EndpointReference partnerEndpoint;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public PartnerLinkType getPartnerLinkType() {
		return partnerLinkType;
	}

	public void setPartnerLinkType(PartnerLinkType partnerLinkType) {
		this.partnerLinkType = partnerLinkType;
	}

	public String getMyRole() {
		return myRole;
	}

	public void setMyRole(String myRole) {
		this.myRole = myRole;
	}

	public String getPartnerRole() {
		return partnerRole;
	}

	public void setPartnerRole(String partnerRole) {
		this.partnerRole = partnerRole;
	}

	public EndpointReference getMyEndpoint() {
		return myEndpoint;
	}

	public void setMyEndpoint(EndpointReference myEndpoint) {
		this.myEndpoint = myEndpoint;
	}

	public EndpointReference getPartnerEndpoint() {
		return partnerEndpoint;
	}

	public void setPartnerEndpoint(EndpointReference partnerEndpoint) {
		this.partnerEndpoint = partnerEndpoint;
	}

	public String toString() {
		return "PartnerLink[" + name + ", myRole=" + myRole + ", partnerRole=" + partnerRole + ", myEndpoint=" + myEndpoint
				+ ", partnerEndpoint=" + partnerEndpoint + "]";
	}
}
