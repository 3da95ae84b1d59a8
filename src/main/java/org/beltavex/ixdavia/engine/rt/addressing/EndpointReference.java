package org.beltavex.ixdavia.engine.rt.addressing;

import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;

/**
 * The endpoint of a partner link role: its address and the WSDL port type,
 * service and port it is bound by.
 */
public class EndpointReference {

	private String address;

	private PortType portType;

	private Service service;

	private Port port;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public PortType getPortType() {
		return portType;
	}

	public void setPortType(PortType portType) {
		this.portType = portType;
	}

	public Service getService() {
		return service;
	}

	public void setService(Service service) {
		this.service = service;
	}

	public Port getPort() {
		return port;
	}

	public void setPort(Port port) {
		this.port = port;
	}

	public String toString() {
		return address;
	}
}
