package org.beltavex.ixdavia.rt.xcontainer.management;

import org.beltavex.ixdavia.rt.xcontainer.framework.IRuntimeContainer;

/**
 * Holds the running container for the management of it.
 */
public class ManagementUtil {

	private static IRuntimeContainer runtimeContainer;

	public static void setRuntimeContainer(IRuntimeContainer container) {
		runtimeContainer = container;
	}
}
