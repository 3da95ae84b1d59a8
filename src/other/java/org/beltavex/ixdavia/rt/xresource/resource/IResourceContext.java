/*
 * Serializable view of a single request: its action, message and service name, the addressed
 * resource and its home, and a setter for the response action.
 */
package org.beltavex.ixdavia.rt.xresource.resource;

import java.io.Serializable;
import java.net.URI;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xresource.faults.ResourceUnknownFault;

public interface IResourceContext extends Serializable {
	public String getRequestAction();

	public IResource getResource() throws ResourceUnknownFault;

	public IResourceHome getResourceHome();

	public String getServiceName();

	public Metaset getRequestMessage();

	public void setResponseAction(URI responseAction);
}
