/*
 * Echoes a primitive boolean or a boxed Boolean back unchanged, null included.
 */
package org.beltavex.ixdavia.rt.pojo.simpletype;

public class SimpleTypeBoolean {
	public boolean testboolean(boolean value) {
		return value;

	}
	public Boolean testBoolean(Boolean value) {
		return value;

	}
}
