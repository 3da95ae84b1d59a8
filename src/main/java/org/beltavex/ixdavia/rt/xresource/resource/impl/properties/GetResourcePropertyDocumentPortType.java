/*
 * Builds the SOAP reply to a GetResourcePropertyDocument request. The resource named by the
 * request is looked up through ResourceContext, and its stored property document is copied under a
 * new wrapper element. SOAPUtil then wraps the result with the response action. A lookup that
 * throws NoSuchResourceException or ResourceException, or that returns a null resource, becomes
 * ResourceUnknownFault. Any other lookup exception becomes a RemoteException. If the resource
 * carries a callback, it is notified after the reply is built and before it is returned.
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
import org.beltavex.ixdavia.rt.xresource.faults.ResourceUnknownFault;
import org.beltavex.ixdavia.rt.xresource.resource.IResource;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceWithCallback;
import org.beltavex.ixdavia.rt.xresource.resource.NoSuchResourceException;
import org.beltavex.ixdavia.rt.xresource.resource.ResourceException;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceContext;
import org.beltavex.ixdavia.rt.xresource.util.SOAPUtil;

/**
 * GetResourcePropertyDocumentPortType
 */
public class GetResourcePropertyDocumentPortType {
  
  /**
   * Get Resource property (Resource Identifier)
   */
  public Metaset getResourcePropertyDocument(Metaset request) throws RemoteException , ResourceUnknownFault{
    IResource resource = null;
		
    //Contextual resource discovery
    try {
      ResourceContext ctx = new ResourceContext(request);
      resource = ctx.getResource();
    } catch (NoSuchResourceException e) {
      Calendar timestamp = Calendar.getInstance();
      ResourceUnknownFault fault = new ResourceUnknownFault(timestamp, "The resource identified in the message (which follows the implied resource pattern) is not known to the Web service");
      throw fault;
    }catch (ResourceException e) {
      Calendar timestamp = Calendar.getInstance();
      ResourceUnknownFault fault = new ResourceUnknownFault(timestamp, "The resource identified in the message (which follows the implied resource pattern) is not known to the Web service");
      throw fault;
    } catch (Exception e) {
      // Any lookup exception not caught by the two handlers above, including one thrown while
      // constructing ResourceContext, is wrapped in a RemoteException instead of a fault.
      throw new RemoteException("resourceDisoveryFailed",e);
    }
    // A lookup can also finish without an exception yet return null; that case is reported the
    // same way as an unknown resource.
    if(resource==null) {
      Calendar timestamp = Calendar.getInstance();
      ResourceUnknownFault fault = new ResourceUnknownFault(timestamp, "The resource identified in the message (which follows the implied resource pattern) is not known to the Web service");
      throw fault;
    }
		
		
    //Get Resource property document
    Metaset rpDocument = resource.getResourceProperties();

    String action = "http://docs.oasis-open.org/wsrf/rpw-2/GetResourcePropertyDocument/GetResourcePropertyDocumentResponse";
		MetasetBuilder metBuilder = MetasetBuilderFactory.newInstance().newMetsetBuilder();
    Metaset response = metBuilder.newMetaset("http://docs.oasis-open.org/wsrf/rp-2", "GetResourcePropertyDocumentResponse", "wsrf-rp");
    
    // This resolved value serves twice: as the URI declared for the "tns" prefix on the response,
    // and as the namespace of the wrapper element built below.
    String namespace=MetasetUtil.findNsURIofPrefix(rpDocument, rpDocument.getNamespaceURI());
		
		// Adding Attributes
		response.addAttribute(metBuilder.newAttribute(new QName("","tns","xmlns"),namespace));
		
		// Document attributes are copied only when there are at least two of them, and any
		// attribute whose namespace URI equals the resolved namespace is left out. With exactly
		// one attribute, for example, nothing is copied.
		List attributes=rpDocument.getAttributes();
		if (attributes.size()>1){
			Iterator iter=attributes.iterator();
			while (iter.hasNext()){
				Attribute attribute=(Attribute)iter.next();
				if (!attribute.getNamespaceURI().equals(namespace))
					response.addAttribute(attribute);
			}
		}
		
		// The wrapper keeps the document's local name but takes the "tns" prefix, and every child
		// property of the document is attached to it in order.
		Metaset parameter= metBuilder.newMetaset(namespace, rpDocument.getLocalPart(), "tns");
    List properties=rpDocument.getChildrens();
    Iterator iterator=properties.iterator();
    while(iterator.hasNext()){
      Metaset property=(Metaset)iterator.next();
      parameter.addChildren(property);
    }
		response.addChildren(parameter);
		
    Metaset getResourcePropertyDocumentResponse=SOAPUtil.generateSOAP(action,response);
    
    // The callback is optional: only resources implementing IResourceWithCallback that also return
    // a non-null callback are notified.
    if (resource instanceof IResourceWithCallback){
      if (((IResourceWithCallback)resource).getResourceCallBack()!=null){
        ((IResourceWithCallback)resource).getResourceCallBack().getResourcePropertyDocument();
      }
    }
    
    return getResourcePropertyDocumentResponse;
  }

}
