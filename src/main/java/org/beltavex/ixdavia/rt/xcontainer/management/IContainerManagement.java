package org.beltavex.ixdavia.rt.xcontainer.management;

import java.util.concurrent.ExecutorService;

import org.beltavex.ixdavia.rt.xcontainer.framework.objectpool.IObjectPool;

/**
 * The running container: its identity, configuration file, deployment, object
 * pools and connector thread pools.
 */
public interface IContainerManagement {

	/**
	 * Name, description and version are read from the running container at each call, not kept as
	 * a snapshot.
	 */
	public String getName();

	public String getDescription();

	public String getXContainerVersion();

	/**
	 * Returned as the container provides it; no format is fixed here.
	 */
	public String getStartupTime();

	public String getConfigFileAbsolutePath();

	/** Makes the service deploy monitor scan the deploy folder now. */
	public void startDeployServiceNow();

	/**
	 * @param name "transportObjectIn", "messageObjectOut", ...: the pool the
	 *             configuration names "transportIn", "messageOut", ...
	 */
	public IObjectPool getObjectPool(String name);

	/**
	 * @param name "&lt;connector&gt;ThreadpoolIn" or "...ThreadpoolOut": that
	 *             connector's input or output thread pool
	 */
	public ExecutorService getThreadPool(String name);
}
