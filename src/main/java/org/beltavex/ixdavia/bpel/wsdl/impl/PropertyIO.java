/*
 * Builds a PropertyImpl from a property DOM element the WSDL reader hands over, qualifying its
 * name by the definition's target namespace and resolving the prefixed type and element attributes
 * through the definition's namespace declarations.
 */
package org.beltavex.ixdavia.bpel.wsdl.impl;

import java.io.PrintWriter;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.ExtensionDeserializer;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.extensions.ExtensionSerializer;
import javax.xml.namespace.QName;

import org.w3c.dom.Element;

public class PropertyIO implements ExtensionSerializer, ExtensionDeserializer {
	public void marshall(Class parentType, QName elementType, ExtensibilityElement extensibilityElement, PrintWriter writer, Definition definition, ExtensionRegistry extensionRegistry)
			throws WSDLException {
	}

	public ExtensibilityElement unmarshall(Class parentType, QName elementType, Element propertyElement, Definition definition, ExtensionRegistry extensionRegistry) throws WSDLException {
		PropertyImpl property = new PropertyImpl();
		PropertyGenerator(definition, property, propertyElement);
		return property;
	}

	private void PropertyGenerator(Definition definition, PropertyImpl property, Element propertyElement) {
		String name = propertyElement.getAttribute("name");
		// The name attribute is taken as a plain local name and qualified by the target namespace,
		// not by a prefix lookup: name="orderId" in a definition targeting ns gives {ns}orderId.
		QName qname = new QName(definition.getTargetNamespace(), name);

		String typeString = propertyElement.getAttribute("type");
		// Type and element are converted without a presence check, so each always ends up as a
		// QName object, never null.
		QName type = new QName(definition.getNamespace(QNameUtil.getPrefix(typeString)), QNameUtil.getLocalName(typeString));

		String elementString = propertyElement.getAttribute("element");
		QName element = new QName(definition.getNamespace(QNameUtil.getPrefix(elementString)), QNameUtil.getLocalName(elementString));

		property.setQName(qname);
		property.setType(type);
		property.setElement(element);
	}
}
