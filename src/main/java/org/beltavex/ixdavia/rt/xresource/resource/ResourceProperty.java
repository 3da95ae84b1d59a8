/*
 * One resource-property XML element on DefaultElement, named by a QName, a plain name, or a
 * namespace and local-name pair.
 */
package org.beltavex.ixdavia.rt.xresource.resource;

import java.io.Serializable;

import org.beltavex.ixdavia.rt.xom.QName;
import org.beltavex.ixdavia.rt.xom.tree.DefaultElement;

public class ResourceProperty extends DefaultElement implements Serializable {

	private static final long serialVersionUID = 1457236468399797352L;

	public ResourceProperty(QName name) {
		super(name);
	}

	public ResourceProperty(String name) {
		super(name);
	}

	public ResourceProperty(String namespace, String name) {
		super(new QName(namespace, name));
	}

}
