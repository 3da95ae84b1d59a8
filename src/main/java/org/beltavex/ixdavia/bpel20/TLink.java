/*
 * Names one link with a single string attribute.
 */
package org.beltavex.ixdavia.bpel20;

public interface TLink extends TExtensibleElements {
	public String getName();
	public void setName(String value);
} // TLink
