package org.beltavex.ixdavia.rt.xresource.resource;

/**
 * Defines a resource which has a remove() method.
 */
public interface IRemoveCallback {

	/**
	 * Removes the resource from its container; failures are reported as ResourceException.
	 */
	public void remove() throws ResourceException;
}
