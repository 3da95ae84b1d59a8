/*
 * Mutable holder for a property's name, type and element QNames that also serves as the
 * extensibility element the WSDL reader stores on the definition.
 */
package org.beltavex.ixdavia.bpel.wsdl.impl;

import javax.wsdl.extensions.ExtensibilityElement;
import javax.xml.namespace.QName;

import org.beltavex.ixdavia.bpel.wsdl.Property;

public class PropertyImpl implements Property, ExtensibilityElement {
	private QName qname;
	private QName type;
	private QName element;
	private QName elementType;
	private Boolean required;

	public PropertyImpl() {
		// Defaults to the same property QName that DefinitionsExtendedImpl registers, since
		// PropertyIO never calls setElementType.
		elementType = new QName("http://schemas.xmlsoap.org/ws/2003/03/business-process/", "property");
		// Starts as FALSE; being a Boolean object it can still be set to null.
		required = Boolean.FALSE;
	}

	public QName getQName() {
		return qname;
	}

	public void setQName(QName qname) {
		this.qname = qname;
	}

	public QName getType() {
		return type;
	}

	public void setType(QName type) {
		this.type = type;
	}

	public void setElementType(QName elementType) {
		this.elementType = elementType;
	}

	public QName getElementType() {
		return elementType;
	}

	public void setRequired(Boolean required) {
		this.required = required;
	}

	public Boolean getRequired() {
		return required;
	}

	public QName getElement() {
		return element;
	}

	public void setElement(QName element) {
		this.element = element;
	}
}
