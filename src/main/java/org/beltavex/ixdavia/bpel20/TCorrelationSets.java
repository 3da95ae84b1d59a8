/*
 * Holds correlation set declarations as an ordered containment list.
 */
package org.beltavex.ixdavia.bpel20;

import org.eclipse.emf.common.util.EList;

public interface TCorrelationSets extends TExtensibleElements {
	EList<TCorrelationSet> getCorrelationSet();

}
