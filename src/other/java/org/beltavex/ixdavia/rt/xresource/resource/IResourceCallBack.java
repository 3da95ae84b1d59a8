/*
 * Serializable callback contract with ten void methods. Four of them (put, set, insert, update)
 * receive the request's property Metaset and the new values, and the other six take no arguments.
 */
package org.beltavex.ixdavia.rt.xresource.resource;

import java.io.Serializable;

import org.beltavex.ixdavia.rt.xom.Metaset;

public interface IResourceCallBack extends Serializable {

	public void getResourcePropertyDocument();

	public void getResourceProperty();

	public void getMultipleResourceProperties();

	public void queryResourceProperties();

	public void putResourcePropertyDocument(Metaset requestProps,
			Metaset newValues);

	public void setResourceProperties(Metaset requestProps, Metaset newValues);

	public void insertResourceProperties(Metaset requestProps, Metaset newValues);

	public void updateResourceProperties(Metaset requestProps, Metaset newValues);

	public void deleteResourceProperties();

	public void destroyResourceProperty();

}
