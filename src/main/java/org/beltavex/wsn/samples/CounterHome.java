/*
 * CounterHome creates a Counter, registers it under a Keyref made from the key and address, and
 * returns that Keyref.
 */
package org.beltavex.wsn.samples;

import org.beltavex.ixdavia.rt.xresource.resource.Keyref;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceHome;

public class CounterHome extends ResourceHome {


	public Object create(String key, String address) {
		Counter res = new Counter();
		res.setID(key);
		res.init();
		Keyref endpoint = new Keyref();
		endpoint.setKey(key);
		endpoint.setAddress(address);
		try {
			// Failures are only printed, so the endpoint is returned even if registration threw.
			add(endpoint, res);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return endpoint;
	}

}
