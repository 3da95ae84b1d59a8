/*
 * Removes the entry for a preset instance ID from the prevalent ResourceMap and always answers
 * Boolean true, whether or not the ID was present.
 */
package org.beltavex.ixdavia.rt.xresource.resource.transaction;

import java.util.Date;

import org.beltavex.ixdavia.rt.xresource.resource.ResourceMap;
import org.prevayler.TransactionWithQuery;

public class ResourceRemoveTransaction implements TransactionWithQuery {
	private String instanceID;

	public void setInstanceID(String instanceID) {
		this.instanceID = instanceID;
	}

	public Object executeAndQuery(Object prevalentSystem, Date executionTime) {
		ResourceMap rps = (ResourceMap) prevalentSystem;
		rps.remove(instanceID);
		return true;
	}
}
