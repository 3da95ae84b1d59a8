/*
 * Builds the same bare xenc EncryptedKey element as EncKey; it is filled only through addChild,
 * which appends and returns the container.
 */
package org.beltavex.ixdavia.rt.xsecurity.wssecurity.grammar;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class HeadEncKey 
{
	Metaset EncryptedKey;

	public HeadEncKey() 
	{
		EncryptedKey = MetasetBuilder.getInstance().newMetaset(SecurityConstant.xenc+"EncryptedKey");
	}

	public Metaset getEncryptedKey()
	{
		return EncryptedKey;
	}
	
	public Metaset addChild(Metaset child){
		EncryptedKey.add(child);
		return EncryptedKey;
	}
}
