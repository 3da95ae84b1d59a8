/*
 * Declares an extension by namespace, with a mustUnderstand flag that can be unset.
 */
package org.beltavex.ixdavia.bpel20;

public interface TExtension extends TExtensibleElements {
	TBoolean getMustUnderstand();

	void setMustUnderstand(TBoolean value);

	void unsetMustUnderstand();

	boolean isSetMustUnderstand();

	String getNamespace();

	void setNamespace(String value);

}
