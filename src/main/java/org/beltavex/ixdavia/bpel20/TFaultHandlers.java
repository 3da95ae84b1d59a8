/*
 * Holds an ordered list of catch clauses and a single catchAll container.
 */
package org.beltavex.ixdavia.bpel20;

import org.eclipse.emf.common.util.EList;

public interface TFaultHandlers extends TExtensibleElements {
	EList<TCatch> getCatch();

	TActivityContainer getCatchAll();

	void setCatchAll(TActivityContainer value);

}
