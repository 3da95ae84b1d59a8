/*
 * Splits a prefixed name at its first colon: for a:b:c the prefix is a and the local part b:c.
 */
package org.beltavex.ixdavia.bpel.wsdl.impl;

public class QNameUtil {

	public static String getPrefix(String qname) {
		int index = qname.indexOf(":");
		if (index != -1) {
			return qname.substring(0, index);
		} else {
			return "";
		}
	}

	public static String getLocalName(String qname) {
		int index = qname.indexOf(":");
		if (index != -1) {
			return qname.substring(index + 1);
		} else {
			return qname;
		}
	}

}
