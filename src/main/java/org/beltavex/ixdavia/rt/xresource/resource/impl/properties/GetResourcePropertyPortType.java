/*
 * Answers a GetResourceProperty request with the single property it names. getName reads the
 * "prefix:local" text from the request body and resolves the prefix. The resource is then found
 * through ResourceContext, and its property document's children are scanned for one with the same
 * local name and resolved namespace. The matching value goes into a one-element reply that
 * SOAPUtil wraps. A missing or unresolvable name, or a name with no matching property, raises
 * InvalidResourcePropertyQNameFault. The name is checked before resource lookup, so a bad name
 * never reaches resource discovery.
 */
package org.beltavex.ixdavia.rt.xresource.resource.impl.properties;

import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import javax.xml.namespace.QName;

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
 * GetResourcePropertyPortType
 */
public class GetResourcePropertyPortType {

  /**
   * Get Resource property (Resource Identifier)
   */
  public Metaset getResourceProperty(Metaset request) throws RemoteException, ResourceUnknownFault, InvalidResourcePropertyQNameFault {
    
    //Validating QName
    QName name=getName(request);
    if (name==null) {
      Calendar timestamp = Calendar.getInstance();
      InvalidResourcePropertyQNameFault fault = new InvalidResourcePropertyQNameFault(timestamp,"The QName in the request message did not correspond to a resource property element of the WS-Resource referred to in the request message");
      throw fault;
    }
    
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
      // Lookup exceptions other than the two handled above become a RemoteException rather than a
      // fault.
      throw new RemoteException("resourceDisoveryFailed",e);
    }
		
    if(resource==null) {
      Calendar timestamp = Calendar.getInstance();
      ResourceUnknownFault fault = new ResourceUnknownFault(timestamp, "The resource identified in the message (which follows the implied resource pattern) is not known to the Web service");
      throw fault;
    }
    //Get Resource property document
    String propertyValue=null;
    // The loop does not stop at the first match, so if several children share the requested name,
    // the value of the last one is returned.
    Metaset rpDocument=resource.getResourceProperties();
    List properties=rpDocument.getChildrens();
    Iterator iterator=properties.iterator();
    while (iterator.hasNext()){

	Metaset property=(Metaset)iterator.next();
      // A child matches when its local part equals the requested one and the URI resolved from its
      // namespace equals the URI that getName stored in the QName's prefix field.
      if (property.getLocalPart().equals(name.getLocalPart())&&(MetasetUtil.findNsURIofPrefix(rpDocument,property.getNamespaceURI()).equals(name.getPrefix()))){
        
        //Special case: Current Time ResourceProperty
        if ((name.getLocalPart()).equals(("CurrentTime"))){
          // CurrentTime is never taken from the stored document; it is the server clock at request
          // time, as an XML dateTime in UTC.
          Calendar currentTime= Calendar.getInstance();
          propertyValue = currentTime.toInstant().toString(); 
        }
        else{
          // A matching property whose value is null leaves propertyValue null, and the check below
          // then reports it as an invalid QName rather than returning an empty value.
          propertyValue=property.getValue();
        }
      }
    }
    if (propertyValue==null) {
      Calendar timestamp = Calendar.getInstance();
      InvalidResourcePropertyQNameFault fault = new InvalidResourcePropertyQNameFault(timestamp,"The QName in the request message did not correspond to a resource property element of the WS-Resource referred to in the request message");
      throw fault;
    }

    // Response construction
    String action = "http://docs.oasis-open.org/wsrf/rpw-2/GetResourceProperty/GetResourcePropertyResponse";
    // name.getPrefix() holds the resolved namespace URI, not a prefix, because getName builds the
    // QName that way.
    String namespace;    
    namespace = name.getPrefix();
		
		MetasetBuilder metBuilder = MetasetBuilderFactory.newInstance().newMetsetBuilder();
    Metaset response = metBuilder.newMetaset("http://docs.oasis-open.org/wsrf/rp-2", "GetResourcePropertyResponse", "wsrf-rp");
		// The reply declares xmlns:ns1 for that URI and places one ns1-prefixed element, carrying
		// the property's local name and value, under the response element.
		response.addAttribute(metBuilder.newAttribute(new QName("","ns1","xmlns"),namespace));
		Metaset result=metBuilder.newMetaset(namespace, name.getLocalPart(), "ns1");
		result.setValue(propertyValue);
		response.addChildren(result);
		
    // In this handler the callback runs before the reply is wrapped in SOAP.
    if (resource instanceof IResourceWithCallback){
      if (((IResourceWithCallback)resource).getResourceCallBack()!=null){
        ((IResourceWithCallback)resource).getResourceCallBack().getResourceProperty();
      }
    }
	
    Metaset getResourcePropertyResponse=SOAPUtil.generateSOAP(action,response);

    return getResourcePropertyResponse;
  }
  
  /**
   * Get QName from Request Message.
   */
  public static QName getName(Metaset message){
    QName qname=null;
    // Only the first GetResourceProperty element under Body is read, through car().
    Metaset getResourceProperty=(message.filter(".\\Body\\GetResourceProperty")).car();
    String name=getResourceProperty.getValue();

    if ((name!=null)&&(!(name.equals("")))&&(name.indexOf(":")>=0)){
      // The value is expected as "prefix:local"; a value with no colon yields null.
      String namespace=MetasetUtil.findNsURIofPrefix(getResourceProperty,name.substring(0, name.indexOf(":")));
      // QName's three-argument constructor takes namespace URI, local part and prefix, so this
      // stores an empty namespace URI and puts the resolved URI in the prefix field. For "tns:Foo"
      // the local part is "Foo" and getPrefix() returns the URI bound to "tns". Splitting uses the
      // first colon, so "a:b:c" gives prefix "a" and local part "b:c".
      qname=new QName("",name.substring(name.indexOf(":")+1),namespace);		
    }
    return qname;
  }
  
}
