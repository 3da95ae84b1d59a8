/*
 * Returns an ICallClient for the static protocol: while it is "HTTP", each call makes a new
 * HttpCallClient, stores it in the shared static field and returns it.
 */
package org.beltavex.ixdavia.rt.xnotification.client;

import org.beltavex.ixdavia.rt.xnotification.client.http.HttpCallClient;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class CallClientFactory {

	private static String protocol = "HTTP";
	private static ICallClient callClient = null;

	public static ICallClient CreatCallClientFactory() {

		if (protocol.equals("HTTP")) {
			HttpCallClient httpCallClient = new HttpCallClient();
			callClient = httpCallClient;

		} 
		return callClient;
	
	}

	public void config(Metaset config) {
		protocol = "HTTP";

	}

}
