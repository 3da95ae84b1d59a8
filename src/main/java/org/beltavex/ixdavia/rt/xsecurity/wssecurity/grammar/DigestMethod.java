/*
 * Wraps a ds DigestMethod element whose Algorithm attribute is the constructor argument; the
 * getter returns the same instance on every call, so changes made through it persist.
 */
package org.beltavex.ixdavia.rt.xsecurity.wssecurity.grammar;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;

public class DigestMethod 
{
	private Metaset DigestMethod;
	
	public DigestMethod(String algorithm)
	{
		QName qName = new QName("http://www.w3.org/2000/09/xmldsig#", "DigestMethod", "ds");
		DigestMethod = MetasetBuilder.getInstance().newMetaset(qName);
		DigestMethod.add(MetasetBuilder.getInstance().newAttribute("Algorithm", algorithm));
	}

	public Metaset getDigestMethod() {
		return DigestMethod;
	}
	
}
