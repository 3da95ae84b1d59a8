/*
 * Configurable environment that keeps its configuration element and a set of named object
 * attributes that can be read, listed by name, set and removed.
 */
package org.beltavex.ixdavia.rt.xcontainer.framework;

import java.util.Iterator;

import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigurable;

public interface IEnvironment extends IConfigurable {
	IConfigElement getEnvironmentConfiguration();
	Object getAttribute(java.lang.String name);
	Iterator<String> getAttributeNames();
	void setAttribute(java.lang.String name,java.lang.Object value);
	void removeAttribute(java.lang.String name);
}
