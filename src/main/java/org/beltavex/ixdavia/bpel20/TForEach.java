/*
 * Loop activity with start and final counter expressions, an optional completion condition, a
 * scope body, a counter name and a parallel flag that can be unset.
 */
package org.beltavex.ixdavia.bpel20;

public interface TForEach extends TActivity {
	TExpression getStartCounterValue();

	void setStartCounterValue(TExpression value);

	TExpression getFinalCounterValue();

	void setFinalCounterValue(TExpression value);

	TCompletionCondition getCompletionCondition();

	void setCompletionCondition(TCompletionCondition value);

	TScope getScope();

	void setScope(TScope value);

	String getCounterName();

	void setCounterName(String value);

	TBoolean getParallel();

	void setParallel(TBoolean value);

	void unsetParallel();

	boolean isSetParallel();

}
