package org.beltavex.ixdavia.rt.xresource.resource;

import org.beltavex.ixdavia.rt.xom.Metaset;

/**
 * This interface should be implemented to provide access to resource properties
 * of the resource
 */
public interface IResourceProperties {

	/**
	 * Access to the properties document of a resource.
	 */
	public void add(ResourceProperty property);

	public void remove(ResourceProperty property);

	/**
	 * Returns the text of the named property, or null if it is absent.
	 */
	public String getProperty(String namevalue);

	public boolean setProperty(String namevalue, String updatevalue);

	/**
	 * Returns the full properties document.
	 */
	public Metaset getdocument();

	public String getUrl();

}
