/*
 * Holds the qualified name of a port type a role refers to.
 */
package org.beltavex.ixdavia.bpel.wsdl;

import javax.xml.namespace.QName;

public interface PortType {
	public QName getName();

	public void setName(QName name);
}
