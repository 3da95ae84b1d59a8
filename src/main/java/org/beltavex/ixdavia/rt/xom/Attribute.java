package org.beltavex.ixdavia.rt.xom;

/**
 * Attribute of a {@link Metaset}.
 */
public interface Attribute extends org.dom4j.Attribute {

	/**
	 * Narrows dom4j's return type to this model's QName.
	 */
	public QName getQName();
}
