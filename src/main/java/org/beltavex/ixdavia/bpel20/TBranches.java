/*
 * Expression used by a completion condition, with an optional successfulBranchesOnly flag that can
 * be unset.
 */
package org.beltavex.ixdavia.bpel20;

public interface TBranches extends TExpression {
	TBoolean getSuccessfulBranchesOnly();

	void setSuccessfulBranchesOnly(TBoolean value);

	void unsetSuccessfulBranchesOnly();

	boolean isSetSuccessfulBranchesOnly();

}
