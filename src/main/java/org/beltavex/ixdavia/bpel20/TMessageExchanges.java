/*
 * Collects message exchange declarations in a live EMF list without a setter.
 */
package org.beltavex.ixdavia.bpel20;

import org.eclipse.emf.common.util.EList;

public interface TMessageExchanges extends TExtensibleElements {
	public EList<TMessageExchange> getMessageExchange();
} // TMessageExchanges
