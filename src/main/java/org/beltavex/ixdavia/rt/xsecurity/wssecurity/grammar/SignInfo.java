/*
 * Holds an empty ds SignedInfo element built from a QName; addChild appends each child after the
 * earlier ones and returns SignedInfo, so the order of calls is the order of children.
 */
package org.beltavex.ixdavia.rt.xsecurity.wssecurity.grammar;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;

public class SignInfo {
	private Metaset SignedInfo;

	public SignInfo() {
		QName qName = new QName(SecurityConstant.dsNamespace, "SignedInfo",
				SecurityConstant.ds);
		SignedInfo = MetasetBuilder.getInstance().newMetaset(qName);

	}

	public Metaset getSignedInfo() {
		return SignedInfo;
	}
	
	public Metaset addChild(Metaset child){
		SignedInfo.add(child);
		return SignedInfo;
	}

}
