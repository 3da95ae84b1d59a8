/*
 * Collects partner link declarations in a live EMF list that is edited in place.
 */
package org.beltavex.ixdavia.bpel20;

import org.eclipse.emf.common.util.EList;

public interface TPartnerLinks extends TExtensibleElements {
	public EList<TPartnerLink> getPartnerLink();
} // TPartnerLinks
