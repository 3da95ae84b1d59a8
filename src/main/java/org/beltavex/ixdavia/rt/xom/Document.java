package org.beltavex.ixdavia.rt.xom;

/**
 * Document holding a root {@link Metaset}.
 */
public interface Document extends org.dom4j.Document {

	/**
	 * Narrows dom4j's return type. The implementation casts, so the root must be a Metaset.
	 */
	public Metaset getRootElement();
}
