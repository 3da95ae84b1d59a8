/*
 * Contract for an endpoint reference: a settable address and key, plus conversion to a Metaset.
 */
package org.beltavex.ixdavia.rt.xresource.addressing;

import org.beltavex.ixdavia.rt.xom.Metaset;

public interface IEndpointReference {
	
	public abstract String getAddress();
	public abstract String getKey();
	public abstract String setAddress(String address);
	public abstract String setKey(String key);
	public abstract Metaset toMetaset();

}
