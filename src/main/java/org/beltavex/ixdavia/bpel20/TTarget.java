/*
 * Incoming end of a link, identified only by the link name.
 */
package org.beltavex.ixdavia.bpel20;

public interface TTarget extends TExtensibleElements {
	public String getLinkName();
	public void setLinkName(String value);
} // TTarget
