/*
 * Returns the given string unchanged, passing null through as it is.
 */
package org.beltavex;

public class EchoString {
	public String echo(String str) {
		return str;
	}
}
