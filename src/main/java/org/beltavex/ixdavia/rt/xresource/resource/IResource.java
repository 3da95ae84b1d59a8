package org.beltavex.ixdavia.rt.xresource.resource;

import java.io.Serializable;

/**
 * Serializable, so every implementation and the state it holds must be serializable too.
 */
public interface IResource extends Serializable {

	/**
	 * The ID is an arbitrary Object; it should match the key the home stores this resource under.
	 */
	public void setID(Object value);
	public Object getID();
	
	/**
	 * Called when the resource is created.
	 */
	public void init();

	/**
	 * Called when the resource is destroyed.
	 */
	public void destroy();

	/**
	 * Returns the Resource Properties document associated with this resource.
	 */
	public ResourceProperties getResourceProperties();

	/**
	 * Sets the Resource Properties document associated with this resource.
	 */
	public void setResourceProperties(ResourceProperties document);
}
