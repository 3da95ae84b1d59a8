/*
 * Builds an xenc CipherData element with a single CipherValue child that holds the given text, and
 * returns the outer element from its getter.
 */
package org.beltavex.ixdavia.rt.xsecurity.wssecurity.grammar;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;

public class CipherData
{
	private Metaset CipherData;
	
	public CipherData(String value)
	{
		QName qName = new QName(SecurityConstant.xencNamespace, "CipherData", "xenc");
		CipherData = MetasetBuilder.getInstance().newMetaset(qName);
		
		QName valueQName = new QName(SecurityConstant.xencNamespace, "CipherValue", "xenc");
		Metaset CipherValue = MetasetBuilder.getInstance().newMetaset(valueQName);
		// The text goes on the inner CipherValue, not on CipherData itself.
		CipherValue.setText(value);
		CipherData.add(CipherValue);
		
	}

	public Metaset getCipherData() {
		return CipherData;
	}
}
