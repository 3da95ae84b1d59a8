/*
 * Holds an xenc EncryptedKey element with no attributes; callers fill it through addChild, and the
 * child order follows the call order.
 */
package org.beltavex.ixdavia.rt.xsecurity.wssecurity.grammar;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class EncKey {
	Metaset EncryptedKey;

	public EncKey() {
		MetasetBuilder builder = MetasetBuilder.getInstance();
		EncryptedKey = builder.newMetaset(SecurityConstant.xenc + "EncryptedKey");
	}
	
	public Metaset getEncryptedKey(){
		return EncryptedKey;
	}
	
	/**
	 * Returns the container rather than the added child.
	 */
	public Metaset addChild(Metaset child){
		EncryptedKey.add(child);
		return EncryptedKey;
	}
}
