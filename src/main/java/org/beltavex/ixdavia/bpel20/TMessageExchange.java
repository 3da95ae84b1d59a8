/*
 * Declares one message exchange, identified only by its string name.
 */
package org.beltavex.ixdavia.bpel20;

public interface TMessageExchange extends TExtensibleElements {
	public String getName();
	public void setName(String value);
} // TMessageExchange
