/*
 * Builds a PropertyAliasImpl from a propertyAlias DOM element the WSDL reader hands over. Four
 * attributes holding prefixed names are split with QNameUtil and resolved to QNames through the
 * namespace declarations of the definition being read, while part and query are copied unchanged
 * as strings.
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

public class PropertyAliasIO implements ExtensionSerializer, ExtensionDeserializer {
	public void marshall(Class parentType, QName elementType, ExtensibilityElement extensibilityElement, PrintWriter writer, Definition definition, ExtensionRegistry extensionRegistry) throws WSDLException {
	}

	public ExtensibilityElement unmarshall(Class parentType, QName elementType, Element propertyAliasElement, Definition definition, ExtensionRegistry extensionRegistry) throws WSDLException {
		PropertyAliasImpl propertyAlias = new PropertyAliasImpl();
		propertyAliasGenerator(definition, propertyAlias, propertyAliasElement);
		return propertyAlias;
	}

	private void propertyAliasGenerator(Definition definition, PropertyAliasImpl propertyAlias, Element propertyAliasElement) {
		String propertyNameString = propertyAliasElement.getAttribute("propertyName");
		// Example: propertyName="tns:orderId" yields prefix tns, looked up with
		// definition.getNamespace, and local part orderId, so the QName carries whatever namespace
		// tns is bound to in the WSDL.
		QName propertyName = new QName(definition.getNamespace(QNameUtil.getPrefix(propertyNameString)), QNameUtil.getLocalName(propertyNameString));

		String messageTypeString = propertyAliasElement.getAttribute("messageType");
		QName messageType = new QName(definition.getNamespace(QNameUtil.getPrefix(messageTypeString)), QNameUtil.getLocalName(messageTypeString));

		// No attribute is checked for presence, so type and element are both converted even when
		// only one is given, and each setter always receives a QName object.
		String typeString = propertyAliasElement.getAttribute("type");
		QName type = new QName(definition.getNamespace(QNameUtil.getPrefix(typeString)), QNameUtil.getLocalName(typeString));

		String elementString = propertyAliasElement.getAttribute("element");
		QName element = new QName(definition.getNamespace(QNameUtil.getPrefix(elementString)), QNameUtil.getLocalName(elementString));

		String part = propertyAliasElement.getAttribute("part");

		// The query is kept as raw text; any prefixes inside it are not resolved here.
		String query = propertyAliasElement.getAttribute("query");

		propertyAlias.setPropertyName(propertyName);
		propertyAlias.setMessageType(messageType);
		propertyAlias.setType(type);
		propertyAlias.setElement(element);
		propertyAlias.setPart(part);
		propertyAlias.setQuery(query);
	}
}
