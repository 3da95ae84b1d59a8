/*
 * Ties an activity to a named outgoing link and carries that link's transition condition.
 */
package org.beltavex.ixdavia.bpel20;

public interface TSource extends TExtensibleElements {
	public TCondition getTransitionCondition();
	public void setTransitionCondition(TCondition value);

	public String getLinkName();
	public void setLinkName(String value);
} // TSource
