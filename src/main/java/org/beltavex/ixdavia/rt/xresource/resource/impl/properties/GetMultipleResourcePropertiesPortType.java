/*
 * Handles a GetMultipleResourceProperties request. getNames turns each ResourceProperty element in
 * the body into a QName, with the namespace URI kept in the prefix slot, and the resource is then
 * resolved from the message. For each name, the resource-properties document is scanned for a
 * child with the same local name and namespace. Each match becomes a response element under the
 * ns1 prefix, declared from the first name's namespace, and CurrentTime is answered with the
 * present instant. A name without a match aborts the whole request, and the callback is notified
 * only after every name has matched.
 */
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
import org.beltavex.ixdavia.rt.xresource.faults.InvalidResourcePropertyQNameFault;
import org.beltavex.ixdavia.rt.xresource.faults.ResourceUnknownFault;
import org.beltavex.ixdavia.rt.xresource.resource.IResource;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceWithCallback;
import org.beltavex.ixdavia.rt.xresource.resource.NoSuchResourceException;
import org.beltavex.ixdavia.rt.xresource.resource.ResourceException;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceContext;
import org.beltavex.ixdavia.rt.xresource.util.SOAPUtil;

/**
 * Resource property implementation for getting multiple resource property values
 */
public class GetMultipleResourcePropertiesPortType 
{
		public GetMultipleResourcePropertiesPortType()
		{
			
		}
		
		/**
		 * Names are parsed before the resource is looked up, so a malformed name list faults even
		 * when the resource is unknown.
		 */
		public Metaset getMultipleResourceProperties(Metaset request)throws RemoteException ,
			InvalidResourcePropertyQNameFault,
			ResourceUnknownFault
		{
			if(request == null)
			{
				Calendar timestamp = Calendar.getInstance();
				InvalidResourcePropertyQNameFault fault = new InvalidResourcePropertyQNameFault (timestamp,
						"The QName in the request message did not correspond to a resource property element of the WS-Resource referred to in the request message");
				 throw fault;
			}
			
			QName[] names = getNames(request);
			// A null from getNames is reported with the same QName fault as a null request.
			if(names == null)
			{
				Calendar timestamp = Calendar.getInstance();
				InvalidResourcePropertyQNameFault fault = new InvalidResourcePropertyQNameFault (timestamp,
						"The QName in the request message did not correspond to a resource property element of the WS-Resource referred to in the request message");
				 throw fault;
			}
			IResource resource = null;
			
			try
			{
				ResourceContext ctx = new ResourceContext(request);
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
				Calendar timestamp = Calendar.getInstance();
				ResourceUnknownFault fault = new ResourceUnknownFault
				 (timestamp, "The resource identified in the message (which follows the implied resource pattern) is not known to the Web service");
				 throw fault;
			}
			catch(Exception e)
			{			
			  throw new RemoteException("resourceDisoveryFailed", e);
			}
			if(resource == null)
			{
				Calendar timestamp = Calendar.getInstance();
				throw new ResourceUnknownFault(timestamp, "The resource identified in the message (which follows the implied resource pattern) is not known to the Web service");
			}
			
			
			String action =
				"http://docs.oasis-open.org/wsrf/rpw-2/GetMultipleResourceProperties/GetMultipleResourcePropertiesResponse";
			// The first name's namespace URI, held in its prefix slot, becomes the xmlns:ns1
			// declaration and the namespace of every result element. Results for names in other
			// namespaces are still written under it.
			String namespace = names[0].getPrefix();
			MetasetBuilder metBuilder = MetasetBuilderFactory.newInstance().newMetsetBuilder();
			Metaset response = metBuilder.newMetaset("http://docs.oasis-open.org/wsrf/rp-2", "GetMultipleResourcePropertiesResponse", "wsrf-rp");	
			Attribute attribute = metBuilder.newAttribute(new QName("","ns1","xmlns"),namespace);
			response.addAttribute(attribute);
			Metaset rpDocument = resource.getResourceProperties();	
			
			for(int i =0 ; i < names.length ; i++)
			{
				// The property list is re-read and scanned from the start for each name, and the
				// break stops the scan at the first match.
				List properties = rpDocument.getChildrens();
				Iterator iterator = properties.iterator();
				String propertyValue = null;
				QName name = names[i];
				while(iterator.hasNext())
				{			
					Metaset property = (Metaset)iterator.next();					
					if(property.getLocalPart().equals(name.getLocalPart()))
					{
						// the QName prefix slot carries the namespace URI (see getNames)
						if(MetasetUtil.findNsURIofPrefix(rpDocument, property.getNamespaceURI()).equals(name.getPrefix()))
						{
							// CurrentTime is produced without truncation, so it can carry
							// fractional seconds, such as 2030-01-02T03:04:05.123Z, unlike the
							// stored values returned for other properties.
							if(name.getLocalPart().equals("CurrentTime"))
							{
								Calendar currentTime = Calendar.getInstance();
								propertyValue = currentTime.toInstant().toString();
							}
							else
							     propertyValue = property.getValue();
								// One result element is added for each matched name, in request
								// order, in both the CurrentTime and the stored-value cases.
								Metaset result = metBuilder.newMetaset(namespace, name.getLocalPart(), "ns1");
							result.setValue(propertyValue);
							response.addChildren(result);
							break;
						}							
					}				
				}
				// propertyValue stays null when no child matched, and also when a matched child's
				// stored value is null, so either case raises this fault.
				if(propertyValue == null)
				{
					Calendar timestamp = Calendar.getInstance();
					InvalidResourcePropertyQNameFault fault = new InvalidResourcePropertyQNameFault (timestamp,
							"The QName in the request message did not correspond to a resource property element of the WS-Resource referred to in the request message");
					 throw fault;
				}				
			}
			// The callback is notified once per request, after all names have been resolved.
			if (resource instanceof IResourceWithCallback)
			{
				if(((IResourceWithCallback)resource).getResourceCallBack() != null)
				{
					((IResourceWithCallback)resource).getResourceCallBack().getMultipleResourceProperties();
				}
			}
			
			Metaset getMultipleResourcePropertyDocumentResponse = SOAPUtil.generateSOAP(action,response);
			return getMultipleResourcePropertyDocumentResponse;
		}	
		
		/**
		 * Sizes the array to the number of ResourceProperty elements. Each prefixed value such as
		 * tns:Size becomes QName("", "Size", uri), with uri resolved from tns against the
		 * GetMultipleResourceProperties element. Values that are null or empty are skipped without
		 * advancing i.
		 */
		public static QName[] getNames(Metaset message)
		{			
			Metaset getMultipleResourceProperties = message.filter(".\\Body\\GetMultipleResourceProperties").car();
			Metaset properties = getMultipleResourceProperties.filter(".\\ResourceProperty");
			QName[] qnames = new QName[properties.getChildrens().size()];
			int i = 0;
			while(properties.getChildrens().size() != 0)
			{
		       Metaset property = properties.car();
		       String name = property.getValue();		    
		       if(name != null && name != "")
		       {		    	   		    	   
		    	   String namespace = MetasetUtil.findNsURIofPrefix(getMultipleResourceProperties,name.substring(0,name.indexOf(":")));
					qnames[i] = new QName("",name.substring(name.indexOf(":") + 1),namespace);
					i++;
		       }
		       if (properties.getChildrens().size() <= 0)
				{
					return null;
				}
		       // Each pass removes the element at index 0 from the children list, so the loop ends
		       // once that list is empty.
		       properties.getChildrens().remove(0);
			}			
			return qnames;		
		}		
}
