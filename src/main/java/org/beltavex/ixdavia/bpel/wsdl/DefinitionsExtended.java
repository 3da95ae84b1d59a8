/*
 * Declares access to a parsed WSDL definition together with the partner link types, properties and
 * property aliases taken from it, including lookups of a single partner link type or property by
 * name.
 */
package org.beltavex.ixdavia.bpel.wsdl;

import java.util.ArrayList;

import javax.wsdl.Definition;

public interface DefinitionsExtended {
	public Definition getDefinition();

	public void setDefinition(Definition definition);

	public ArrayList<PartnerLinkType> getPartnerLinkTypes();

	public PartnerLinkType getPartnerLinkType(String name);

	public void setPartnerLinkTypes(ArrayList<PartnerLinkType> partnerLinkTypes);

	public ArrayList<PropertyAlias> getPropertyAliases();

	public void setPropertyAliases(ArrayList<PropertyAlias> propertyAliases);

	public ArrayList<Property> getPropertys();

	public Property getProperty(String name);

	public void setPropertys(ArrayList<Property> propertys);
}
