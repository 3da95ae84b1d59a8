/*
 * Wraps a ds DigestValue element whose text content is the value passed to the constructor; no
 * attributes or children are added here.
 */
package org.beltavex.ixdavia.rt.xsecurity.wssecurity.grammar;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;

public class DigestValue 
{
	private Metaset DigestValue;
	
	public DigestValue(String value)
	{
		QName qName = new QName(SecurityConstant.dsNamespace, "DigestValue", SecurityConstant.ds);
		DigestValue = MetasetBuilder.getInstance().newMetaset(qName);
		DigestValue.setText(value);
	}

	public Metaset getDigestValue() {
		return DigestValue;
	}
	
	
}
