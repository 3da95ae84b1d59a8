/*
 * Answers management queries about the running container by reading it from ManagementUtil anew on
 * each call, which throws IllegalStateException while no container is set. Object pools are looked
 * up by a name that carries an extra "Object". Connector thread pools are looked up by a name made
 * of the connector name, "Threadpool" and a side. Asking for a deploy scan now interrupts the
 * deploy monitor thread.
 */
package org.beltavex.ixdavia.rt.xcontainer.management;

import java.util.concurrent.ExecutorService;

import org.beltavex.ixdavia.rt.xcontainer.container.XContainer;
import org.beltavex.ixdavia.rt.xcontainer.framework.IConnector;
import org.beltavex.ixdavia.rt.xcontainer.framework.objectpool.IObjectPool;

/**
 * The running container as IContainerManagement.
 */
class ContainerManagement implements IContainerManagement {

	private static final String THREADPOOL = "Threadpool";

	public String getName() {
		return ManagementUtil.getRuntimeContainer().getName();
	}

	public String getDescription() {
		return ManagementUtil.getRuntimeContainer().getDescription();
	}

	public String getXContainerVersion() {
		return ManagementUtil.getRuntimeContainer().getVersion();
	}

	public String getStartupTime() {
		return ManagementUtil.getRuntimeContainer().getStartupTime();
	}

	public String getConfigFileAbsolutePath() {
		return ManagementUtil.getRuntimeContainer().getConfigFileAbsolutePath();
	}

	/**
	 * Wakes the deploy monitor from its sleep; it scans the deploy folder at
	 * once and then sleeps again.
	 */
	public void startDeployServiceNow() {
		// The running container must be an XContainer for this cast. A null monitor thread means
		// there is nothing to wake, so the call does nothing.
		Thread monitor = ((XContainer) ManagementUtil.getRuntimeContainer()).getDeployManager().wsMonitorThread;
		if (monitor != null)
			monitor.interrupt();
	}

	public IObjectPool getObjectPool(String name) {
		// String.replace removes every "Object" in the name, so "transportObjectIn" looks up the
		// pool "transportIn". A name with no matching pool gives null.
		return ManagementUtil.getRuntimeContainer().getObjectPoolMap().get(name.replace("Object", ""));
	}

	public ExecutorService getThreadPool(String name) {
		// Example: "httpThreadpoolIn" finds "Threadpool" at 4, so the connector name is "http" and
		// the side is "In". A name without "Threadpool" returns null.
		int at = name.indexOf(THREADPOOL);
		if (at < 0)
			return null;
		IConnector<?, ?> connector = ManagementUtil.getRuntimeContainer().getConnectorByName(name.substring(0, at));
		if (connector == null)
			return null;
		// The side is what follows "Threadpool", compared without regard to case. Any other side,
		// including an empty one, returns null.
		String side = name.substring(at + THREADPOOL.length());
		if (side.equalsIgnoreCase("In"))
			return connector.getInputThreadpool();
		if (side.equalsIgnoreCase("Out"))
			return connector.getOutputThreadpool();
		return null;
	}
}
