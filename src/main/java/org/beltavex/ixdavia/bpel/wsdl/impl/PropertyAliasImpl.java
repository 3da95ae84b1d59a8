/*
 * Holds one propertyAlias of a WSDL definition: the property it maps, where that property's value
 * lies (a message type and part, a type, or an element), and the query into it. As an
 * ExtensibilityElement it also carries its element type and required flag. Each member is a plain
 * field with a getter and a setter. Nothing checks which of message type, type or element is set.
 */
package org.beltavex.ixdavia.bpel.wsdl.impl;

import javax.wsdl.extensions.ExtensibilityElement;
import javax.xml.namespace.QName;

import org.beltavex.ixdavia.bpel.wsdl.PropertyAlias;

/**
 * A propertyAlias of a WSDL definition: where a property is found in a message
 * part, type or element.
 */
public class PropertyAliasImpl implements PropertyAlias, ExtensibilityElement {

	/**
	 * Qualified name of the property this alias gives a location for.
	 */
	private QName propertyName;

	/**
	 * Used together with part to find the property in a message; type and element are the other
	 * ways.
	 */
	private QName messageType;

	private QName type;

	private QName element;

	private String part;

	/**
	 * Applied within the chosen part, type or element to reach the property's value.
	 */
	private String query;

	// The QName under which PropertyAliasIO is registered.
	private QName elementType = new QName("http://schemas.xmlsoap.org/ws/2003/03/business-process/", "propertyAlias");

	/**
	 * False by default, so an alias is not required unless this is set.
	 */
	private Boolean required = Boolean.FALSE;

	public QName getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(QName propertyName) {
		this.propertyName = propertyName;
	}

	public QName getMessageType() {
		return messageType;
	}

	public void setMessageType(QName messageType) {
		this.messageType = messageType;
	}

	public QName getType() {
		return type;
	}

	public void setType(QName type) {
		this.type = type;
	}

	public QName getElement() {
		return element;
	}

	public void setElement(QName element) {
		this.element = element;
	}

	public String getPart() {
		return part;
	}

	public void setPart(String part) {
		this.part = part;
	}

	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public QName getElementType() {
		return elementType;
	}

	public void setElementType(QName elementType) {
		this.elementType = elementType;
	}

	public Boolean getRequired() {
		return required;
	}

	public void setRequired(Boolean required) {
		this.required = required;
	}
}
