/*
 * Models a message-triggered branch of a pick. The partner link, operation, variable and
 * correlation fields come from TOnMsgCommon, and the body sits in one single-valued slot per
 * activity kind. Unlike the event handler, the body can be any activity, not only a scope, and no
 * element or message type is declared here.
 */
package org.beltavex.ixdavia.bpel20;

public interface TOnMessage extends TOnMsgCommon {
	/**
	 * The body slots begin here and repeat the list used by alarm branches, conditionals, loops
	 * and scopes. Keep all of them in step when adding an activity kind.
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
} // TOnMessage
