/*
 * Describes a tree node for XML-like content: a qualified name, an optional text value,
 * attributes, ordered children, a parent link, an encoding and a target namespace. The node can be
 * written back out as XML text, queried with path expressions, edited, copied and measured. In
 * this program the SAX content handler builds trees only through addAttribute, addChildren,
 * setFather and setTargetNamespace, while FilterProcessor reads getQName, getAttributes and
 * getChildrens to match a path.
 */
package org.beltavex.ixdavia.rt.metaset;

import java.io.IOException;
import java.util.List;

import javax.xml.namespace.QName;

public interface Metaset {

	// ////// Metaset normal properties //////

	String getNamespaceURI();

	String getPrefix();

	String getLocalPart();

	String getFullStringName();

	String getQualifiedName();

	QName getQName();

	void setQName(QName qName);

	void setValue(String value);

	String getValue();

	/**
	 * The parent link is set apart from addChildren; the SAX handler calls both for each nested
	 * element.
	 */
	void setFather(Metaset father);

	Metaset getFather();

	String getEncoding();

	void setEncoding(String encoding);

	List<Attribute> getAttributes();

	/**
	 * Read by index: FilterProcessor pushes each child to match the next path step, and filter
	 * results hold their matches as children.
	 */
	List<Metaset> getChildrens();

	// ////// Metaset for output //////
	
	String toXML();

	String toFormatXML();

	String toDocument();

	// ////// Metaset as CLR ( the operations such as filter,
	// pickUp,...) ////////
	Metaset filter(String filterExpression);

	@Deprecated
	Metaset filter(String pathExpression, String attributeName);

	@Deprecated
	Metaset filter(String pathExpression, String attributeName,
			String attributeValue);

	QName selectorElementName(String filterExpression);

	List<QName> selectorsElementName(String filterExpression);

	String selectorAttributeValue(String filterExpression,
			String attributeName);

	/**
	 * MetasetBuilderImpl passes a path ending in an @ attribute part plus the attribute name, and
	 * treats a null return as no matches.
	 */
	List<String> selectorsAttributeValue(String filterExpression,
			String attributeName);

	// ////// Operations to Modify Metaset //////
	boolean addAttribute(Attribute attribute);

	boolean addChildren(Metaset children);

	boolean addAttribute(String filterExp, Attribute attribute);

	boolean addChildren(String filterExp, Metaset children);

	boolean removeAttribute(Attribute attribute);

	boolean removeChildren(Metaset children);

	boolean removeAttribute(String filterExp, Attribute attribute);

	boolean removeChildren(String filterExp, Metaset children);

	boolean removeElements(String filterExp);

	boolean removeAttributeByPath(String filterExp, String attributeName);

	boolean removeAttributeByPath(String filterExp, String attributeName,
			String attributeValue);

	// ////// Some Operations for Metaset //////

	@Deprecated
	Object clone() throws CloneNotSupportedException;

	Metaset copy() throws IOException, ClassNotFoundException;

	Metaset car();
	
	Metaset cdr();

	int getHeight();

	int getLeafCount();

	boolean equals(Object other);

	boolean isEmpty();

	int getMetasetPosition(Metaset child);

	void insert(Metaset child, int position);
	
	//used for namespace
	String getTargetNamespace();
	
	/**
	 * The SAX handler calls this for any attribute whose local part is targetNamespace, whatever
	 * its prefix.
	 */
	void setTargetNamespace(String namespace);

}
