package org.beltavex.ixdavia.rt.xom;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;

/**
 * Qualified name of the Metaset model: a dom4j QName whose nodes are made by
 * {@link MetasetBuilder}. The two and three argument constructors take the
 * namespace URI first, as javax.xml.namespace.QName does.
 */
public class QName extends org.dom4j.QName {

	private static final long serialVersionUID = 1L;

	public QName(String name) {
		this(name, org.dom4j.Namespace.NO_NAMESPACE);
	}

	public QName(String name, org.dom4j.Namespace namespace) {
		this(name, namespace, null);
	}

	public QName(String name, org.dom4j.Namespace namespace, String qualifiedName) {
		super(name, namespace, qualifiedName);
		// Every constructor ends here, so every QName of this model has MetasetBuilder as its
		// document factory.
		setDocumentFactory(MetasetBuilder.getInstance());
	}

	public QName(String namespaceURI, String localPart) {
		// Empty prefix. With a non-empty URI this gives the default (prefix "") namespace for that
		// URI.
		this(namespaceURI, localPart, "");
	}

	/**
	 * A prefix without a namespace URI gives no namespace and the qualified name
	 * "prefix:localPart"; the prefix is then declared by an xmlns attribute.
	 */
	public QName(String namespaceURI, String localPart, String prefix) {
		this(localPart, namespaceOf(prefix, namespaceURI), qualifiedNameOf(prefix, namespaceURI, localPart));
	}

	private static org.dom4j.Namespace namespaceOf(String prefix, String uri) {
		// A null or empty URI means no namespace, whatever the prefix.
		if (uri == null || uri.length() == 0)
			return org.dom4j.Namespace.NO_NAMESPACE;
		// A null prefix becomes "", so ("u", "id", null) binds the default namespace to "u".
		return org.dom4j.Namespace.get(prefix == null ? "" : prefix, uri);
	}

	private static String qualifiedNameOf(String prefix, String uri, String localPart) {
		if (prefix != null && prefix.length() > 0 && (uri == null || uri.length() == 0))
			return prefix + ":" + localPart;
		// Null lets dom4j derive the qualified name from the namespace prefix.
		return null;
	}

	public static QName of(org.dom4j.QName qName) {
		if (qName == null || qName instanceof QName)
			return (QName) qName;
		// Keeps the name, namespace and qualified name of the foreign QName.
		return new QName(qName.getName(), qName.getNamespace(), qName.getQualifiedName());
	}
}
