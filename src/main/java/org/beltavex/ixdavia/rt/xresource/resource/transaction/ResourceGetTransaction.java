/*
 * Looks up one resource in the prevalent ResourceMap by an instance ID set beforehand, and returns
 * it, or null when the map has no entry for that ID.
 */
package org.beltavex.ixdavia.rt.xresource.resource.transaction;

import java.util.Date;

import org.beltavex.ixdavia.rt.xresource.resource.IResource;
import org.beltavex.ixdavia.rt.xresource.resource.ResourceMap;
import org.prevayler.TransactionWithQuery;

public class ResourceGetTransaction implements TransactionWithQuery {
	/**
	 * This is the lookup key for executeAndQuery, so it has to be set through setInstanceID before
	 * the transaction is executed.
	 */
	private String instanceID;

	public void setInstanceID(String instanceID) {
		this.instanceID = instanceID;
	}

	public Object executeAndQuery(Object prevalentSystem, Date executionTime) {
		ResourceMap rps = (ResourceMap) prevalentSystem;
		IResource resource = null;
		synchronized (ResourceGetTransaction.class) {
			Object obj = rps.get(instanceID);
			resource = obj == null ? null : (IResource) obj;
		}
		return resource;
	}
}
