package org.beltavex.ixdavia.rt.xsecurity.wssecurity.grammar;

import org.beltavex.ixdavia.rt.xsecurity.util.Constant;

/**
 * The XML Signature and XML Encryption names of the grammar elements: the
 * signature prefix, and the encryption prefix with its colon for qualified
 * names such as xenc + "EncryptedKey".
 */
public class SecurityConstant {

	public static final String dsNamespace = Constant.NS_XMLDSIG_NAME;

	public static final String ds = Constant.PREFIX_SIGNATURE;

	public static final String xencNamespace = Constant.NS_XMLENC_NAME;

	/**
	 * Only this prefix ends in a colon, so it is joined directly to a local name, while ds is
	 * passed on its own.
	 */
	public static final String xenc = Constant.PREFIX_ENCRYPTION + ":";
}
