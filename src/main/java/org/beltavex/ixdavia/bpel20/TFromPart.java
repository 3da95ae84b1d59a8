/*
 * Maps one message part to the name of a target variable.
 */
package org.beltavex.ixdavia.bpel20;

public interface TFromPart extends TExtensibleElements {
	String getPart();

	void setPart(String value);

	String getToVariable();

	void setToVariable(String value);

}
