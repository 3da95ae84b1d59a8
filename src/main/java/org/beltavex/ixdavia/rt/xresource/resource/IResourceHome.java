/*
 * Contract for a per-service registry of resources. Resources are added, found and removed by a
 * key, the key is derived from a request context, and initialize prepares the registry before use.
 */
package org.beltavex.ixdavia.rt.xresource.resource;

/**
 * 基本Home接口
 */

public interface IResourceHome {

	public void add(Object key, IResource resource)
			throws IllegalResourceTypeException;

	public IResource find(Object key) throws ResourceUnknownException,ResourceException;

	public void remove(Object key) throws ResourceUnknownException,
	ResourceException;

	public String getResourceClassName();

	public void setResourceClassName(String className);

	/**
	 * ResourceHome builds this key from the request's ResourceDiambiguator and To headers.
	 */
	public Object extractResourceIdentifier(IResourceContext ctx);

	public int getResourceCount();

	public Object create(String namespace, String fileHeader);

    public void initialize() throws Exception;

}
