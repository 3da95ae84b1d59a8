/*
 * Keeps persistent resources in an in-memory map keyed by ID, where they can be added, replaced,
 * removed, fetched and counted. createResource builds a resource from a class name and stores it
 * under a newly generated ID.
 */
package org.beltavex.ixdavia.rt.xresource.persistence;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.beltavex.ixdavia.rt.xresource.resource.IPersistentResource;
import org.beltavex.ixdavia.rt.xresource.util.IdentityUtil;

public class PersistenceResourceHome implements Serializable {
	private String serviceName;
	private Map resources = new HashMap();

	public PersistenceResourceHome(String serviceName) {
		this.serviceName = serviceName;
	}

	public void addResource(IPersistentResource resource) {
		// An existing entry with the same ID is overwritten silently.
		this.resources.put(resource.getID(), resource);
	}

	public void removeResource(Object id) {
		// An ID that is absent, or mapped to null, counts as not found and throws.
		if (this.resources.get(id) != null) {
			this.resources.remove(id);
		} else {
			throw new RuntimeException("The resource can not found!");
		}
	}

	public void changeResource(Object id, IPersistentResource resource) {
		if (this.resources.get(id) != null) {
			// Stores under the given id, not resource.getID(), so the two can differ.
			this.resources.put(id, resource);
		} else {
			throw new RuntimeException("The resource can not found!");
		}
	}

	public IPersistentResource getResource(Object id) {
		if (this.resources.get(id) == null) {
			throw new RuntimeException("The resource can not found!");
		}
		return (IPersistentResource) this.resources.get(id);
	}

	public int getSize() {
		return this.resources.size();
	}

	public Object createResource(String resourceName) {
		IPersistentResource resource = null;
		Object key = null;
		try {
			Class resourceClass = Class.forName(resourceName);
			// The named class needs an accessible no-argument constructor and must implement
			// IPersistentResource.
			resource = (IPersistentResource) resourceClass.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		key = IdentityUtil.generateID();
		// init runs before setID, so the new ID is not yet set during init.
		resource.init();
		resource.setID(key);

		this.resources.put(key, resource);

		return key;
	}
}
