/*
 * Pairs a part name with the variable name it refers to, both stored as strings.
 */
package org.beltavex.ixdavia.bpel20;

public interface TToPart extends TExtensibleElements {
	public String getFromVariable();
	public void setFromVariable(String value);

	public String getPart();
	public void setPart(String value);
} // TToPart
