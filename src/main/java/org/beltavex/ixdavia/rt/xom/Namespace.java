package org.beltavex.ixdavia.rt.xom;

/**
 * Namespace of the Metaset model: a prefix bound to a URI.
 */
public class Namespace extends org.dom4j.Namespace {

	public Namespace(String prefix, String uri) {
		super(prefix, uri);
	}

	public static Namespace of(org.dom4j.Namespace namespace) {
		// An instance of this type is returned as is, and null stays null. Only a plain dom4j
		// namespace is rebuilt.
		if (namespace == null || namespace instanceof Namespace)
			return (Namespace) namespace;
		return new Namespace(namespace.getPrefix(), namespace.getURI());
	}
}
