package org.beltavex.ixdavia.rt.xcontainer.wsdl.utils;

import javax.xml.XMLConstants;
import javax.xml.namespace.QName;

public class SchemaUtil {

	/**
	 * @return whether the type is a built-in type of XML Schema
	 */
	public static boolean isXSDSimpleType(QName type) {
		// Only the namespace is checked, so any local name in the XML Schema namespace counts;
		// null gives false.
		return type != null && XMLConstants.W3C_XML_SCHEMA_NS_URI.equals(type.getNamespaceURI());
	}
}
