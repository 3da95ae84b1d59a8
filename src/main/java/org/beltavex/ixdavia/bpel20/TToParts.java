/*
 * Groups part mappings in one live EMF list that is edited in place.
 */
package org.beltavex.ixdavia.bpel20;

import org.eclipse.emf.common.util.EList;

public interface TToParts extends TExtensibleElements {
	public EList<TToPart> getToPart();
} // TToParts
