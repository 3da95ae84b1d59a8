/*
 * Environment for one connector, with its own name and a link to the enclosing container's
 * environment.
 */
package org.beltavex.ixdavia.rt.xcontainer.framework;

public interface IConnectorEnvironment<T,V> extends IEnvironment {

	String getConnectorEnvironmentName();

	IContainerEnvironment getContainerEnvironment();

	void setContainerEnvironment(IContainerEnvironment containerEnvironment);

}
