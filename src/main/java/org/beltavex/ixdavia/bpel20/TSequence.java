/*
 * Models an ordered group of activities. Unlike the other activity holders, it uses lists rather
 * than single slots, so one sequence can hold several activities of each kind. The activity
 * feature map is the only accessor here that mixes all kinds in one collection.
 */
package org.beltavex.ixdavia.bpel20;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface TSequence extends TActivity {
	public FeatureMap getActivity();

	/**
	 * Per-kind typed lists with no setters. Edit them in place.
	 */
	public EList<TAssign> getAssign();

	public EList<TCompensate> getCompensate();

	public EList<TCompensateScope> getCompensateScope();

	public EList<TEmpty> getEmpty();

	public EList<TExit> getExit();

	public EList<TExtensionActivity> getExtensionActivity();

	public EList<TFlow> getFlow();

	public EList<TForEach> getForEach();

	public EList<TIf> getIf();

	public EList<TInvoke> getInvoke();

	public EList<TPick> getPick();

	public EList<TReceive> getReceive();

	public EList<TRepeatUntil> getRepeatUntil();

	public EList<TReply> getReply();

	public EList<TRethrow> getRethrow();

	public EList<TScope> getScope();

	public EList<TSequence> getSequence();

	public EList<TThrow> getThrow();

	public EList<TValidate> getValidate();

	public EList<TWait> getWait();

	public EList<TWhile> getWhile();
} // TSequence
