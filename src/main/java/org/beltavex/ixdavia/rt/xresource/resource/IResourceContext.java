package org.beltavex.ixdavia.rt.xresource.resource;

import java.io.Serializable;
import java.net.URI;

import org.beltavex.ixdavia.rt.xom.Metaset;

/**
 * 基本Context接口. Context提供在Web Service消息处理器和WS-Resource之间关联操作.
 */
public interface IResourceContext extends Serializable
{

	/**
	 * Return the action string associated with this request.
	 */
	public String getRequestAction();

	/**
	 * Return the resource if this request is associated with a specific resource
	 */
	public IResource getResource() throws ResourceException;

	/**
	 * Return the resource home associated with this request
	 */
	public IResourceHome getResourceHome();

	/**
	 * Return the service name associated with this request
	 */
	public String getServiceName();

	/**
	 * ResourceHome.extractResourceIdentifier reads the Header/ResourceDiambiguator and Header/To
	 * elements from this message.
	 */
	public Metaset getRequestMessage();

	/**
	 * ResourceContext implements this as a no-op.
	 */
	public void setResponseAction(URI action);

}
