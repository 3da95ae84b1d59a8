/*
 * Wraps an xenc EncryptionMethod element whose Algorithm attribute is the constructor argument;
 * the name is formed by joining strings rather than with a QName.
 */
package org.beltavex.ixdavia.rt.xsecurity.wssecurity.grammar;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class EncMethod 
{
	Metaset EncryptionMethod;

	public EncMethod(String algorithm) 
	{
		MetasetBuilder builder = MetasetBuilder.getInstance();
		
		EncryptionMethod = builder.newMetaset(SecurityConstant.xenc+"EncryptionMethod");
		EncryptionMethod.add(builder.newAttribute("Algorithm", algorithm));
	}

	public Metaset getEncryptionMethod() 
	{
		return EncryptionMethod;
	}
}
