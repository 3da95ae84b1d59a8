package cn.org.beltavex.sdp.monitorinfo.service;

import java.util.Iterator;

import org.apache.axiom.om.OMElement;

/**
 * Reading the monitor-info payloads, whose children are found by local name.
 */
public class Util {

	/** @return the first child element whose local name is the one given, case ignored, or null */
	public static OMElement getFirstChildElementWithName(OMElement element, String localPart) {
		// Only direct children are searched, in document order. Namespaces are ignored; only local
		// names are compared.
		Iterator<OMElement> children = element.getChildElements();
		while (children.hasNext()) {
			OMElement child = children.next();
			if (child.getLocalName().equalsIgnoreCase(localPart))
				return child;
		}
		return null;
	}
}
