/*
 * Holds an empty ds Signature element that callers assemble with addChild, which returns the
 * Signature itself; the order of calls sets the child order.
 */
package org.beltavex.ixdavia.rt.xsecurity.wssecurity.grammar;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;

public class Sign {
	Metaset Signature;

	public Sign() {
		QName qName = new QName(SecurityConstant.dsNamespace, "Signature",
				SecurityConstant.ds);
		Signature = MetasetBuilder.getInstance().newMetaset(qName);

	}

	public Metaset getSignature() {
		return Signature;
	}
	
	public Metaset addChild(Metaset child){
		Signature.add(child);
		return Signature;
	}

}
