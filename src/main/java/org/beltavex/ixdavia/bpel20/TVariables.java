/*
 * Collects variable declarations in a live EMF list without a setter.
 */
package org.beltavex.ixdavia.bpel20;

import org.eclipse.emf.common.util.EList;

public interface TVariables extends TExtensibleElements {
	public EList<TVariable> getVariable();
} // TVariables
