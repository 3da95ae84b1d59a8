/*
 * Hooks that receive resource create, change and delete events and snapshot requests; create and
 * change each return an object.
 */
package org.beltavex.ixdavia.rt.xresource.resource;

import java.io.IOException;

public interface IResourceTransactionListener {

	public Object createAction(Object resource) throws Exception;

	public Object changeAction(Object oldObject, ResourceProperties newResource) throws Exception;

	public void deleteAction(Object resource);

	public void snapshotAction() throws IOException;
	
}
