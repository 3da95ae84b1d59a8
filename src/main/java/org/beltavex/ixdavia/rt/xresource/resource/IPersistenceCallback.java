package org.beltavex.ixdavia.rt.xresource.resource;

/**
 * Lets a resource be written to and read back from its container.
 */
public interface IPersistenceCallback {

	/**
	 * Stores the resource in the container.
	 */
	public void store() throws ResourceException;

	/**
	 * Loads the resource from the container.
	 */
	public void load(Object key) throws ResourceException, NoSuchResourceException, InvalidResourceKeyException;
}
