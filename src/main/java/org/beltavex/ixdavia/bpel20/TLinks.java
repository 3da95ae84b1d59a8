/*
 * Groups link declarations in one live EMF list that is edited in place.
 */
package org.beltavex.ixdavia.bpel20;

import org.eclipse.emf.common.util.EList;

public interface TLinks extends TExtensibleElements {
	public EList<TLink> getLink();
} // TLinks
