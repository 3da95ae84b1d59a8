/*
 * Document whose node factory is MetasetBuilder, so the nodes it makes come from that builder;
 * getRootElement casts dom4j's root element to Metaset.
 */
package org.beltavex.ixdavia.rt.xom.tree;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xom.Document;
import org.beltavex.ixdavia.rt.xom.Metaset;

/**
 * Document of the Metaset model.
 */
public class DefaultDocument extends org.dom4j.tree.DefaultDocument implements Document {

	private static final long serialVersionUID = 1L;

	public DefaultDocument() {
		setDocumentFactory(MetasetBuilder.getInstance());
	}

	public Metaset getRootElement() {
		return (Metaset) super.getRootElement();
	}
}
