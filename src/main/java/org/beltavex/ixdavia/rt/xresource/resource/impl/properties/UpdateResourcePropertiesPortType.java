/*
 * Handles an UpdateResourceProperties request by changing the values of existing resource property
 * elements and answering with an empty SOAP response. updateResourceProperties resolves the target
 * resource through ResourceContext and snapshots its property document. It then reads the Update
 * element through getUpdateProperties and validates every request element before changing any
 * value. After that it writes the new values by local name, notifies a callback if the resource
 * has one, and stores the document if the resource is persistent. Resource lookup problems become
 * ResourceUnknownFault, and other lookup or storage failures become
 * UpdateResourcePropertiesRequestFailedFault.
 */
package org.beltavex.ixdavia.rt.xresource.resource.impl.properties;

import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilderFactory;
import org.beltavex.ixdavia.rt.metaset.utils.MetasetUtil;
import org.beltavex.ixdavia.rt.xresource.faults.InvalidModificationFault;
import org.beltavex.ixdavia.rt.xresource.faults.InvalidResourcePropertyQNameFault;
import org.beltavex.ixdavia.rt.xresource.faults.ResourceUnknownFault;
import org.beltavex.ixdavia.rt.xresource.faults.UnableToModifyResourcePropertyFault;
import org.beltavex.ixdavia.rt.xresource.faults.UpdateResourcePropertiesRequestFailedFault;
import org.beltavex.ixdavia.rt.xresource.resource.IPersistentResource;
import org.beltavex.ixdavia.rt.xresource.resource.IResource;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceWithCallback;
import org.beltavex.ixdavia.rt.xresource.resource.NoSuchResourceException;
import org.beltavex.ixdavia.rt.xresource.resource.ResourceException;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceContext;
import org.beltavex.ixdavia.rt.xresource.util.SOAPUtil;
import org.beltavex.ixdavia.rt.xresource.util.XMLPersistenceUtil;

public class UpdateResourcePropertiesPortType {
	
	public Metaset updateResourceProperties(Metaset request) throws RemoteException,
	ResourceUnknownFault, InvalidModificationFault, UnableToModifyResourcePropertyFault,
	InvalidResourcePropertyQNameFault, UpdateResourcePropertiesRequestFailedFault
	
	{
		
		IResource resource = null;
		ResourceContext ctx = null;

		// The context constructor and getResource can both throw; any exception other than the two
		// resource exceptions is reported as a failed request rather than an unknown resource.
		try
		{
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
			Calendar timestamp = Calendar.getInstance();
			UpdateResourcePropertiesRequestFailedFault fault = new UpdateResourcePropertiesRequestFailedFault(timestamp, "The UpdateResourceProperties request failed for some reason");
			throw fault;
		}
		
		// A lookup that returns null without throwing is treated the same as a missing resource.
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
		// These are only the top-level property elements, so both validation and update match
		// against direct children of the document.
		List elements = rpDocument.getChildrens();
		
		//Find the actual namespace of the resource property document
		String actualnamespace = MetasetUtil.findNsURIofPrefix(rpDocument, rpDocument.getNamespaceURI());
		
		Metaset updateProperties = getUpdateProperties(request);
		List childs = updateProperties.getChildrens();
		
		// All request elements are checked for namespace and name before any value is changed, so a
		// mismatch leaves the document untouched.
		for(Iterator iterator = childs.iterator(); iterator.hasNext(); )
		{
			Metaset ch = (Metaset)iterator.next();
			String namespace = org.beltavex.ixdavia.rt.metaset.utils.MetasetUtil.findNsURIofPrefix(ch, ch.getNamespacePrefix());
			if(!namespace.equals(actualnamespace))
			{
				//ok....so if the namespace of the sent stuff is different then return an error
				Calendar timestamp = Calendar.getInstance();
				InvalidResourcePropertyQNameFault fault = new InvalidResourcePropertyQNameFault(timestamp, "The QName in the request message did not correspond to a resource property element of the WS-Resource referred to in the request message");
				throw fault;
			}
			// An element counts as known when any document child has the same local part. The
			// namespace was checked just above, and nested children are not compared.
			boolean known = false;
			for(int i=0; i<elements.size(); i++){
				if (((Metaset)elements.get(i)).getLocalPart().equals(ch.getLocalPart()))
					known = true;
			}
			if(!known)
			{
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
			
			// Every document child with a matching local part receives the value, so if the
			// document holds two Status elements, one Status update sets both of them.
			for(int i=0; i<elements.size(); i++){
				Metaset element = (Metaset)elements.get(i);
				
				if (element.getLocalPart().equals(child.getLocalPart())){
					element.setValue(child.getValue());
					updateFlag = true;
				}
			}
			// Validation already guaranteed a match for every request element, so this branch
			// fires once per element. An Update carrying three elements notifies the callback
			// three times, each time with the same pre-request snapshot and the document as
			// changed so far.
			if (updateFlag){
				//invoke callback on a successful update to the resource property document
				ctx.getResource().getResourceProperties();
				if( (resource instanceof IResourceWithCallback) && (((IResourceWithCallback)resource).getResourceCallBack()!=null))
					((IResourceWithCallback)resource).getResourceCallBack().updateResourceProperties(old,rpDocument);
			}
		}
		
		
		
		// Storage failures are printed and reported as a failed request.
		if (IPersistentResource.class.isAssignableFrom(resource.getClass())) {
			// The resource ID is the storage key, and the whole changed document is written. The
			// callback has already run by now, so a store failure throws after listeners saw the
			// change.
			Object key = resource.getID();
			XMLPersistenceUtil helper;
			try {
				helper = new XMLPersistenceUtil(resource.getClass());
				helper.store(key, rpDocument);
			} catch (Exception e) {
				e.printStackTrace();
				Calendar timestamp = Calendar.getInstance();
				UpdateResourcePropertiesRequestFailedFault fault = new UpdateResourcePropertiesRequestFailedFault(timestamp, "The UpdateResourceProperties request failed for some reason");
				throw fault;
			}
		}
		
		// The reply carries no data, only an empty UpdateResourcePropertiesResponse element in the
		// WS-ResourceProperties namespace, wrapped in SOAP with this action.
		String action = "http://docs.oasis-open.org/wsrf/rpw-2/UpdateResourceProperties/UpdateResourcePropertiesResponse";
		MetasetBuilder metBuilder = MetasetBuilderFactory.newInstance().newMetsetBuilder();
		Metaset response = metBuilder.newMetaset("http://docs.oasis-open.org/wsrf/rp-2", "UpdateResourcePropertiesResponse", "wsrf-rp");
		Metaset updateResourcePropertyDocumentResponse = SOAPUtil.generateSOAP(action, response);
		return updateResourcePropertyDocumentResponse;
		
	}
	

	/*
	 * Used to get the Update element of the request
	 */
	private static Metaset getUpdateProperties(Metaset message){
		// The filter walks from the message through Body and UpdateResourceProperties to Update,
		// and the caller then reads that element's children as the properties to change.
		Metaset update = (Metaset)message.filter(".\\Body\\UpdateResourceProperties\\Update").car();
		return update;
	}
	
}
