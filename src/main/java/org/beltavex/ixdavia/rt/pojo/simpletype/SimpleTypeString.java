package org.beltavex.ixdavia.rt.pojo.simpletype;

/**
 * Service that echoes back a string value.
 */
public class SimpleTypeString {

	/**
	 * @param value the string to echo
	 * @return the same string
	 */
	public String testString(String value) {
		// Returns the argument unchanged, so a null value comes back as null.
		return value;
	}

}
