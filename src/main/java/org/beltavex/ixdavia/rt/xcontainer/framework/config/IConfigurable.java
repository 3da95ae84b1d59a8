/*
 * Implemented by components that take their settings from a config element.
 */
package org.beltavex.ixdavia.rt.xcontainer.framework.config;

public interface IConfigurable {

	public void config(IConfigElement cfgElem) throws Exception;

}
