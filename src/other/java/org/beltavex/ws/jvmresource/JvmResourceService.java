/*
 * Creates a resource through the home in the request's resource context, then answers with a SOAP
 * envelope whose body holds a WS-Addressing endpoint reference built from the service URL and the
 * resource key.
 */
package org.beltavex.ws.jvmresource;

import javax.xml.namespace.QName;

import org.beltavex.ixdavia.rt.metaset.Metaset;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilderFactory;
import org.beltavex.ixdavia.rt.xresource.resource.Keyref;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceContext;

public class JvmResourceService {
	
	public Metaset createJvmResource(Metaset requestBody){
		
		// One fixed key serves both the create call and the resourceKey element below, so the
		// reply names exactly the key the home was given.
		String key = "9288";
		String address = null;
		Keyref ref=null;
		
		// Exceptions are printed and rethrown, so no reply is built for a resource that was not
		// created.
		try {
			ResourceContext rc = new ResourceContext(requestBody);
			// The cast assumes the context's home is a JvmResourceHome; any other home throws
			// ClassCastException, which the catch wraps.
			JvmResourceHome jvmHome = (JvmResourceHome)rc.getResourceHome();				
			address = rc.getServiceURL().toString();
			ref= (Keyref) jvmHome.create(key, address);					
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
				
		MetasetBuilder metBuilderObj = MetasetBuilderFactory.newInstance().newMetasetBuilder();
		
		Metaset envp = metBuilderObj.newMetaset("soapenv", "Envelope");	
		// QName takes namespace URI, local part, then prefix, so this yields xmlns:soapenv,
		// declaring the prefix the Envelope, Header and Body elements use.
		envp.addAttribute(metBuilderObj.newAttribute(new QName("", "soapenv", "xmlns"), "http://schemas.xmlsoap.org/soap/envelope/"));
		envp.addAttribute(metBuilderObj.newAttribute(new QName("", "xsi", "xmlns"), "http://www.w3.org/2001/XMLSchema-instance"));
		envp.addAttribute(metBuilderObj.newAttribute(new QName("", "xsd", "xmlns"), "http://www.w3.org/2001/XMLSchema"));
		envp.addAttribute(metBuilderObj.newAttribute(new QName("", "soapenc", "xmlns"), "http://schemas.xmlsoap.org/soap/encoding/"));
		// An empty Header is added before Body, keeping SOAP's element order.
		envp.addChildren(metBuilderObj.newMetaset("soapenv", "Header"));
		
		
		Metaset body=metBuilderObj.newMetaset("soapenv", "Body");
		Metaset result=metBuilderObj.newMetaset("CreateJvmResourceResponse");
		Metaset ref1=metBuilderObj.newMetaset("wsa", "EndpointReference");
		Metaset add=metBuilderObj.newMetaset("wsa", "Address");
		add.setValue(address);
		ref1.addChildren(add);
		Metaset peroperty=metBuilderObj.newMetaset("wsa", "ReferenceProperties");
		Metaset resourcekey=metBuilderObj.newMetaset("tns", "resourceKey");
		resourcekey.setValue(key);
		peroperty.addChildren(resourcekey);
		ref1.addChildren(peroperty);
		result.addChildren(ref1);
		body.addChildren(result);
		envp.addChildren(body);
		
		
		return envp;
	}

}
