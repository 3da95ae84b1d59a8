/*
 * Builds the per-request view a resource operation works with, either from a bare request Metaset
 * or from a container service context. Construction reads the WS-Addressing Action and To headers
 * and derives the service name. It then looks up that service's resource home in WsrfRuntime and
 * initializes the home if needed, so the fields must be extracted before the lookup. getResource
 * asks the home to turn this context into an identifier and finds the resource with it.
 */
package org.beltavex.ixdavia.rt.xresource.resource.impl;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;
import org.beltavex.ixdavia.rt.xresource.persistence.PrevaylerResourceHome;
import org.beltavex.ixdavia.rt.xresource.resource.IResource;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceContext;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceHome;
import org.beltavex.ixdavia.rt.xresource.resource.ResourceException;
import org.beltavex.ixdavia.rt.xresource.resource.WsrfRuntime;

/**
 * 基本Context接口实现. Context提供在Web Service消息处理器和WS-Resource之间关联操作.
 */
public class ResourceContext implements IResourceContext
{
	private static final long serialVersionUID = 1L;

	/**
	 * Null when the context is built from a bare message.
	 */
	private IServiceContext serviceContext;

	private String action;

	private String serviceName;

	private URL serviceURL;

	private Metaset requestMessage;

	private IResourceHome home;

	/**
	 * Here the service name is the last path segment of the To header's URL, so that header has to
	 * be present.
	 */
	public ResourceContext(Metaset message) throws Exception
	{
		if (message == null)
			throw new IllegalArgumentException("NULL MESSAGE");
		requestMessage = message;
		extractFieldsByMessage(message);
		lookupHome();
	}

	/**
	 * Here the service name comes from the service the container context describes, not from the
	 * URL.
	 */
	public ResourceContext(IServiceContext serviceContext) throws Exception
	{
		if (serviceContext == null)
			throw new IllegalArgumentException("NULL SERVICE CONTEXT");
		this.serviceContext = serviceContext;
		requestMessage = serviceContext.getInMessage();
		extractFieldsByContext(this.serviceContext);

		// This runs after field extraction because the home is found by serviceName.
		lookupHome();
	}

	public String getServiceName()
	{
		return serviceName;
	}

	public URL getServiceURL()
	{
		return serviceURL;
	}

	public String getRequestAction()
	{
		return action;
	}

	public IResourceHome getResourceHome()
	{
		return home;
	}

	public Metaset getRequestMessage()
	{
		return requestMessage;
	}

	public void setResponseAction(URI action)
	{
	}

	public void setServiceName(String serviceName)
	{
		this.serviceName = serviceName;
	}

	public void setServiceURL(URL serviceURL)
	{
		this.serviceURL = serviceURL;
	}

	/**
	 * With ResourceHome, the identifier is an EndpointReference built from the request headers,
	 * and find returns null when a non-persistent resource is not registered.
	 */
	public IResource getResource() throws ResourceException
	{
		IResource resource = null;

		IResourceHome home = getResourceHome();

		Object id = home.extractResourceIdentifier(this);

		resource = home.find(id);

		return resource;
	}

	private void extractFieldsByContext(IServiceContext serviceContext)
	{
		action = getAddressingAction(serviceContext);
		serviceURL = getServiceURL(serviceContext);
		serviceName = getServiceName(serviceContext);
	}

	private void extractFieldsByMessage(Metaset message)
	{
		action = getAddressingActionByMessage(message);
		serviceURL = getServiceURL(message);
		serviceName = getServiceName(message);
	}

	private String getAddressingAction(IServiceContext sc)
	{

		Metaset message = sc.getInMessage();

		Metaset actionMetaset = message.filter(".\\Header\\Action").car();
		String action = actionMetaset.getValue();

		return action;

	}

	private String getAddressingActionByMessage(Metaset message)
	{

		Metaset actionMetaset = message.filter(".\\Header\\Action").car();
		String action = actionMetaset.getValue();

		return action;
	}

	private URL getServiceURL(IServiceContext sc)
	{
		Metaset message = sc.getInMessage();

		// Decode To field of the message as the address of the service
		// endpoint
		Metaset toMetaset = message.filter(".\\Header\\To").car();
		// TODO:如果不存在To项,需要给出解决办法，有一些消息可能不存在To项目
		if (toMetaset != null)
		{
			try
			{
				URL serviceURL = new URL(toMetaset.getValue());
				return serviceURL;
			} catch (MalformedURLException e)
			{
				// A To value that is not a valid URL ends construction with a RuntimeException
				// instead of leaving the URL null.
				throw new RuntimeException(
						"The WS-Addressing destination specified in the SOAP header (i.e. wsa:To header element) is not a valid URI.");
			}

		}
		return null;
	}

	private URL getServiceURL(Metaset message)
	{

		Metaset toMetaset = message.filter(".\\Header\\To").car();
		// TODO:如果不存在To项,需要给出解决办法，有一些消息可能不存在To项目
		if (toMetaset != null)
		{
			try
			{
				URL serviceURL = new URL(toMetaset.getValue());
				return serviceURL;
			} catch (MalformedURLException e)
			{
				throw new RuntimeException(
						"The WS-Addressing destination specified in the SOAP header (i.e. wsa:To header element) is not a valid URI.");
			}

		}
		return null;
	}

	private String getServiceName(IServiceContext sc)
	{
		return sc.getXcService().getServiceName();
	}

	private String getServiceName(Metaset message)
	{
		// extractFieldsByMessage sets serviceURL first, so the header is normally parsed only
		// once.
		URL serviceURL = this.serviceURL != null ? this.serviceURL
				: getServiceURL(message);
		// the service name is the last path segment of the service URL
		String service = serviceURL.toString();
		// A URL ending in /services/Counter yields Counter; with no slash, lastIndexOf gives -1
		// and the whole string is returned.
		return service.substring(service.lastIndexOf("/")+1);
	}

	/**
	 * find the resource home which fit the service name
	 * 
	 * @throws Exception
	 */
	private void lookupHome() throws Exception
	{

		WsrfRuntime runtime = WsrfRuntime.getInstance();
		home = runtime.getResourceHome(getServiceName());
		initializeResourceHome();

	}

	/**
	 * Both home types expose isInitialized and initialize. Any other home type, or a null home
	 * when none is registered, is left untouched.
	 */
	private void initializeResourceHome() throws Exception
	{
		if (this.home instanceof ResourceHome)
		{
			ResourceHome homeImpl = (ResourceHome) home;
			if (!homeImpl.isInitialized())
				homeImpl.initialize();
		
		}else if (this.home instanceof PrevaylerResourceHome)
        {
            PrevaylerResourceHome homeImpl = (PrevaylerResourceHome) home;
            if (!homeImpl.isInitialized())
                homeImpl.initialize();
        }

	}
}
