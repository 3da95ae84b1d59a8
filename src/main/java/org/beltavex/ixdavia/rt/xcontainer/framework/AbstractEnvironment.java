/*
 * Base for environments, holding their configuration element and a concurrent map of named
 * attributes.
 */
package org.beltavex.ixdavia.rt.xcontainer.framework;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;

/**
 * Base of the environments: the configuration element they were configured
 * with and a map of named attributes.
 */
public abstract class AbstractEnvironment implements IEnvironment {

	/**
	 * Subclasses assign this field; getEnvironmentConfiguration returns null until they do.
	 */
	protected IConfigElement environmentConfiguration;

	/**
	 * ConcurrentHashMap rejects null names and null values, so setAttribute with a null value
	 * throws NullPointerException instead of clearing the entry. Its iterators are weakly
	 * consistent, so iterating getAttributeNames does not fail while the map changes.
	 */
	private Map<String, Object> attributes = new ConcurrentHashMap<String, Object>();

	public IConfigElement getEnvironmentConfiguration() {
		return this.environmentConfiguration;
	}

	public Object getAttribute(String name) {
		return this.attributes.get(name);
	}

	public Iterator<String> getAttributeNames() {
		return this.attributes.keySet().iterator();
	}

	public void setAttribute(String name, Object value) {
		this.attributes.put(name, value);
	}

	public void removeAttribute(String name) {
		this.attributes.remove(name);
	}
}
