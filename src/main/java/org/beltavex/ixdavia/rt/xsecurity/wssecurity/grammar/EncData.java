/*
 * Builds an xenc EncryptedData element tagged with the given Id, then lets callers append children
 * in order through addChild.
 */
package org.beltavex.ixdavia.rt.xsecurity.wssecurity.grammar;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class EncData 
{
	Metaset EncryptedData;

	public EncData(String id) 
	{
		MetasetBuilder builder = MetasetBuilder.getInstance();

		EncryptedData = builder.newMetaset(SecurityConstant.xenc+"EncryptedData");
		EncryptedData.add(builder.newAttribute("Id", id));
	}

	public Metaset getEncryptedData() 
	{
		return EncryptedData;
	}
	
	/**
	 * Appends after any earlier children and returns the EncryptedData element, not the child.
	 */
	public Metaset addChild(Metaset child){
		EncryptedData.add(child);
		return EncryptedData;
	}
}
