/*
 * Groups the link sources in one live EMF list.
 */
package org.beltavex.ixdavia.bpel20;

import org.eclipse.emf.common.util.EList;

public interface TSources extends TExtensibleElements {
	public EList<TSource> getSource();
} // TSources
