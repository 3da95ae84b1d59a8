/*
 * Handles a create request by getting the resource home from the request's context, creating a
 * resource under a fixed key at the service URL, and replying with a WS-Addressing endpoint
 * reference. The reply nests Address and a ReferenceProperties element holding resourceKey inside
 * EndpointReference, so a client can send the key back to reach the same resource.
 */
package org.beltavex.ws.jvmresource;

import javax.xml.namespace.QName;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilderFactory;
import org.beltavex.ixdavia.rt.xresource.resource.Keyref;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceContext;

public class JvmResourceService {
	public Metaset createJvmResource(Metaset request) {
		// Every call uses this same key, so repeated calls create resources under one key.
		String key = "9288";
		String address=null;
		Keyref endpoint = null;

		try{
			// get resource context
			ResourceContext ctx=new ResourceContext(request);
			JvmResourceHome home=(JvmResourceHome)(Object)ctx.getResourceHome();
			address=ctx.getServiceURL().toString();
			endpoint=(Keyref)home.create(key,address);
		}catch(Exception e){
			e.printStackTrace();
		}

		MetasetBuilder metBuilder=MetasetBuilderFactory.newInstance().getMetasetBuilder();
		Metaset result=metBuilder.newMetaset("CreateJvmResourceResponse");
		result.addAttribute(metBuilder.newAttribute(
				new QName("","wsa","xmlns"), "http://schemas.xmlsoap.org/ws/2004/08/addressing"));

		Metaset reference=metBuilder.newMetaset("http://schemas.xmlsoap.org/ws/2004/08/addressing",
				"EndpointReference","wsa");
		Metaset maddress=metBuilder.newMetaset("http://schemas.xmlsoap.org/ws/2004/08/addressing",
				"Address","wsa");
		// endpoint is set only when the try block succeeds; after a failure there it is still null
		// here.
		maddress.setValue(endpoint.getAddress());
		reference.addChildren(maddress);
		Metaset mproperty=metBuilder.newMetaset("http://schemas.xmlsoap.org/ws/2004/08/addressing",
				"ReferenceProperties","wsa");
		Metaset mkey=metBuilder.newMetaset("http://ws.beltavex.org/resource/example/JvmResourceService",
				"resourceKey","tns");
		mkey.setValue(key);
		mkey.addAttribute(metBuilder.newAttribute(
				new QName("","tns","xmlns"), 
				"http://ws.beltavex.org/resource/example/JvmResourceService"));
		mproperty.addChildren(mkey);
		reference.addChildren(mproperty);
		result.addChildren(reference);
		return result;
	}

}
