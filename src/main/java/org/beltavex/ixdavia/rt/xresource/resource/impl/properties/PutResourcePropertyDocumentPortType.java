/*
 * Handles PutResourcePropertyDocument. It finds the resource and builds a replacement
 * ResourceProperties from the first child of the request's PutResourcePropertyDocument element.
 * The replacement is installed only if its root has the same local name and resolved namespace as
 * the current document. Afterwards an optional callback receives the prior copy and the new
 * document, persistent resources are stored, and an empty response is wrapped by SOAPUtil. A root
 * mismatch gives UnableToPutResourcePropertyDocumentFault, and a store failure gives
 * RemoteException.
 */
package org.beltavex.ixdavia.rt.xresource.resource.impl.properties;

import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.beltavex.ixdavia.rt.xom.Attribute;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilderFactory;
import org.beltavex.ixdavia.rt.metaset.utils.MetasetUtil;
import org.beltavex.ixdavia.rt.xresource.faults.ResourceUnknownFault;
import org.beltavex.ixdavia.rt.xresource.faults.UnableToPutResourcePropertyDocumentFault;
import org.beltavex.ixdavia.rt.xresource.resource.IPersistentResource;
import org.beltavex.ixdavia.rt.xresource.resource.IResource;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceWithCallback;
import org.beltavex.ixdavia.rt.xresource.resource.NoSuchResourceException;
import org.beltavex.ixdavia.rt.xresource.resource.ResourceException;
import org.beltavex.ixdavia.rt.xresource.resource.ResourceProperties;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceContext;
import org.beltavex.ixdavia.rt.xresource.util.SOAPUtil;
import org.beltavex.ixdavia.rt.xresource.util.XMLPersistenceUtil;

/**
 * PutResourcePropertyDocumentPortType
 */
public class PutResourcePropertyDocumentPortType {
  
  /**
   * Update Resource property (Resource Identifier, resource property document)
   */
  public Metaset putResourcePropertyDocument(Metaset request) throws RemoteException, ResourceUnknownFault,UnableToPutResourcePropertyDocumentFault {
    IResource resource = null;
    ResourceContext ctx = null;
    
    //Contextual resource discovery
    try {
      
      ctx = new ResourceContext(request);
      resource = ctx.getResource();
    } catch (NoSuchResourceException e) {
      Calendar timestamp = Calendar.getInstance();
      ResourceUnknownFault fault = new ResourceUnknownFault(timestamp, "The resource identified in the message (which follows the implied resource pattern) is not known to the Web service");
      throw fault;
    } catch (ResourceException e) {
      Calendar timestamp = Calendar.getInstance();
      ResourceUnknownFault fault = new ResourceUnknownFault(timestamp, "The resource identified in the message (which follows the implied resource pattern) is not known to the Web service");
      throw fault;
    } catch (Exception e) {
      throw new RemoteException("resourceDisoveryFailed", e);
    }
    if(resource==null) {
      Calendar timestamp = Calendar.getInstance();
      ResourceUnknownFault fault = new ResourceUnknownFault(timestamp, "The resource identified in the message (which follows the implied resource pattern) is not known to the Web service");
      throw fault;
    }
    
    
    //Get old Resource property document
    ResourceProperties rpDocument = resource.getResourceProperties();
    // The snapshot is taken before setResourceProperties so the callback can be given both the old
    // and the new documents.
    Metaset old=null;
    // The clone (deep, without parent) is the "before" snapshot handed to the callback.
    old = (Metaset) rpDocument.clone();
    
    //Get replacement resource property document
    ResourceProperties replaceDocument=getResourcePropertyDocument(request);
    
    //Set referenced resource property document
    if(rpDocument.getLocalPart().equals(replaceDocument.getLocalPart())&&
        MetasetUtil.findNsURIofPrefix(rpDocument,rpDocument.getNamespaceURI()).equals(MetasetUtil.findNsURIofPrefix(replaceDocument,replaceDocument.getNamespaceURI()))) {
      // The whole document is swapped, so properties absent from the replacement are no longer
      // part of the resource.
      resource.setResourceProperties(replaceDocument);
    } else {
      Calendar timestamp = Calendar.getInstance();
      UnableToPutResourcePropertyDocumentFault fault = new UnableToPutResourcePropertyDocumentFault(timestamp, "The root element of the replacement document is not the one of the resource property document");
      throw fault;
    }
    // The callback and the store both read the document back through getResourceProperties, so
    // they see what setResourceProperties installed.
    if (resource instanceof IResourceWithCallback){
      if (((IResourceWithCallback)resource).getResourceCallBack()!=null){
        ((IResourceWithCallback)resource).getResourceCallBack().putResourcePropertyDocument(old,resource.getResourceProperties());
      }
    }
    
    // Store failures are reported to the client as a RemoteException.
    if(IPersistentResource.class.isAssignableFrom(resource.getClass())){
      // Unlike insertResourceProperties, a store failure here is raised as RemoteException, after
      // the document was replaced and the callback notified.
      Object key = resource.getID();
      try {
        XMLPersistenceUtil helper = new XMLPersistenceUtil(resource.getClass());
        helper.store(key, resource.getResourceProperties());
      } catch (Exception e) {
        throw new RemoteException("resourceStoreFailed", e);
      }
    }
    
    // Response construction
    String action = "http://docs.oasis-open.org/wsrf/rpw-2/PutResourcePropertyDocument/PutResourcePropertyDocumentResponse";
		MetasetBuilder metBuilder = MetasetBuilderFactory.newInstance().newMetsetBuilder();
    Metaset response = metBuilder.newMetaset("http://docs.oasis-open.org/wsrf/rp-2", "PutResourcePropertyDocumentResponse", "wsrf-rp");
    Metaset getResourcePropertyDocumentResponse=SOAPUtil.generateSOAP(action,response);

    return getResourcePropertyDocumentResponse;
  }
  
  /**
   * Get Resource property document from the Request Message.
   */
  private ResourceProperties getResourcePropertyDocument(Metaset message){
    // Only the first PutResourcePropertyDocument element and its first child are used, and further
    // children are ignored. With no child at all, get(0) throws IndexOutOfBoundsException.
    Metaset putResourcePropertyDocument=message.filter(".\\Body\\PutResourcePropertyDocument").car();
    List rpDocumentList=putResourcePropertyDocument.getChildrens();
    Metaset properties=(Metaset)rpDocumentList.get(0);
    System.out.println(properties.toDocument()); 
    // A new ResourceProperties is built with the same QName, and the source element's attributes
    // and child elements are added to it in order. The result can then be compared and installed
    // like the stored document.
    ResourceProperties rpDocument = new ResourceProperties(properties.getQName());

    // add attributes
    List attributes = properties.getAttributes();
    Iterator iterator = attributes.iterator();
    while(iterator.hasNext()){
      Attribute attribute = (Attribute)iterator.next();
      rpDocument.addAttribute(attribute);
    }
    
    // add elements
    List elements= properties.getChildrens();
    Iterator iter = elements.iterator();
    while(iter.hasNext()){
      Metaset element= (Metaset)iter.next();
      rpDocument.addChildren(element);
    }
    return rpDocument;
  }
}
