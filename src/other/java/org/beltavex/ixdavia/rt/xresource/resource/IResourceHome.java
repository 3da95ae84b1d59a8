/*
 * Contract for a resource home: class names, resource count, extracting an identifier from a
 * request context, initialization, and access to its Prevayler.
 */
package org.beltavex.ixdavia.rt.xresource.resource;

import org.prevayler.Prevayler;

/**
 * This interface should be implemented by resource homes
 */
public interface IResourceHome {

	public String getResourceClassName();

	public void setResourceClassName(String resourceClassName);
	
	public String getResourceHomeClassName();

	public String extractResourceIdentifier(IResourceContext ctx);

	public int getResourceCount();

	public void initialize() throws Exception;

	public Prevayler getPrevayler();
}
