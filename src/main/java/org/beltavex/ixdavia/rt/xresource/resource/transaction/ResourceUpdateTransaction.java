/*
 * Stores a preset resource in the prevalent ResourceMap under its own ID, replacing any entry with
 * that ID, and answers Boolean true.
 */
package org.beltavex.ixdavia.rt.xresource.resource.transaction;

import java.util.Date;

import org.beltavex.ixdavia.rt.xresource.resource.IResource;
import org.beltavex.ixdavia.rt.xresource.resource.ResourceMap;
import org.prevayler.TransactionWithQuery;

public class ResourceUpdateTransaction implements TransactionWithQuery {
	private IResource resource;

	public void setResource(IResource resource) {
		this.resource = resource;
	}

	public Object executeAndQuery(Object prevalentSystem, Date executionTime) {
		ResourceMap rps = (ResourceMap) prevalentSystem;
		// Locks on the ResourceCreationTransaction class, the same monitor the creation
		// transaction takes, so puts from updates and creations are serialized against each other.
		synchronized (ResourceCreationTransaction.class) {
			rps.put(resource.getID(), resource);
		}
		return true;
	}

}
