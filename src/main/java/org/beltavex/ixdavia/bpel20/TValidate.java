/*
 * Holds variable names as a plain string list, which the setter replaces whole.
 */
package org.beltavex.ixdavia.bpel20;

import java.util.List;

public interface TValidate extends TActivity {
	public List<String> getVariables();
	public void setVariables(List<String> variables);
} // TValidate
