/*
 * Keeps the extensibility elements and extension attributes that a WSDL model element carries, so
 * each concrete model class inherits the same storage and lookups. Elements sit in an
 * insertion-ordered list that may hold duplicates. Attributes sit in a map keyed by qualified
 * name, where setting a name again replaces its value. Both getters return the live collections
 * rather than copies.
 */
package org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.beltavex.ixdavia.rt.xom.QName;

/**
 * A WSDL element of the service model with its extensibility elements and
 * extension attributes.
 */
public abstract class AWSDLElement implements Serializable, IElementExtensible, IAttributeExtensible {

	private static final long serialVersionUID = 1L;

	private List<ExtenseElement> extensibilityElements = new ArrayList<ExtenseElement>();

	private Map<QName, String> extensionAttributes = new HashMap<QName, String>();

	public boolean addExtensibilityElement(ExtenseElement elt) {
		return extensibilityElements.add(elt);
	}

	public ExtenseElement removeExtensibilityElement(ExtenseElement elt) {
		// List.remove drops only the first element that equals elt. The argument comes back when
		// one was found, and null when none was.
		return extensibilityElements.remove(elt) ? elt : null;
	}

	public List<ExtenseElement> getExtensibilityElements() {
		// Returns the live list, so adding to or removing from it changes this element directly.
		return extensibilityElements;
	}

	public List<ExtenseElement> getExtensibilityElementsByName(QName elementType) {
		List<ExtenseElement> result = new ArrayList<ExtenseElement>();
		for (ExtenseElement elt : extensibilityElements) {
			// The comparison is called on elementType, so a null argument throws
			// NullPointerException, while elements with a null type never match. The result is a
			// new list in insertion order, and an empty list when nothing matches.
			if (elementType.equals(elt.getElementType()))
				result.add(elt);
		}
		return result;
	}

	public void setExtensionAttribute(QName qName, String value) {
		extensionAttributes.put(qName, value);
	}

	public String getExtensionAttribute(QName qName) {
		return extensionAttributes.get(qName);
	}

	public Map<QName, String> getExtensionAttributes() {
		// Returns the live map, so changes made through it change this element's attributes.
		return extensionAttributes;
	}
}
