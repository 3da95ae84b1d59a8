/*
 * Creates Counter1 resources and registers each one under a Keyref that pairs its key with the
 * service address, then returns that reference.
 */
package org.beltavex.wsn.samples1;

import org.beltavex.ixdavia.rt.xresource.resource.Keyref;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceHome;

/**
 * Specify the Resource Management
 */
public class CounterHome1 extends ResourceHome {

	public CounterHome1() {
	}

	public Object create(String key, String address) {
		Counter1 counter;

		counter = new Counter1();
		// setID must come before init, because init embeds the key in the topic expression.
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
