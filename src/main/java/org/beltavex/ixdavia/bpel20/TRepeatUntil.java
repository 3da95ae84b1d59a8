/*
 * Models a loop whose body sits in one single-valued slot per activity kind. Its boolean condition
 * is declared after the body, unlike the conditional, where the condition comes first.
 */
package org.beltavex.ixdavia.bpel20;

public interface TRepeatUntil extends TActivity {
	/**
	 * The body slots begin here and mirror the conditional, scope and process lists. Keep them in
	 * step when adding an activity kind.
	 */
	public TAssign getAssign();
	public void setAssign(TAssign assign);

	public TCompensate getCompensate();
	public void setCompensate(TCompensate compensate);

	public TCompensateScope getCompensateScope();
	public void setCompensateScope(TCompensateScope compensateScope);

	public TEmpty getEmpty();
	public void setEmpty(TEmpty empty);

	public TExit getExit();
	public void setExit(TExit exit);

	public TExtensionActivity getExtensionActivity();
	public void setExtensionActivity(TExtensionActivity extensionActivity);

	public TFlow getFlow();
	public void setFlow(TFlow flow);

	public TForEach getForEach();
	public void setForEach(TForEach forEach);

	/**
	 * The body may be a nested conditional or loop, so models can nest to any depth through these
	 * slots.
	 */
	public TIf getIf();
	public void setIf(TIf _if);

	public TInvoke getInvoke();
	public void setInvoke(TInvoke invoke);

	public TPick getPick();
	public void setPick(TPick pick);

	public TReceive getReceive();
	public void setReceive(TReceive receive);

	public TRepeatUntil getRepeatUntil();
	public void setRepeatUntil(TRepeatUntil repeatUntil);

	public TReply getReply();
	public void setReply(TReply reply);

	public TRethrow getRethrow();
	public void setRethrow(TRethrow rethrow);

	public TScope getScope();
	public void setScope(TScope scope);

	public TSequence getSequence();
	public void setSequence(TSequence sequence);

	public TThrow getThrow();
	public void setThrow(TThrow _throw);

	public TValidate getValidate();
	public void setValidate(TValidate validate);

	public TWait getWait();
	public void setWait(TWait wait);

	public TWhile getWhile();
	public void setWhile(TWhile _while);

	/**
	 * Loop condition, using the same expression type as the conditional's guard.
	 */
	public TBooleanExpr getCondition();
	public void setCondition(TBooleanExpr condition);
} // TRepeatUntil
