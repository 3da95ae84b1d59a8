/*
 * Builds a ds Reference element with a URI attribute and offers two append methods for its digest
 * children; both append the same way, so the child order in the output is the order in which they
 * are called.
 */
package org.beltavex.ixdavia.rt.xsecurity.wssecurity.grammar;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;

/**
 * Builds a ds Reference element whose target is given in a URI attribute.
 */
public class Ref 
{
	private Metaset Reference;
	
	public Ref(String url)
	{
		QName qName = new QName(SecurityConstant.dsNamespace, "Reference", SecurityConstant.ds);
		Reference = MetasetBuilder.getInstance().newMetaset(qName);
		Reference.add(MetasetBuilder.getInstance().newAttribute("URI", url));
	}

	public Metaset getReference() {
		return Reference;
	}
	
	public Metaset addDigestMethod(Metaset child){
		Reference.add(child);
		return Reference;
	}
	
	public Metaset addDigestValue(Metaset child){
		Reference.add(child);
		return Reference;
	}
}
