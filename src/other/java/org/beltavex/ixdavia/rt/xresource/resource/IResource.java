package org.beltavex.ixdavia.rt.xresource.resource;

/**
 * A stateful resource with an ID, a service URI and a properties document.
 */
public interface IResource {

	/**
	 * This must be implemented by the derived class. It should return a
	 * Metaset object that has all the resource properties as its children.
	 * 
	 * @return the resource properties
	 */
	public IResourceProperties getResourceProperties();

	public void setResourceProperties(ResourceProperties properties);

	public String getID();

	public String getServiceURI();

	public void setServiceURI(String serviceURI);

	/**
	 * False once the resource is past its termination time.
	 */
	public boolean isEnabled();

}
