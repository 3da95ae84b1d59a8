/*
 * Holds the inputs for a resource operation: a ResourceHome for creation, an updated resource for
 * update, or an instance ID for get and delete. Each prepare method sets only its own field and
 * nothing here clears the others, so a reused object keeps values from earlier calls.
 */
package org.beltavex.ixdavia.rt.xresource.resource.transaction;

import org.beltavex.ixdavia.rt.xresource.resource.IResource;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceHome;

public abstract class ResourceTransaction {
	private ResourceHome resourceHome;
	private IResource updatedResource;
	private String instanceID;

	public void prepareCreate(ResourceHome resourceHome) {
		this.resourceHome = resourceHome;
	}

	/**
	 * Has the same effect as setUpdatedResource; both write the same field.
	 */
	public void prepareUpate(IResource updatedResource) {
		this.updatedResource = updatedResource;
	}

	public void prepareGetOrDelete(String instanceID) {
		this.instanceID = instanceID;
	}

	public IResource getUpdatedResource() {
		return updatedResource;
	}

	public void setUpdatedResource(IResource updatedResource) {
		this.updatedResource = updatedResource;
	}

	public ResourceHome getResourceHome() {
		return resourceHome;
	}

	public void setResourceHome(ResourceHome resourceHome) {
		this.resourceHome = resourceHome;
	}

	public String getInstanceID() {
		return instanceID;
	}

	public void setInstanceID(String instanceID) {
		this.instanceID = instanceID;
	}

}
