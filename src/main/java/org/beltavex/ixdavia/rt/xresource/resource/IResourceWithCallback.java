/*
 * A resource that can be given an IResourceCallBack and return it.
 */
package org.beltavex.ixdavia.rt.xresource.resource;

public interface IResourceWithCallback extends IResource{

	
	public void addCallback(IResourceCallBack callback);

	public IResourceCallBack getResourceCallBack();
}
