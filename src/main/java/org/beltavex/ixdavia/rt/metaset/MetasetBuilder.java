package org.beltavex.ixdavia.rt.metaset;

import java.io.InputStream;

import org.beltavex.ixdavia.rt.metaset.exception.MetasetParsingException;
import org.beltavex.ixdavia.rt.metaset.utils.MetasetUtil;
import org.beltavex.ixdavia.rt.xom.Attribute;
import org.beltavex.ixdavia.rt.xom.Document;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;
import org.beltavex.ixdavia.rt.xom.tree.DefaultAttribute;
import org.beltavex.ixdavia.rt.xom.tree.DefaultDocument;
import org.beltavex.ixdavia.rt.xom.tree.DefaultElement;
import org.dom4j.DocumentFactory;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.tree.QNameCache;

/**
 * Builds the nodes of the Metaset model. Every node of a tree must come from
 * this factory: it is the document factory of the elements it makes, of the
 * documents it parses and of their copies.
 */
public class MetasetBuilder extends DocumentFactory {

	private static final long serialVersionUID = 1L;

	/**
	 * Built when the class loads. The private constructor means getInstance() always returns this
	 * one object.
	 */
	private static final MetasetBuilder INSTANCE = new MetasetBuilder();

	private MetasetBuilder() {
	}

	public static MetasetBuilder getInstance() {
		return INSTANCE;
	}

	/**
	 * A deserialized builder resolves to INSTANCE, so serialization never produces a second
	 * factory.
	 */
	private Object readResolve() {
		return INSTANCE;
	}

	/**
	 * Names cached by this factory are created as the Metaset QName type instead of plain dom4j
	 * QNames.
	 */
	protected QNameCache createQNameCache() {
		return new QNameCache(this) {
			protected org.dom4j.QName createQName(String name) {
				return new QName(name);
			}

			protected org.dom4j.QName createQName(String name, Namespace namespace) {
				return new QName(name, namespace);
			}

			protected org.dom4j.QName createQName(String name, Namespace namespace, String qualifiedName) {
				return new QName(name, namespace, qualifiedName);
			}
		};
	}

	public Metaset createElement(org.dom4j.QName qName) {
		return new DefaultElement(QName.of(qName));
	}

	public Metaset createElement(String name) {
		return createElement(createQName(name));
	}

	/** The owner is not set: adding the attribute to an element sets its parent. */
	public Attribute createAttribute(Element owner, org.dom4j.QName qName, String value) {
		return new DefaultAttribute(QName.of(qName), value);
	}

	public Attribute createAttribute(Element owner, String name, String value) {
		return createAttribute(owner, createQName(name), value);
	}

	public Document createDocument() {
		return new DefaultDocument();
	}

	/** @return a container, an element with an empty name */
	public Metaset newMetaset() {
		return createElement("");
	}

	public Metaset newMetaset(String name) {
		return createElement(name);
	}

	public Metaset newMetaset(org.dom4j.QName qName) {
		return createElement(qName);
	}

	public Metaset newMetaset(javax.xml.namespace.QName qName) {
		return createElement(MetasetUtil.jQNameToxQName(qName));
	}

	public Metaset newMetaset(String namespaceURI, String localPart) {
		// Parameters here run URI, then local part, then prefix, while the String-only overloads
		// take just a name.
		return createElement(new QName(namespaceURI, localPart));
	}

	public Metaset newMetaset(String namespaceURI, String localPart, String prefix) {
		return createElement(new QName(namespaceURI, localPart, prefix));
	}

	public Attribute newAttribute(String name, String value) {
		return createAttribute(null, name, value);
	}

	/** The name "xmlns:p", whatever namespace URI it carries, makes the declaration of the prefix p. */
	public Attribute newAttribute(org.dom4j.QName qName, String value) {
		// For example, a dom4j name xmlns:p in any namespace is rebuilt from its qualified name
		// alone, so that namespace is not kept.
		if (qName.getQualifiedName().startsWith("xmlns:"))
			return newAttribute(qName.getQualifiedName(), value);
		return createAttribute(null, qName, value);
	}

	/**
	 * A namespace declaration of the first model, an attribute with the prefix
	 * "xmlns" or with the namespace URI "xmlns" and no prefix, becomes the
	 * attribute "xmlns:localPart".
	 */
	public Attribute newAttribute(javax.xml.namespace.QName qName, String value) {
		// A javax QName never holds a null prefix, so the length check cannot throw. For example,
		// {xmlns}p with an empty prefix becomes the attribute xmlns:p.
		if ("xmlns".equals(qName.getPrefix())
				|| ("xmlns".equals(qName.getNamespaceURI()) && qName.getPrefix().length() == 0))
			return newAttribute("xmlns:" + qName.getLocalPart(), value);
		return newAttribute(MetasetUtil.jQNameToxQName(qName), value);
	}

	public Metaset parse(InputStream in) throws MetasetParsingException {
		// A new parser is obtained on every call, so parses share no parser object.
		return MetasetParserFactory.getMetasetParser().parse(in);
	}

	public Metaset parse(String filePath) throws MetasetParsingException {
		return MetasetParserFactory.getMetasetParser().parse(filePath);
	}
}
