/*
 * Extensible element that holds the optional branches expression of a completion condition.
 */
package org.beltavex.ixdavia.bpel20;

public interface TCompletionCondition extends TExtensibleElements {
	TBranches getBranches();

	void setBranches(TBranches value);

}
