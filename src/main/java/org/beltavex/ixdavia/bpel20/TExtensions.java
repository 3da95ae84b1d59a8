/*
 * Ordered list of extension declarations.
 */
package org.beltavex.ixdavia.bpel20;

import org.eclipse.emf.common.util.EList;

public interface TExtensions extends TExtensibleElements {
	EList<TExtension> getExtension();

}
