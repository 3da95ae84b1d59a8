/*
 * Wraps a ds SignatureValue element built from a QName, whose text is the value passed to the
 * constructor; the getter returns that one instance.
 */
package org.beltavex.ixdavia.rt.xsecurity.wssecurity.grammar;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;

public class SignValue {
	Metaset SignatureValue;

	public SignValue(String value) {
		QName qName = new QName(SecurityConstant.dsNamespace, "SignatureValue",
				SecurityConstant.ds);
		SignatureValue = MetasetBuilder.getInstance().newMetaset(qName);
		SignatureValue.setText(value);
	}

	public Metaset getSignatureValue() {
		return SignatureValue;
	}

}
