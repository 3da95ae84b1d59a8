/*
 * Reads and writes namespace declarations kept as attributes on a Metaset tree, climbing getFather
 * links to resolve a prefix.
 */
package org.beltavex.metaset.utils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.beltavex.metaset.Attribute;
import org.beltavex.metaset.Metaset;

public final class MetasetUtil {

	public final static String getActualNamespace(Metaset m, String namespacePrefix) {
		Metaset parent;
		String namespace = null;
		// A null or empty prefix selects the default namespace, read from the topmost ancestor
		// rather than the nearest one.
		if (namespacePrefix == null || namespacePrefix.equals("")) {
			parent = m;
			while (parent.getFather() != null)
				parent = parent.getFather();
			namespace = parent.selector(".\\", "xmlns");
			return namespace;
		}
		parent = m;
		// The nearest declaration wins, and the result is null once the root has been checked
		// without a match.
		do {
			namespace = parent.selector(".\\", new StringBuffer("xmlns:").append(namespacePrefix).toString());
			if (namespace != null)
				return namespace;
			parent = parent.getFather();
		} while (parent != null);
		return namespace;
	}
	
	public final static String getPrefix(Metaset mset, String nameSpaceValue) {
		Map nameSpaceList = getNameSpaces(mset);
		Attribute att;
		// HashMap order is unspecified, so when several declarations share a value, which name is
		// returned is not fixed.
		for (Iterator iter = nameSpaceList.values().iterator(); iter.hasNext();) {
			att = (Attribute) iter.next();
			if (att.getValue().equals(nameSpaceValue))
				return att.getName();
		}
		return null;
	}
	
	public final static void addNameSpace(Metaset m, String namespaceName, String namespaceValue) {
		Attribute att = new Attribute(new StringBuffer("xmlns:").append(namespaceName).toString(), namespaceValue);
		m.add(att);
	}
	
	public final static Map getNameSpaces(Metaset m) {
		Map nameSpaceList = new HashMap();
		for (int i = 0; i < m.getAttributes().size(); i++) {
			Attribute att = (Attribute) m.getAttributes().get(i);
			String nameSpace = att.getNameSpace();
			if (nameSpace.equals("xmlns")) {
				// Entries are keyed by attribute name, so a later duplicate name replaces an
				// earlier one.
				nameSpaceList.put(att.getName(), att);
			}
		}
		return nameSpaceList;
	}
}
