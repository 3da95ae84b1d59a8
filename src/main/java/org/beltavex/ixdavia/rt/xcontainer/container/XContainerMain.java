/*
 * Starts the container from the command line and registers a shutdown hook that stops and then
 * destroys it when the JVM exits.
 */
package org.beltavex.ixdavia.rt.xcontainer.container;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.beltavex.ixdavia.rt.xcontainer.framework.lifecycle.LifecycleException;
import org.beltavex.ixdavia.rt.xcontainer.management.ManagementUtil;

public class XContainerMain {

	/**
	 * Static so the anonymous shutdown hook can reach the container.
	 */
	static XContainer xContainer;
	final static Logger logger = LoggerFactory.getLogger(XContainerMain.class);

	public static void main(String[] args) throws Exception {
		xContainer = new XContainer();
		// An initialize failure propagates out of main; a start failure is only printed, and then
		// neither the management registration nor the shutdown hook is set up.
		xContainer.initialize();
		try {
			xContainer.start();
			ManagementUtil.setRuntimeContainer(xContainer);
			// add shutdown hook
			Runtime.getRuntime().addShutdownHook(new Thread() {
				@Override
				public void run() {
					logger.info("XContainer Stoping ... ...");
					// destroy still runs when stop throws a LifecycleException, because that
					// exception is caught here.
					try {
						xContainer.stop();
					} catch (LifecycleException e) {
						e.printStackTrace();
					}
					xContainer.destroy();
				}
			});

		} catch (LifecycleException e) {
			e.printStackTrace();
		}
	}
}
