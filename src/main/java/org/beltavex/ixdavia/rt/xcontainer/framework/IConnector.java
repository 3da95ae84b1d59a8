/*
 * Contract for a connector whose input side reads T from its source and hands V to its target,
 * while the output side does the reverse, each with its own executor; in AConnector, start only
 * runs the dispatchers that initialize built.
 */
package org.beltavex.ixdavia.rt.xcontainer.framework;

import java.util.concurrent.ExecutorService;

import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.framework.lifecycle.ILifecycle;
import org.beltavex.ixdavia.rt.xcontainer.framework.objectpool.IDispatchSource;
import org.beltavex.ixdavia.rt.xcontainer.framework.objectpool.IDispatchTarget;

public interface IConnector<T, V> extends ILifecycle{
	String getConnectorName();
	String getDescription();
	IConfigElement getConnectorConfiguration();
	IConnectorEnvironment<T,V> getConnectorEnvironment();
	void initialize(IConfigElement connectorConfigElement, IRuntimeContainer runtimeContainer);

	IDispatchSource<T> getInputSource();
	IDispatchTarget<V> getInputTarget();
	IDispatchSource<V> getOutputSource();
	IDispatchTarget<T> getOutputTarget();

	ExecutorService getInputThreadpool();
	ExecutorService getOutputThreadpool();
}
