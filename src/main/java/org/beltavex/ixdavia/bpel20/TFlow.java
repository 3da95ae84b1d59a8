/*
 * Activity that holds an optional links element and any number of child activities of each kind.
 */
package org.beltavex.ixdavia.bpel20;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.FeatureMap;

public interface TFlow extends TActivity {
	TLinks getLinks();

	void setLinks(TLinks value);

	/**
	 * Keeps all child activities in document order across kinds. The typed lists below act as
	 * per-kind views of this group, in the usual EMF pattern, so only this map records how the
	 * kinds are interleaved.
	 */
	FeatureMap getActivity();

	EList<TAssign> getAssign();

	EList<TCompensate> getCompensate();

	EList<TCompensateScope> getCompensateScope();

	EList<TEmpty> getEmpty();

	EList<TExit> getExit();

	EList<TExtensionActivity> getExtensionActivity();

	EList<TFlow> getFlow();

	EList<TForEach> getForEach();

	EList<TIf> getIf();

	EList<TInvoke> getInvoke();

	EList<TPick> getPick();

	EList<TReceive> getReceive();

	EList<TRepeatUntil> getRepeatUntil();

	EList<TReply> getReply();

	EList<TRethrow> getRethrow();

	EList<TScope> getScope();

	EList<TSequence> getSequence();

	EList<TThrow> getThrow();

	EList<TValidate> getValidate();

	EList<TWait> getWait();

	EList<TWhile> getWhile();

}
