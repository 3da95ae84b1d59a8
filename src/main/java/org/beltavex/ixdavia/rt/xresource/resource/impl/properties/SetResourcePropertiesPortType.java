package org.beltavex.ixdavia.rt.xresource.resource.impl.properties;

import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Iterator;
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
import org.beltavex.ixdavia.rt.xresource.faults.SetResourcePropertyRequestFailedFault;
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
 * Handles a SetResourceProperties request: resolves the target resource, applies each Update,
 * Delete and Insert child to its resource property document in request order, stores it if the
 * resource is persistent, fires the callback, and returns an empty SOAP response.
 */
public class SetResourcePropertiesPortType{

	public Metaset setResourceProperties(Metaset request) throws RemoteException,
	ResourceUnknownFault, InvalidModificationFault, UnableToModifyResourcePropertyFault,
	InvalidResourcePropertyQNameFault, SetResourcePropertyRequestFailedFault
	{

		IResource resource = null;
		ResourceContext ctx = null;

		try
		{
			// Building the context is what locates the resource from the request; any failure here
			// ends the call with a fault before the document is touched.
			ctx = new ResourceContext(request);
			resource = ctx.getResource();
		}
		catch(NoSuchResourceException e)
		{
			Calendar timestamp = Calendar.getInstance();
			ResourceUnknownFault fault = new ResourceUnknownFault(timestamp, "The resource identified in the message (which follows the implied resource pattern) is not known to the Web service");
			throw fault;
		}
		catch(ResourceException e)
		{
			Calendar timestamp = Calendar.getInstance();
			ResourceUnknownFault fault = new ResourceUnknownFault(timestamp, "The resource identified in the message (which follows the implied resource pattern) is not known to the Web service");
			throw fault;
		}
		catch(Exception e)
		{
			// Any failure other than a resource lookup failure is reported as a failed request
			// rather than an unknown resource.
			Calendar timestamp = Calendar.getInstance();
			SetResourcePropertyRequestFailedFault fault = new SetResourcePropertyRequestFailedFault(timestamp, "One or more components of the SetResourceProperties request failed");
			throw fault;
		}
		
		// A lookup that returns null without throwing is treated the same as an unknown resource.
		if(resource==null)
		{
			Calendar timestamp = Calendar.getInstance();
			ResourceUnknownFault fault = new ResourceUnknownFault(timestamp, "The resource identified in the message (which follows the implied resource pattern) is not known to the Web service");
			throw fault;
		}
		Metaset rpDocument = resource.getResourceProperties();
		
		Metaset old = null;
		// The clone (deep, without parent) is the "before" snapshot handed to the callback.
old = (Metaset)rpDocument.clone();
		
		//Find the actual namespace of the resource property document
		String namespace = MetasetUtil.findNsURIofPrefix(rpDocument, rpDocument.getNamespaceURI());
		
		Metaset setResourceProperties = getSetResourceProperties(request);
		List childs = setResourceProperties.getChildrens();
		Iterator iter = childs.iterator();
		//TODO:what if they pass more than one of these types inside...clarify
		while(iter.hasNext())
		{
			// Children are applied one after another to the same document, so a fault thrown part
			// way through leaves the earlier changes in place and skips persistence and the
			// callback.
			Metaset child = (Metaset)iter.next();
			if(child.getLocalPart().equals("Update"))
			{
				doUpdate(rpDocument, child, namespace);
			}
			else if(child.getLocalPart().equals("Delete"))
			{
				// The QName is read from the current Delete child.
				QName deletename = getQName(child);
				doDelete(rpDocument, deletename, namespace);
			}
			else if(child.getLocalPart().equals("Insert"))
			{
				doInsert(rpDocument, child, namespace);
			}
		}
		
		// Persistence errors end the call with a fault; the in-memory document stays changed.
		if (IPersistentResource.class.isAssignableFrom(resource.getClass())) {
			Object key = resource.getID();
			XMLPersistenceUtil helper;
			try {
				helper = new XMLPersistenceUtil(resource.getClass());
				helper.store(key, rpDocument);
			} catch (Exception e) {
				e.printStackTrace();
				Calendar timestamp = Calendar.getInstance();
				SetResourcePropertyRequestFailedFault fault = new SetResourcePropertyRequestFailedFault(timestamp, "One or more components of the SetResourceProperties request failed");
				throw fault;
			}
		}
		//invoke callback on a succesful update to resource property document
		
		if( (resource instanceof IResourceWithCallback) && (((IResourceWithCallback)resource).getResourceCallBack()!=null))
			((IResourceWithCallback)resource).getResourceCallBack().setResourceProperties(old, rpDocument);
		


		String action = "http://docs.oasis-open.org/wsrf/rpw-2/SetResourceProperties/SetResourcePropertiesResponse";
		MetasetBuilder metBuilder = MetasetBuilderFactory.newInstance().newMetsetBuilder();
		Metaset response = metBuilder.newMetaset("http://docs.oasis-open.org/wsrf/rp-2", "SetResourcePropertiesResponse", "wsrf-rp");
		Metaset setResourcePropertiesResponse = SOAPUtil.generateSOAP(action, response);
		return setResourcePropertiesResponse;
	}

	

	/*
	 * Used to get the SetResourceProperties element of the request
	 */
	private static Metaset getSetResourceProperties(Metaset message){
		Metaset setResourceProperties = (Metaset)message.filter(".\\Body\\SetResourceProperties").car();
		return setResourceProperties;
	}

	/*
	 * Used to get a Deletable QName from a Delete element of the soap message
	 */
	private static QName getQName(Metaset message){
		QName qname = null;

		Metaset delete = message;
		List attributes = delete.getAttributes();
		Attribute attribute = (Attribute)attributes.iterator().next();
		if(!attribute.getName().equals("ResourceProperty")){
			Calendar timestamp = Calendar.getInstance();
			DeleteResourcePropertiesRequestFailedFault fault = new DeleteResourcePropertiesRequestFailedFault(timestamp, "One or more components of the DeleteResourceProperties request failed");
			throw fault;
		}

		String value = attribute.getValue();
		// The value must contain a colon. With "tns:Size", the prefix is "tns" and the local name
		// is "Size".
		String namespace = value.substring(0,value.indexOf(":"));
		String name = value.substring(value.indexOf(":")+1);
		//resolve the prefix of the attribute value to the actual namespace
		String actualnamespace = org.beltavex.ixdavia.rt.metaset.utils.MetasetUtil.findNsURIofPrefix(delete, namespace);
		System.out.println(actualnamespace);
		qname = new QName(actualnamespace,name);
		return qname;
	}

	/*
	 * Remove the elements matching the qname from the resource property document
	 */
	private static void doDelete(Metaset rpDocument, QName deletename, String actualnamespace){
		List childs = rpDocument.getChildrens();
		
		// The namespace is checked once for the whole delete; after that, children are matched by
		// local name only.
		if(!deletename.getNamespaceURI().equals(actualnamespace)){
			//the namespace of the request differs, so return an error
			Calendar timestamp = Calendar.getInstance();
			InvalidResourcePropertyQNameFault fault = new InvalidResourcePropertyQNameFault(timestamp, "The QName in the request message did not correspond to a resource property element of the WS-Resource referred to in the request message");
			throw fault;
		}
		
		for(int i=0; i<childs.size(); i++){
			Metaset child = (Metaset)childs.get(i);

			
			if(child.getLocalPart().equals(deletename.getLocalPart())){
				rpDocument.removeChildren(child);
				// Stepping the index back after a removal keeps the next child, now shifted into
				// this slot, from being skipped. Every child with the matching local name is
				// removed, including repeats.
				i--;
			}
		}
	}

	/*
	 * Used for updating the resource property document
	 */
	private static void doUpdate(Metaset rpDocument, Metaset update, String actualnamespace){
		List elements = rpDocument.getChildrens();

		// Check that every element to update is in the namespace of the resource property document; nested namespaces are not taken into account
		
		List childs = update.getChildrens();
		for(Iterator iterator =childs.iterator();iterator.hasNext(); )
		{
			Metaset ch = (Metaset)iterator.next();
			String namespace = org.beltavex.ixdavia.rt.metaset.utils.MetasetUtil.findNsURIofPrefix(ch, ch.getNamespacePrefix());
			if(!namespace.equals(actualnamespace))
			{
				//the namespace of the request differs, so return an error
				Calendar timestamp = Calendar.getInstance();
				InvalidResourcePropertyQNameFault fault = new InvalidResourcePropertyQNameFault(timestamp, "The QName in the request message did not correspond to a resource property element of the WS-Resource referred to in the request message");
				throw fault;
			}
		}
		
		
		Iterator iter = childs.iterator();
		boolean updateFlag = false;
		// TODO has nested children stuff to consider. ie we need to compare the nested elements as well. Cannot leave it... 
		while(iter.hasNext()){
			Metaset child = (Metaset)iter.next();
			updateFlag = false;
			
			
			for(int i=0; i<elements.size(); i++){
				Metaset element = (Metaset)elements.get(i);
				if (element.getLocalPart().equals(child.getLocalPart())){
					element.setValue(child.getValue());
					updateFlag = true;
				}
			}
			// A child that matches no existing property faults, but values set for earlier
			// children remain.
			if (!updateFlag){
				//update failed
				Calendar timestamp = Calendar.getInstance();
				InvalidResourcePropertyQNameFault fault = new InvalidResourcePropertyQNameFault(timestamp, "The QName in the request message did not correspond to a resource property element of the WS-Resource referred to in the request message");
				throw fault;

			}

		}
	}
	
	/*
	 * Insert the given elements into the resource property document after checking their namespace
	 */
	private static void doInsert(Metaset rpDocument, Metaset insertProperties, String actualnamespace)
	{
		List childs = insertProperties.getChildrens();
		
		for(Iterator iter = childs.iterator(); iter.hasNext();)
		{
			Metaset child = (Metaset)iter.next();
			String namespace = org.beltavex.ixdavia.rt.metaset.utils.MetasetUtil.findNsURIofPrefix(child, child.getNamespacePrefix());
			if(!namespace.equals(actualnamespace))
			{
				Calendar timestamp = Calendar.getInstance();
				InvalidResourcePropertyQNameFault fault = new InvalidResourcePropertyQNameFault(timestamp, "The QName in the request message did not correspond to a resource property element of the WS-Resource referred to in the request message");
				throw fault;
			}
		}
		
		for(Iterator iter = childs.iterator(); iter.hasNext();)
		{
			Metaset element = (Metaset)iter.next();
			//TODO: the namespace and prefix should be handled
			
			rpDocument.addChildren(element);
		}
		
	}
}
