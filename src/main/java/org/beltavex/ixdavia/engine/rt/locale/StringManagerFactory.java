/*
 * Returns the StringManager bound to this engine's locale package name.
 */
package org.beltavex.ixdavia.engine.rt.locale;

/**
 * Locale factory
 *
 */
public class StringManagerFactory {
	public static StringManager getStringManager() {
		return StringManager.getManager("org.beltavex.ixdavia.engine.rt.locale");
	}
}
