/*
 * Keeps resource instances in a HashMap keyed by instance ID, together with the Class of the
 * resources it holds.
 */
package org.beltavex.ixdavia.rt.xresource.resource;

import java.io.Serializable;
import java.util.HashMap;

/**
 * This class represents a map that holds resource instances with their
 * keys.
 */
public class ResourceMap implements Serializable {

	private HashMap<String, IResource> resourceMap;

	private Class resourceClass;

	public ResourceMap(Class resourceClass) {
		this.resourceClass = resourceClass;
		this.resourceMap = new HashMap<String, IResource>();
	}

	public Class getResourceClass() {
		return resourceClass;
	}

	public void setResourceClass(Class resourceClass) {
		this.resourceClass = resourceClass;
	}

	/**
	 * An existing entry with the same ID is replaced.
	 */
	public void put(String instanceID, IResource resource) {
		resourceMap.put(instanceID, resource);
	}

	/**
	 * Returns null for an unknown ID. Removing an absent ID does nothing.
	 */
	public IResource get(String instanceID) {
		return resourceMap.get(instanceID);
	}

	public void remove(String instanceID) {
		resourceMap.remove(instanceID);
	}

	public int size() {
		return resourceMap.size();
	}

}
