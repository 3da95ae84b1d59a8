/*
 * Ordered list of correlations that have no pattern attribute.
 */
package org.beltavex.ixdavia.bpel20;

import org.eclipse.emf.common.util.EList;

public interface TCorrelations extends TExtensibleElements {
	EList<TCorrelation> getCorrelation();

}
