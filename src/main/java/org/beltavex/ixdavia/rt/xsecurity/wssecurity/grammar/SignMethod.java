/*
 * Wraps a ds SignatureMethod element whose name joins the ds prefix, a colon and the local name,
 * with the constructor argument as its Algorithm attribute.
 */
package org.beltavex.ixdavia.rt.xsecurity.wssecurity.grammar;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class SignMethod 
{
	Metaset SignatureMethod;

	public SignMethod(String algorithm) 
	{
		MetasetBuilder builder = MetasetBuilder.getInstance();
		
		SignatureMethod = builder.newMetaset(SecurityConstant.ds+":SignatureMethod");
		SignatureMethod.add(builder.newAttribute("Algorithm", algorithm));
	}

	public Metaset getSignatureMethod() 
	{
		return SignatureMethod;
	}
}
