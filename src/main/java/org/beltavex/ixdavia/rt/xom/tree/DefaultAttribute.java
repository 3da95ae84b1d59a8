/*
 * Attribute made from a Metaset QName and a value; getQName passes whatever name dom4j holds
 * through QName.of, so callers receive the Metaset QName type.
 */
package org.beltavex.ixdavia.rt.xom.tree;

import org.beltavex.ixdavia.rt.xom.Attribute;
import org.beltavex.ixdavia.rt.xom.QName;

/**
 * Attribute of the Metaset model.
 */
public class DefaultAttribute extends org.dom4j.tree.DefaultAttribute implements Attribute {

	private static final long serialVersionUID = 1L;

	public DefaultAttribute(QName qName, String value) {
		super(qName, value);
	}

	public QName getQName() {
		return QName.of(super.getQName());
	}
}
