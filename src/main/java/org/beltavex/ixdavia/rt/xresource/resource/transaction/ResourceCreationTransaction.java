/*
 * Creates a new resource inside the prevalent ResourceMap. The map supplies the class to
 * instantiate, and the new object is stored under its own ID and returned as the query result.
 */
package org.beltavex.ixdavia.rt.xresource.resource.transaction;

import java.util.Date;

import org.beltavex.ixdavia.rt.xresource.resource.IResource;
import org.beltavex.ixdavia.rt.xresource.resource.ResourceMap;
import org.prevayler.TransactionWithQuery;

public class ResourceCreationTransaction implements TransactionWithQuery {

	public Object executeAndQuery(Object prevalentSystem, Date executionTime)
			throws Exception {
		ResourceMap rps = (ResourceMap) prevalentSystem;
		Class resourceClass = rps.getResourceClass();
		IResource resource = null;
		try {
			// Uses the public no-argument constructor of whatever class the map reports.
			resource = (IResource) resourceClass.newInstance();
		} catch (Exception e) {
		}
		synchronized (ResourceCreationTransaction.class) {
			rps.put(resource.getID(), resource);
		}
		return resource;
	}
}
