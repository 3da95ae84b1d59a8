/*
 * Concrete consumer whose handleNotification ignores every message; its main method only starts a
 * MiniServer listening on port 8099.
 */
package org.beltavex.ixdavia.rt.xnotification.base.impl;

import org.beltavex.ixdavia.rt.xcontainer.addressing.IEndpointReference;
import org.beltavex.ixdavia.rt.xnotification.client.util.MiniServer;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class CommonNotificationConsumer extends ANotificationConsumer {
	
	public CommonNotificationConsumer(IEndpointReference consumerEPR) {
		super(consumerEPR);
	}

	/**
	 * The body is empty, so notifications delivered here are dropped.
	 */
	public void handleNotification(Metaset notificationMessage) {
		
	}

	public static void main(String[] args) {
		MiniServer miniServer = new MiniServer();
		miniServer.startListen(8099);
	}
}
