/*
 * Groups link targets in a live list, together with one join condition shared by all of them.
 */
package org.beltavex.ixdavia.bpel20;

import org.eclipse.emf.common.util.EList;

public interface TTargets extends TExtensibleElements {
	public TCondition getJoinCondition();
	public void setJoinCondition(TCondition value);

	public EList<TTarget> getTarget();
} // TTargets
