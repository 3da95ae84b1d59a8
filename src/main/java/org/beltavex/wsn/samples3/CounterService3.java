/*
 * Handles a create request. It gets the resource home and service URL from the request's context
 * and creates a counter under the next numeric key. It then wraps the returned Keyref in a SOAP
 * envelope whose body holds a CreateCounterResponse with an endpoint reference.
 */
package org.beltavex.wsn.samples3;

import javax.xml.namespace.QName;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilderFactory;
import org.beltavex.ixdavia.rt.xresource.resource.Keyref;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceContext;

public class CounterService3 {

	/**
	 * Static and shared by all instances; each create call takes the current value and then
	 * increments it, so keys run "3001", "3002" and so on.
	 */
	public static int num = 3001;  // next resource key
	
	
	public Metaset createCounter(Metaset request){
		ResourceContext ctx   = null;
		CounterHome3 home = null;
		
		String addr = null;
		Keyref endpoint = null;
		// Failures in the lookup or creation are printed and not rethrown.
		try{
			//需要资源上下文，资源上下文中可以得到需要根据其产生EPR的工具和服务地址。
			ctx =new ResourceContext(request);
			// The cast requires the context's home to be a CounterHome3.
			home = (CounterHome3)ctx.getResourceHome();
			//获取addr
			addr = ctx.getServiceURL().toString();
			//创建资源，得到endpoint
			endpoint = (Keyref)home.create(String.valueOf(num++), addr);
		}catch(Exception e){e.printStackTrace();}
		MetasetBuilder metBuilder = MetasetBuilderFactory.newInstance().newMetasetBuilder();
		Metaset result = metBuilder.newMetaset("CreateCounterResponse");
		result.addAttribute( metBuilder.newAttribute(new QName("", "tns", "xmlns"), "http://samples.example/example/counter"));
		result.addAttribute( metBuilder.newAttribute(new QName("", "wsa", "xmlns"), "http://schemas.xmlsoap.org/ws/2003/03/addressing"));
	    
		// The endpoint reference pairs the Keyref's address with a ReferenceProperties element
		// that carries the key.
		Metaset reference = metBuilder.newMetaset("", "EndpointReference", "wsa");
		Metaset maddress = metBuilder.newMetaset("", "Address", "wsa");
		maddress.setValue(endpoint.getAddress());//此处可扩展为，根据不同的资源类型，选择不同的EPR组织方式。
		reference.addChildren(maddress);
		Metaset mproperty = metBuilder.newMetaset("", "ReferenceProperties", "wsa");
		Metaset mkey = metBuilder.newMetaset("", "resourceKey", "tns");//（some complete name could be specified）
		// For example, key "3001" becomes the text of tns:resourceKey.
		mkey.setValue( endpoint.getKey() );
		mproperty.addChildren(mkey);
		reference.addChildren(mproperty);

		//return val
		result.addChildren(reference);
		
		//封装soap部分
		Metaset env = metBuilder.newMetaset("", "Envelope", "soapenv");
		env.addAttribute( metBuilder.newAttribute(new QName("", "soapenv", "xmlns"), "http://schemas.xmlsoap.org/soap/envelope/"));
		env.addAttribute(metBuilder.newAttribute( new QName("", "xsi", "xmlns"), "http://www.w3.org/2001/XMLSchema-instance"));
		env.addAttribute( metBuilder.newAttribute(new QName("", "xsd", "xmlns"), "http://www.w3.org/2001/XMLSchema"));
		env.addAttribute( metBuilder.newAttribute(new QName("", "soapenc", "xmlns"), "http://schemas.xmlsoap.org/soap/encoding/"));
		// Header stays empty; only Body carries content.
		env.addChildren(metBuilder.newMetaset("", "Header", "soapenv")); // empty
		Metaset body = metBuilder.newMetaset("", "Body", "soapenv");
		// The returned tree is Envelope, then Body, then CreateCounterResponse, then
		// EndpointReference.
		body.addChildren(result);
		env.addChildren(body);
		
		return env;
	}
	
}
