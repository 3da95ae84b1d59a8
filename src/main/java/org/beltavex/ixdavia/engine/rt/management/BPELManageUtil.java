/*
 * Static holder for the engine's BPEL adapter and container environment, shared across the
 * process; both getters return null until their setters run, and StoreUtil reads the adapter to
 * reach the database and deployment registry.
 */
package org.beltavex.ixdavia.engine.rt.management;

import org.beltavex.ixdavia.engine.rt.adapter.BPELAdapter;
import org.beltavex.ixdavia.rt.xcontainer.framework.IContainerEnvironment;

public class BPELManageUtil {
	private static BPELAdapter bpelProcessor;
	private static IContainerEnvironment containerEnv;

	public static BPELAdapter getBpelProcessor() {
		return bpelProcessor;
	}

	public static void setBpelProcessor(BPELAdapter bpelProcessor) {
		BPELManageUtil.bpelProcessor = bpelProcessor;
	}

	public static IContainerEnvironment getContainerEnvironment() {
		return containerEnv;
	}

	public static void setContainerEnvironment(IContainerEnvironment containerEnv) {
		BPELManageUtil.containerEnv = containerEnv;
	}
}
