/*
 * Handles a DeleteResourceProperties request. It resolves the resource from the message, reads a
 * prefixed property name from the ResourceProperty attribute of the Delete element, and checks its
 * namespace against the resource-properties document. It then removes every child whose local name
 * matches. If nothing was removed it faults. Otherwise it notifies any attached callback, stores
 * the document for persistent resources and returns an empty DeleteResourcePropertiesResponse. The
 * removal is made on the object returned by getResourceProperties, and that same object is what
 * gets stored.
 */
package org.beltavex.ixdavia.rt.xresource.resource.impl.properties;

import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.List;

import javax.xml.namespace.QName;

import org.beltavex.ixdavia.rt.xom.Attribute;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilderFactory;
import org.beltavex.ixdavia.rt.metaset.utils.MetasetUtil;
import org.beltavex.ixdavia.rt.xresource.faults.DeleteResourcePropertiesRequestFailedFault;
import org.beltavex.ixdavia.rt.xresource.faults.InvalidModificationFault;
import org.beltavex.ixdavia.rt.xresource.faults.InvalidResourcePropertyQNameFault;
import org.beltavex.ixdavia.rt.xresource.faults.ResourceUnknownFault;
import org.beltavex.ixdavia.rt.xresource.faults.UnableToModifyResourcePropertyFault;
import org.beltavex.ixdavia.rt.xresource.resource.IPersistentResource;
import org.beltavex.ixdavia.rt.xresource.resource.IResource;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceWithCallback;
import org.beltavex.ixdavia.rt.xresource.resource.NoSuchResourceException;
import org.beltavex.ixdavia.rt.xresource.resource.ResourceException;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceContext;
import org.beltavex.ixdavia.rt.xresource.util.SOAPUtil;
import org.beltavex.ixdavia.rt.xresource.util.XMLPersistenceUtil;

/**
 * Resource property implementation for deleting Resource properties
 */
public class DeleteResourcePropertiesPortType 
{
	public DeleteResourcePropertiesPortType()
	{
		
	}
	
	/**
	 * Checks run in a fixed order: resource lookup, then namespace match, then whether any element
	 * was removed. Each one throws before any change is made or any callback runs.
	 */
	public Metaset deleteResourceProperties(Metaset request)throws RemoteException, 
		ResourceUnknownFault,InvalidModificationFault,
		UnableToModifyResourcePropertyFault,InvalidResourcePropertyQNameFault,
		DeleteResourcePropertiesRequestFailedFault
	{
		IResource resource = null;
		ResourceContext ctx = null;
		try
		{
			ctx = new ResourceContext(request);
			resource = ctx.getResource();
		}
		catch(NoSuchResourceException nsre)
		{
			Calendar timestamp = Calendar.getInstance();
			ResourceUnknownFault fault = new ResourceUnknownFault
			 (timestamp, "The resource identified in the message (which follows the implied resource pattern) is not known to the Web service");
			 throw fault;
		}
		catch(ResourceException e)
		{
			// Both NoSuchResourceException and other ResourceExceptions map to
			// ResourceUnknownFault. Only exceptions outside that hierarchy become the
			// request-failed fault.
			Calendar timestamp = Calendar.getInstance();
			ResourceUnknownFault fault = new ResourceUnknownFault
			 (timestamp, "The resource identified in the message (which follows the implied resource pattern) is not known to the Web service");
			 throw fault;
		}
		catch(Exception e)
		{
			Calendar timestamp = Calendar.getInstance();
			DeleteResourcePropertiesRequestFailedFault fault = new DeleteResourcePropertiesRequestFailedFault(timestamp,"One or more components of the DeleteResourceProperties request failed");
			throw fault;
		}	
		
		if(resource == null)
		{
			Calendar timestamp = Calendar.getInstance();
			ResourceUnknownFault fault = new ResourceUnknownFault
			 (timestamp, "The resource identified in the message (which follows the implied resource pattern) is not known to the Web service");
			 throw fault;
		}
		Metaset rpDocument = resource.getResourceProperties();	
		List childs = rpDocument.getChildrens();	
		int originalLength = childs.size();
		// This value is compared with the namespace that getQName resolves from the Delete
		// element's prefix, and both sides are obtained through findNsURIofPrefix.
		String namespace = MetasetUtil.findNsURIofPrefix(rpDocument, rpDocument.getNamespaceURI());	
		QName deletename = getQName(request);
		// Only the namespace is checked here. The local name is checked by whether the loop below
		// removes anything.
		if(!deletename.getNamespaceURI().equals(namespace))
		{
			Calendar timestamp = Calendar.getInstance();
			InvalidResourcePropertyQNameFault fault = new InvalidResourcePropertyQNameFault (timestamp,
					"The QName in the request message did not correspond to a resource property element of the WS-Resource referred to in the request message");
			 throw fault;		
		}
		Metaset child = null;
		// The index steps back after each removal, so when the next element shifts into the
		// removed slot in childs it is still tested. For example, deleting B from [A, B, B] tests
		// index 1 twice.
		for(int i = 0 ; i< childs.size(); i++)
		{
			child = (Metaset)childs.get(i);		
			if(child.getLocalPart().equals(deletename.getLocalPart()))
			{
				rpDocument.removeChildren(child);
				i--;
			}			
		}
		// Success is judged by comparing child counts before and after the loop. A name with the
		// right namespace but no matching element therefore faults here.
		int newLength = rpDocument.getChildrens().size();
		if(newLength == originalLength)
		{
			Calendar timestamp = Calendar.getInstance();
			InvalidResourcePropertyQNameFault fault = new InvalidResourcePropertyQNameFault (timestamp,
					"The QName in the request message did not correspond to a resource property element of the WS-Resource referred to in the request message");
			 throw fault;
		}
		// The callback runs only after at least one element was removed, and only when a callback
		// is attached.
		if (resource instanceof IResourceWithCallback)
		{
			if(((IResourceWithCallback)resource).getResourceCallBack() != null)
			{
				((IResourceWithCallback)resource).getResourceCallBack().deleteResourceProperties();
			}
		}
		// Persistent resources have the updated document written under their ID, through a helper
		// built for the resource's runtime class.
		if(IPersistentResource.class.isAssignableFrom(resource.getClass()))
		{
			Object key = resource.getID();
			try {
				XMLPersistenceUtil helper = new XMLPersistenceUtil(resource.getClass());
				helper.store(key,rpDocument);
			} catch (Exception e) {
			}
		}
		
		String action =
			"http://docs.oasis-open.org/wsrf/rpw-2/DeleteResourceProperties/DeleteResourcePropertiesResponse";
		MetasetBuilder metBuilder = MetasetBuilderFactory.newInstance().newMetsetBuilder();
		Metaset response = metBuilder.newMetaset("http://docs.oasis-open.org/wsrf/rp-2", "DeleteResourcePropertiesResponse", "wsrf-rp");		
		Metaset deleteResourcePropertiesResponse = SOAPUtil.generateSOAP(action,response);
		return deleteResourcePropertiesResponse;
	}

	/**
	 * Reads the first attribute of the Delete element, which must be named ResourceProperty, and
	 * splits its value at the first colon. For example, tns:Size gives prefix tns, resolved
	 * through the Delete element's namespace declarations, and local name Size.
	 */
	private static QName getQName(Metaset message)
	{
		QName qname = null;
		Metaset delete = message.filter(".\\Body\\DeleteResourceProperties\\Delete").car();		
		List attributes = delete.getAttributes();
		Attribute attribute = (Attribute) attributes.iterator().next();
		if(!attribute.getName().equals("ResourceProperty"))
		{
			Calendar timestamp = Calendar.getInstance();
			DeleteResourcePropertiesRequestFailedFault fault = new DeleteResourcePropertiesRequestFailedFault(timestamp,"One or more components of the DeleteResourceProperties request failed");
			throw fault;
		}
		String value = attribute.getValue();
		String namespace = value.substring(0,value.indexOf(":"));
		String name = value.substring(value.indexOf(":") + 1);
		String actualnamespace = MetasetUtil.findNsURIofPrefix(delete, namespace);
		System.out.println(actualnamespace);
		qname = new QName(actualnamespace,name);
		return qname;
	}
       
	public static void main(String[] args)throws Exception 
	{
    }
}
