package org.beltavex.ixdavia.engine.rt.utils;

import org.beltavex.ixdavia.rt.xom.QName;

/**
 * The class contains several static method about QName.
 */
public class QNameUtil {

	/**
	 * Get prefix of the QName.
	 * @param qname, prefix:localName
	 * @return the prefix, or an empty string if there is none
	 */
	public static String getPrefix(String qname) {
		// Splits at the first colon, e.g. "tns:order" gives "tns".
		int index = qname.indexOf(":");
		if (index != -1) {
			return qname.substring(0, index);
		}
		return "";
	}
	
	/**
	 * Get localName of the QName.
	 * @param qname
	 * @return the local name
	 */
	public static String getLocalName(String qname) {
		int index = qname.indexOf(":");
		if (index != -1) {
			// For "tns:order" this gives "order". A name without a colon comes back unchanged.
			return qname.substring(index + 1);
		}
		return qname;
	}
	
	/**
	 * QName of namespace is different from eclipse and act.
	 * @param qname
	 * @return the act QName, or null if qname is null
	 */
	public static QName translate(Object qname){
		if(qname != null){
			// Any non-null argument other than an EMF QName throws ClassCastException. Only the
			// URI and local part are kept, so any prefix is dropped.
			org.eclipse.emf.ecore.xml.type.internal.QName qName = 
			(org.eclipse.emf.ecore.xml.type.internal.QName)qname;
			String uri = qName.getNamespaceURI();
			String localPart = qName.getLocalPart();
			QName name = new QName(uri, localPart);
			return name;
		}
		return null;
	}

}
