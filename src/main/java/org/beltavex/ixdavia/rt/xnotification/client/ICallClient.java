/*
 * Contract for sending a Metaset message to an endpoint, named by URL or string, with or without a
 * Metaset reply.
 */
package org.beltavex.ixdavia.rt.xnotification.client;

import java.net.URL;

import org.beltavex.ixdavia.rt.xom.Metaset;

public interface ICallClient {
	public Metaset call(URL endPoint, Metaset callMessage);

	public Metaset call(String endPoint, Metaset callMessage);

	public void callWithoutResponse(String str, Metaset m);
}
