/*
 * Ordered list of fromPart mappings.
 */
package org.beltavex.ixdavia.bpel20;

import org.eclipse.emf.common.util.EList;

public interface TFromParts extends TExtensibleElements {
	EList<TFromPart> getFromPart();

}
