package org.beltavex.ixdavia.engine.rt.locale;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The messages of a package, read from its LocalStrings properties and
 * filled in with MessageFormat. A key without a message stands for itself.
 */
public class StringManager {

	/**
	 * One manager per package, created on first request and kept for the life of the class. The
	 * map is a plain HashMap, so all access goes through the synchronized getManager.
	 */
	private static final Map<String, StringManager> managers = new HashMap<String, StringManager>();

	private final ResourceBundle bundle;

	private StringManager(String packageName) {
		// If no LocalStrings bundle exists for the package, getBundle throws
		// MissingResourceException out of getManager, and nothing is cached for that name.
		bundle = ResourceBundle.getBundle(packageName + ".LocalStrings");
	}

	public static synchronized StringManager getManager(String packageName) {
		StringManager manager = managers.get(packageName);
		if (manager == null) {
			manager = new StringManager(packageName);
			managers.put(packageName, manager);
		}
		return manager;
	}

	public String getString(String key) {
		try {
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	public String getString(String key, Object... arguments) {
		// A missing key becomes the pattern itself, so any quotes or braces in the key are still
		// read by MessageFormat.
		return MessageFormat.format(getString(key), arguments);
	}
}
