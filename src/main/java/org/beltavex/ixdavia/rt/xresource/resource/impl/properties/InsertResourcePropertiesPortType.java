/*
 * Handles InsertResourceProperties. It finds the target resource and checks that every element
 * under the request's Insert element belongs to the resource property document's namespace. It
 * then appends them all to the live document and notifies an optional callback with a copy taken
 * beforehand. Persistent resources are stored, and an empty response wrapped by SOAPUtil is
 * returned. Validation is a separate pass before any element is added, so a rejected request
 * leaves the document untouched.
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
import org.beltavex.ixdavia.rt.xresource.faults.InsertResourcePropertiesRequestFailedFault;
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
 * InsertResourcePropertiesPortType
 */
public class InsertResourcePropertiesPortType {

  /**
   * Update Resource property (Resource Identifier, resource property fragment)
   */
  public Metaset insertResourceProperties(Metaset request) throws RemoteException, ResourceUnknownFault,InvalidModificationFault,UnableToModifyResourcePropertyFault,InsertResourcePropertiesRequestFailedFault {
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
      Calendar timestamp = Calendar.getInstance();
      // Unlike the read handlers, unexpected lookup exceptions here become
      // InsertResourcePropertiesRequestFailedFault rather than RemoteException.
      InsertResourcePropertiesRequestFailedFault fault = new InsertResourcePropertiesRequestFailedFault(timestamp,"The InsertResourceProperties request failed for some reason");
      throw fault;
    }
    if(resource==null) {
      Calendar timestamp = Calendar.getInstance();
      ResourceUnknownFault fault = new ResourceUnknownFault(timestamp, "The resource identified in the message (which follows the implied resource pattern) is not known to the Web service");
      throw fault;
    }
    String action = "http://docs.oasis-open.org/wsrf/rpw-2/InsertResourceProperties/InsertResourcePropertiesResponse";
    //Get Resource property document
    Metaset rpDocument = resource.getResourceProperties();
    Metaset old=null;
    // The clone (deep, without parent) is the "before" snapshot handed to the callback.
    old = (Metaset) rpDocument.clone();
    
    // Resolved once here; each inserted child's namespace is compared against this value.
    String actualnamespace=MetasetUtil.findNsURIofPrefix(rpDocument,rpDocument.getNamespaceURI());
    
    //Get insert property document
    Metaset insertProperties=getInsertProperties(request);

    
    // A request whose body has no Insert element ends here with a request-failed fault.
    if(insertProperties==null) {
      Calendar timestamp = Calendar.getInstance();
      InsertResourcePropertiesRequestFailedFault fault = new InsertResourcePropertiesRequestFailedFault(timestamp,"The InsertResourceProperties request failed for some reason");
      throw fault;
    }
    
    List childs=insertProperties.getChildrens();
    Iterator iter = childs.iterator();
    String namespace;

    // Every inserted property must belong to the document's namespace
    while (iter.hasNext()) {
      Metaset child = (Metaset)iter.next();
      namespace = MetasetUtil.findNsURIofPrefix(child,child.getNamespacePrefix());
      // One mismatching child rejects the whole request with InvalidResourcePropertyQNameFault,
      // even if the others are valid. An Insert element with no children passes this check and
      // adds nothing.
      if (!namespace.equals(actualnamespace)){
        Calendar timestamp = Calendar.getInstance();
        InvalidResourcePropertyQNameFault fault = new InvalidResourcePropertyQNameFault(timestamp,"The QName in the request message did not correspond to a resource property element of the WS-Resource referred to in the request message");
        throw fault;
      }
    }
    
    //Add inserted property document
    Iterator iterator = childs.iterator();
    while (iterator.hasNext()) {
      Metaset element = (Metaset)iterator.next();
      
      // Elements are appended in request order to the document object obtained from the resource
      // itself; no separate set call is made to install the change.
      rpDocument.addChildren(element);
    }
    
    // The callback runs before persistence, so it has already been notified if the store below
    // then fails.
    if (resource instanceof IResourceWithCallback){
      if (((IResourceWithCallback)resource).getResourceCallBack()!=null){
        ((IResourceWithCallback)resource).getResourceCallBack().insertResourceProperties(old,rpDocument);;
      }
    }

    // Only persistent resources are stored; a store failure is printed and the request fails.
    if(IPersistentResource.class.isAssignableFrom(resource.getClass())){
      // The resource ID is the storage key, and an XMLPersistenceUtil is created per request for
      // the resource's class. A storage exception is printed and reported as a request-failed
      // fault, while the in-memory document keeps the inserted elements.
      Object key = resource.getID();
      try {
        XMLPersistenceUtil helper = new XMLPersistenceUtil(resource.getClass());
        helper.store(key, rpDocument);
      } catch (Exception e) {
        e.printStackTrace();
        Calendar timestamp = Calendar.getInstance();
        InsertResourcePropertiesRequestFailedFault fault = new InsertResourcePropertiesRequestFailedFault(timestamp,"The InsertResourceProperties request failed for some reason");
        throw fault;
      }
    }
    
    
    // Response construction
    MetasetBuilder metBuilder = MetasetBuilderFactory.newInstance().newMetsetBuilder();
    // The response element carries no children or value.
    Metaset response = metBuilder.newMetaset("http://docs.oasis-open.org/wsrf/rp-2", "InsertResourcePropertiesResponse", "wsrf-rp");
    Metaset insertResourcePropertyDocumentResponse=SOAPUtil.generateSOAP(action,response);
    return insertResourcePropertyDocumentResponse;
  }

  /**
   * Get Insert Resource Property document from the Request Message.
   */
  private static Metaset getInsertProperties(Metaset message){
    // Takes the first Insert element under Body/InsertResourceProperties; the caller treats a null
    // result as a failed request.
    Metaset insert=(message.filter(".\\Body\\InsertResourceProperties\\Insert")).car();
    
    return insert;
  }
}
