/*
 * Wraps one ds CanonicalizationMethod element, built from a QName with the ds namespace and
 * prefix, whose Algorithm attribute is the constructor argument; the getter returns that same
 * instance for insertion into a larger tree.
 */
package org.beltavex.ixdavia.rt.xsecurity.wssecurity.grammar;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;

public class Canonicalization 
{
	private Metaset CanonicalizationMethod;
	
	public Canonicalization(String algorithm)
	{
		QName qName = new QName(SecurityConstant.dsNamespace, "CanonicalizationMethod", SecurityConstant.ds);
		CanonicalizationMethod = MetasetBuilder.getInstance().newMetaset(qName);
		CanonicalizationMethod.add(MetasetBuilder.getInstance().newAttribute("Algorithm", algorithm));
	}

	public Metaset getCanonicalizationMethod() {
		return CanonicalizationMethod;
	}
}
