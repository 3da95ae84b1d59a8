/*
 * Builds and initialises a Counter4 for a key, then registers it under a Keyref holding the key
 * and address; a failed add is only printed, and the Keyref is still returned.
 */
package org.beltavex.wsn.samples4Ball;

import org.beltavex.ixdavia.rt.xresource.resource.Keyref;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceHome;

public class CounterHome4 extends ResourceHome {

	public Object create(String key, String address) {
		Counter4 counter = new Counter4();
		counter.setID(key);
		counter.init();
		Keyref endpoint = new Keyref();
		endpoint.setKey(key);
		endpoint.setAddress(address);
		try {
			add(endpoint, counter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return endpoint;
	}
	
}
