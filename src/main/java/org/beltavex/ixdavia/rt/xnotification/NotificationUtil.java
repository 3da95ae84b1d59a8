/*
 * Static helpers that create Metaset elements and Attribute objects by passing fixed namespace
 * URIs and prefixes to one shared MetasetBuilder, so callers name only the local part.
 */
package org.beltavex.ixdavia.rt.xnotification;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xom.Attribute;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;

public class NotificationUtil {
	/**
	 * Fetched once when the class loads; every helper below goes through this one builder.
	 */
	private static MetasetBuilder metasetBuilder = MetasetBuilder
			.getInstance();

	public static Metaset getMetasetOfPrefix_WSNBR(String localPart) {
		return metasetBuilder.newMetaset(
				NotificationConstants.URI_NS_WSN_BR,
				localPart,
				"wsn-br");
	}

	/**
	 * For example, getMetasetOfPrefix_WSA("Address") asks the builder for local part Address in
	 * the WS-Addressing namespace with prefix wsa.
	 */
	public static Metaset getMetasetOfPrefix_WSA(String localPart) {
		return metasetBuilder.newMetaset(
				NotificationConstants.URI_NS_WSA,
				localPart,
				"wsa");
	}

	public static Metaset getMetasetOfPrefix_WSNT(String localPart) {
		return metasetBuilder.newMetaset(
				NotificationConstants.URI_NS_WSNT,
				localPart,
				"wsnt");
	}
	
	/**
	 * Passes only the local part, so no namespace or prefix is supplied.
	 */
	public static Metaset getMetasetNoPrefix(String localPart) {
		return metasetBuilder.newMetaset(localPart);
	}
	
	public static Metaset getMetaset(String namespaceURI, 
			String localPart, String prefix) {
		return metasetBuilder.newMetaset(namespaceURI, 
				localPart, prefix);
	}

	public static Attribute getNewAttribute(String localName, String value){
		return metasetBuilder.newAttribute(localName, value);
	}
	
	public static Attribute getNewAttribute(QName qName, String value){
		return metasetBuilder.newAttribute(qName, value);
	}
}
