/*
 * Builds a PartnerLinkTypeImpl from a partnerLinkType DOM element the WSDL reader hands over.
 * unmarshall drives a chain of builders: the element's name attribute, each role beneath it with
 * its own name, and each role's portType, whose prefixed name is resolved to a QName through the
 * namespace declarations of the definition being read.
 */
package org.beltavex.ixdavia.bpel.wsdl.impl;

import java.io.PrintWriter;
import java.util.ArrayList;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.ExtensionDeserializer;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.extensions.ExtensionSerializer;
import javax.xml.namespace.QName;

import org.beltavex.ixdavia.bpel.wsdl.Role;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PartnerLinkTypeIO implements ExtensionSerializer, ExtensionDeserializer {
	public PartnerLinkTypeIO() {
	}

	public void marshall(Class parentType, QName elementType, ExtensibilityElement extensibilityElement, PrintWriter writer, Definition definition, ExtensionRegistry extensionRegistry) throws WSDLException {
	}

	public ExtensibilityElement unmarshall(Class parentType, QName elementType, Element partnerLinkTypeElement, Definition definition, ExtensionRegistry extensionRegistry)
			throws WSDLException {
		PartnerLinkTypeImpl partnerLinkType = new PartnerLinkTypeImpl();
		partnerLinkTypeGenerator(definition, partnerLinkType, partnerLinkTypeElement);
		// Stores the QName the registry matched, so the result reports the element's actual name.
		partnerLinkType.setElementType(elementType);
		return partnerLinkType;
	}

	private void partnerLinkTypeGenerator(Definition definition, PartnerLinkTypeImpl partnerLinkType, Element partnerLinkTypeElement) {
		String name = partnerLinkTypeElement.getAttribute("name");
		ArrayList<Role> roles = null;
		// getElementsByTagNameNS searches all descendants, not just direct children, so role
		// elements nested deeper are collected too.
		NodeList childs = partnerLinkTypeElement.getElementsByTagNameNS("http://schemas.xmlsoap.org/ws/2003/05/partner-link/", "role");
		// With no role elements, roles stays null rather than an empty list, and setRoles receives
		// null.
		if (childs.getLength() != 0) {
			roles = new ArrayList<Role>(childs.getLength());
			for (int i = 0; i < childs.getLength(); i++) {
				Element child = (Element) childs.item(i);
				RoleImpl role = new RoleImpl();
				RoleGenerator(definition, role, child);
				roles.add(role);
			}
		}

		partnerLinkType.setName(name);
		partnerLinkType.setRoles(roles);
	}

	private void RoleGenerator(Definition definition, RoleImpl role, Element roleElement) {
		String name = roleElement.getAttribute("name");
		PortTypeImpl portType = null;
		NodeList childs = roleElement.getElementsByTagNameNS("http://schemas.xmlsoap.org/ws/2003/05/partner-link/", "portType");
		// A port type is built only when exactly one portType element lies beneath the role; zero
		// or several leave the role's port type null.
		if (childs.getLength() == 1) {
			Element child = (Element) childs.item(0);
			portType = new PortTypeImpl();
			portTypeGenerator(definition, portType, child);
		}
		role.setName(name);
		role.setPortType(portType);
	}

	private void portTypeGenerator(Definition definition, PortTypeImpl portType, Element portTypeElement) {
		String nameString = portTypeElement.getAttribute("name");
		// Example: name="tns:OrderPT" splits into prefix tns, resolved with
		// definition.getNamespace, and local part OrderPT, giving a QName in the namespace bound
		// to tns.
		QName name = new QName(definition.getNamespace(QNameUtil.getPrefix(nameString)), QNameUtil.getLocalName(nameString));
		portType.setName(name);
	}
}
