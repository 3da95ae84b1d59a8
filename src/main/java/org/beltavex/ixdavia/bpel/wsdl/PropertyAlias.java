/*
 * Describes a property alias: the qualified names of its property, message type, type and element,
 * plus a part name and a query string.
 */
package org.beltavex.ixdavia.bpel.wsdl;

import javax.xml.namespace.QName;

public interface PropertyAlias {
	public QName getPropertyName();

	public void setPropertyName(QName propertyName);

	public QName getMessageType();

	public void setMessageType(QName messageType);

	public String getPart();

	public void setPart(String part);

	public String getQuery();

	public void setQuery(String query);

	public QName getType();

	public void setType(QName type);

	public QName getElement();

	public void setElement(QName element);
}
