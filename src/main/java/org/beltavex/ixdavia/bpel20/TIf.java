/*
 * Models a conditional activity: a boolean condition, the main branch held in one single-valued
 * slot per activity kind, a list of else-if branches and an optional else container. There is no
 * common accessor for the branch body, so a reader finds it by testing the typed getters one by
 * one. Attributes shared with other activities are inherited from TActivity. Adding a new activity
 * kind means adding a slot here as well as to the other interfaces that repeat this list.
 */
package org.beltavex.ixdavia.bpel20;

import org.eclipse.emf.common.util.EList;

public interface TIf extends TActivity {
	/**
	 * Guard for the branch stored in the activity slots below. The else-if entries and the else
	 * container hold the other branches.
	 */
	public TBooleanExpr getCondition();
	public void setCondition(TBooleanExpr condition);
	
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
	 * The branch may itself be a nested conditional, so a traversal must recurse through this
	 * slot.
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
	 * Else-if branches are a live EMF list with no setter. Add or remove entries on the returned
	 * list itself.
	 */
	public EList<TElseif> getElseif();

	public TActivityContainer getElse();
	public void setElse(TActivityContainer _else);
} // TIf
