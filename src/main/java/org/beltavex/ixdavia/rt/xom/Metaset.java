package org.beltavex.ixdavia.rt.xom;

import java.util.List;

/**
 * Element of the Metaset model: a dom4j element whose nodes are Metasets, with
 * the list-style operations of the first Metaset model. An element with an empty
 * name is a container: it holds the results of {@link #filter(String)} and the
 * children given to {@link #addChildren(Metaset)}, and prints as their sequence.
 * <p>
 * A path is a sequence of steps separated by '\' or '/'; the first step is
 * matched against this element. A step is a name ("name", "prefix:name",
 * "{uri}name", "*" or ".") followed by attribute tests "@name" or
 * "@name='value'".
 */
public interface Metaset extends org.dom4j.Element {

	public QName getQName();

	public Metaset getParent();

	public Metaset element(String name);

	public Metaset element(org.dom4j.QName qName);

	public List<Metaset> elements();

	public List<Metaset> elements(String name);

	public List<Metaset> elements(org.dom4j.QName qName);

	public Metaset createCopy();

	public Attribute attribute(String name);

	public List<Attribute> attributes();

	public Namespace getNamespace();

	public Namespace getNamespaceForPrefix(String prefix);

	public List<Namespace> declaredNamespaces();

	/** @return a container of the elements that match the path, or null if none does */
	public Metaset filter(String path);

	/** @return a container of the matches of path that carry the attribute attrName="attrValue" */
	public Metaset filter(String path, String attrName, String attrValue);

	/** @return the first child element, or null */
	public Metaset car();

	/** @return the first child element, or null */
	public Metaset getFirstElement();

	/** @return the XML text of this element, or of the children of a container */
	public String toXML();

	public String toFormatXML();

	/** @return {@link #toXML()} after an XML declaration with the encoding of {@link #setEncoding(String)} */
	public String toDocument();

	public void setEncoding(String encoding);

	/**
	 * Adds a child element; a child that already has a parent is added as a copy,
	 * except to a container, which keeps the child's own parent.
	 * 
	 * @return false for null
	 */
	public boolean addChildren(Metaset child);

	/** Adds the child to every match of the path, a copy to each match after the first. */
	public boolean addChildren(String path, Metaset child);

	public boolean removeChildren(Metaset child);

	/** Detaches every match of the path. */
	public boolean removeElements(String path);

	/** @return false for null or for an attribute of the same name and value */
	public boolean addAttribute(Attribute attribute);

	public boolean addAttribute(String path, Attribute attribute);

	/** Removes the attribute attrName from every match of the path. */
	public boolean removeAttributeByPath(String path, String attrName);

	/** @return the value of attribute attrName of the first match of the path that has it */
	public String selectorAttributeValue(String path, String attrName);

	public List<Metaset> getChildrens();

	public List<Attribute> getAttributes();

	public String getValue();

	public void setValue(String value);

	public String getLocalPart();
}
