/*
 * Describes a property by its qualified name plus the qualified names of its type and element.
 */
package org.beltavex.ixdavia.bpel.wsdl;

import javax.xml.namespace.QName;

public interface Property {
	public QName getQName();

	public void setQName(QName qname);

	public QName getType();

	public void setType(QName type);

	public QName getElement();

	public void setElement(QName element);
}
