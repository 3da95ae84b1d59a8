/*
 * Builds and initializes a JvmResource, then registers it with the inherited home under a Keyref
 * that carries the same key and the caller's address; if registration throws, the error is printed
 * and the Keyref is still returned.
 */
package org.beltavex.ws.jvmresource;

import org.beltavex.ixdavia.rt.xresource.resource.Keyref;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceHome;

public class JvmResourceHome extends ResourceHome{

	public Object create(String key, String address) {
		JvmResource res=new JvmResource();
		res.init();
		res.setID(key);
		Keyref endpoint = new Keyref();
		endpoint.setKey(key);
		endpoint.setAddress(address);
		try {
			add(endpoint, res);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return endpoint;
	}

}
