/*
 * Activity container that adds the fault name, fault element, fault message type and fault
 * variable name that a catch clause matches on.
 */
package org.beltavex.ixdavia.bpel20;

import javax.xml.namespace.QName;

public interface TCatch extends TActivityContainer {
	QName getFaultElement();

	void setFaultElement(QName value);

	QName getFaultMessageType();

	void setFaultMessageType(QName value);

	QName getFaultName();

	void setFaultName(QName value);

	String getFaultVariable();

	void setFaultVariable(String value);

}
