/*
 * Ordered list of correlations, each of which may carry a pattern.
 */
package org.beltavex.ixdavia.bpel20;

import org.eclipse.emf.common.util.EList;

public interface TCorrelationsWithPattern extends TExtensibleElements {
	EList<TCorrelationWithPattern> getCorrelation();

}
