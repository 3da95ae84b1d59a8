/*
 * Reads a WSDL document through a javax.wsdl reader whose extension registry turns partner link
 * type, property and property alias elements into typed objects, then sorts those objects into
 * three lists. All parsing happens in the constructor, which stores each list through its setter.
 * The getters return the stored list references directly, and the two name lookups scan those
 * lists in order, returning null when nothing matches.
 */
package org.beltavex.ixdavia.bpel.wsdl.impl;

import java.util.ArrayList;
import java.util.Iterator;

import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.xml.namespace.QName;

import org.beltavex.ixdavia.bpel.wsdl.DefinitionsExtended;
import org.beltavex.ixdavia.bpel.wsdl.PartnerLinkType;
import org.beltavex.ixdavia.bpel.wsdl.Property;
import org.beltavex.ixdavia.bpel.wsdl.PropertyAlias;

public class DefinitionsExtendedImpl implements DefinitionsExtended {
	private Definition definition;
	private ArrayList<PartnerLinkType> partnerLinkTypes;
	private ArrayList<Property> propertys;
	private ArrayList<PropertyAlias> propertyAliass;

	/**
	 * The wsdl argument is passed as the document's location URI with no context URI, so it names
	 * where the WSDL lives rather than holding its text.
	 */
	public DefinitionsExtendedImpl(String wsdl) throws WSDLException {
		WSDLReader reader = WSDLFactory.newInstance().newWSDLReader();
		reader.setFeature("javax.wsdl.verbose", true);
		// Imports are followed, but the scan below reads only the root definition's own
		// extensibility elements, not those of imported documents.
		reader.setFeature("javax.wsdl.importDocuments", true);
		ExtensionRegistry extensionRegistry = new ExtensionRegistry();

		String partnerLinkTypeNS = "http://schemas.xmlsoap.org/ws/2003/05/partner-link/";
		// Keyed by parent type Definition plus element QName, so only partnerLinkType elements
		// directly under definitions in this exact namespace are built by PartnerLinkTypeIO.
		extensionRegistry.mapExtensionTypes(Definition.class, new QName(partnerLinkTypeNS, "partnerLinkType"), PartnerLinkTypeImpl.class);
		extensionRegistry.registerDeserializer(Definition.class, new QName(partnerLinkTypeNS, "partnerLinkType"), new PartnerLinkTypeIO());
		extensionRegistry.registerSerializer(Definition.class, new QName(partnerLinkTypeNS, "partnerLinkType"), new PartnerLinkTypeIO());

		// Property and propertyAlias share this namespace and differ only by local name.
		String propertyNS = "http://schemas.xmlsoap.org/ws/2003/03/business-process/";
		extensionRegistry.mapExtensionTypes(Definition.class, new QName(propertyNS, "property"), PropertyImpl.class);
		extensionRegistry.registerDeserializer(Definition.class, new QName(propertyNS, "property"), new PropertyIO());
		extensionRegistry.registerSerializer(Definition.class, new QName(propertyNS, "property"), new PropertyIO());

		String propertyAliasNS = "http://schemas.xmlsoap.org/ws/2003/03/business-process/";
		extensionRegistry.mapExtensionTypes(Definition.class, new QName(propertyAliasNS, "propertyAlias"), PropertyAliasImpl.class);
		extensionRegistry.registerDeserializer(Definition.class, new QName(propertyAliasNS, "propertyAlias"), new PropertyAliasIO());
		extensionRegistry.registerSerializer(Definition.class, new QName(propertyAliasNS, "propertyAlias"), new PropertyAliasIO());

		// Must be attached before readWSDL, or none of the elements above become Impl objects and
		// the instanceof tests below match nothing.
		reader.setExtensionRegistry(extensionRegistry);
		definition = reader.readWSDL(null, wsdl);

		ArrayList<PartnerLinkType> partnerLinkTypes = new ArrayList<PartnerLinkType>();
		ArrayList<Property> propertys = new ArrayList<Property>();
		ArrayList<PropertyAlias> propertyAliass = new ArrayList<PropertyAlias>();
		Iterator<?> iter = definition.getExtensibilityElements().iterator();
		while (iter.hasNext()) {
			ExtensibilityElement extensibilityElement = (ExtensibilityElement) iter.next();
			// Independent tests, not else-if: an object implementing several of these interfaces
			// joins each matching list, and other extension elements are skipped.
			if (extensibilityElement instanceof PartnerLinkType) {
				partnerLinkTypes.add((PartnerLinkType) extensibilityElement);
			}
			if (extensibilityElement instanceof Property) {
				propertys.add((Property) extensibilityElement);
			}
			if (extensibilityElement instanceof PropertyAlias) {
				propertyAliass.add((PropertyAlias) extensibilityElement);
			}
		}

		setPartnerLinkTypes(partnerLinkTypes);
		setPropertys(propertys);
		setPropertyAliases(propertyAliass);
	}

	public ArrayList<PartnerLinkType> getPartnerLinkTypes() {
		return this.partnerLinkTypes;
	}

	/**
	 * Compares against each plain string name; the first match in list order wins, and a null name
	 * throws NullPointerException once the list is non-empty.
	 */
	public PartnerLinkType getPartnerLinkType(String name) {
		for (int i = 0; i < partnerLinkTypes.size(); i++) {
			PartnerLinkType plt = (PartnerLinkType) partnerLinkTypes.get(i);
			if (name.equals(plt.getName())) {
				return plt;
			}
		}
		return null;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list show through the getter.
	 */
	public void setPartnerLinkTypes(ArrayList<PartnerLinkType> partnerLinkTypes) {
		this.partnerLinkTypes = partnerLinkTypes;
	}

	public ArrayList<PropertyAlias> getPropertyAliases() {
		return this.propertyAliass;
	}

	public void setPropertyAliases(ArrayList<PropertyAlias> propertyAliass) {
		this.propertyAliass = propertyAliass;
	}

	public ArrayList<Property> getPropertys() {
		return propertys;
	}

	/**
	 * Only the local part counts, so orderId matches the first property with that local part in
	 * any namespace.
	 */
	public Property getProperty(String name) {
		for (int i = 0; i < propertys.size(); i++) {
			Property property = (Property) propertys.get(i);
			// Compares the String argument with the local part of the property's QName.
			if (name.equals(property.getQName().getLocalPart())) {
				return property;
			}
		}
		return null;
	}

	public void setPropertys(ArrayList<Property> propertys) {
		this.propertys = propertys;
	}

	public Definition getDefinition() {
		return definition;
	}

	/**
	 * Replacing the definition leaves the three lists as they were built from the constructor's
	 * document.
	 */
	public void setDefinition(Definition definition) {
		this.definition = definition;
	}
}
