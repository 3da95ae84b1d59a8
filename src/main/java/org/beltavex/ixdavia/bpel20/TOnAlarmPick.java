/*
 * Models a timed branch of a pick: a duration or deadline trigger, then a body held in one
 * single-valued slot per activity kind. Unlike the event-handler alarm, the body can be any
 * activity rather than only a scope, and there is no repeat interval. The same set of activity
 * slots recurs in the message branch, conditional, loop, scope and process. A new activity kind
 * must therefore be added to each of them.
 */
package org.beltavex.ixdavia.bpel20;

public interface TOnAlarmPick extends TExtensibleElements {
	/**
	 * Duration trigger. The until getter below is the deadline alternative and has a different
	 * expression type.
	 */
	public TDurationExpr getFor();
	public void setFor(TDurationExpr value);

	public TDeadlineExpr getUntil();
	public void setUntil(TDeadlineExpr value);

	/**
	 * The body slots start here, with one getter and setter pair per activity kind and no shared
	 * accessor.
	 */
	public TAssign getAssign();
	public void setAssign(TAssign value);

	public TCompensate getCompensate();
	public void setCompensate(TCompensate value);

	public TCompensateScope getCompensateScope();
	public void setCompensateScope(TCompensateScope value);

	public TEmpty getEmpty();
	public void setEmpty(TEmpty value);

	public TExit getExit();
	public void setExit(TExit value);

	public TExtensionActivity getExtensionActivity();
	public void setExtensionActivity(TExtensionActivity value);

	public TFlow getFlow();
	public void setFlow(TFlow value);

	public TForEach getForEach();
	public void setForEach(TForEach value);

	public TIf getIf();
	public void setIf(TIf value);

	public TInvoke getInvoke();
	public void setInvoke(TInvoke value);

	public TPick getPick();
	public void setPick(TPick value);

	public TReceive getReceive();
	public void setReceive(TReceive value);

	public TRepeatUntil getRepeatUntil();
	public void setRepeatUntil(TRepeatUntil value);

	public TReply getReply();
	public void setReply(TReply value);

	public TRethrow getRethrow();
	public void setRethrow(TRethrow value);

	public TScope getScope();
	public void setScope(TScope value);

	public TSequence getSequence();
	public void setSequence(TSequence value);

	public TThrow getThrow();
	public void setThrow(TThrow value);

	public TValidate getValidate();
	public void setValidate(TValidate value);

	public TWait getWait();
	public void setWait(TWait value);

	public TWhile getWhile();
	public void setWhile(TWhile value);
} // TOnAlarmPick
