/*
 * Mutable holder for a port type's QName, which stays null until setName is called.
 */
package org.beltavex.ixdavia.bpel.wsdl.impl;

import javax.xml.namespace.QName;

import org.beltavex.ixdavia.bpel.wsdl.PortType;

public class PortTypeImpl implements PortType {
	private QName name;

	public PortTypeImpl() {
	}

	public QName getName() {
		return name;
	}

	public void setName(QName name) {
		this.name = name;
	}
}
