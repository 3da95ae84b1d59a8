/*
 * Handles a create-counter request. It looks up the counter home from the request's resource
 * context and creates a counter at the service URL, keyed by the next number from a shared static
 * sequence. It then wraps the returned reference in a SOAP envelope. The body holds a
 * CreateCounterResponse with a WS-Addressing EndpointReference, whose Address is the service URL
 * and whose ReferenceProperties carry the resource key.
 */
package org.beltavex.wsn.samples1;

import javax.xml.namespace.QName;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilderFactory;
import org.beltavex.ixdavia.rt.xresource.resource.Keyref;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceContext;

public class CounterService1 {
	
	/**
	 * This counter is shared by all instances and advanced by post-increment, so the first counter
	 * gets key "1001" and the next gets "1002".
	 */
	public static int num = 1001;
	/**
	 * Returns a counter endpoint
	 * 
	 * @return The response
	 */
	public Metaset createCounter(Metaset request) {
		ResourceContext ctx = null;
		CounterHome1 home = null;
		String address = null;
		Keyref endpoint = null;

		try {
			ctx = new ResourceContext(request);
			// The cast requires the context's resource home to be a CounterHome1.
			home = (CounterHome1)ctx.getResourceHome();
			
			address = ctx.getServiceURL().toString();
			endpoint = (Keyref) home.create(String.valueOf(num++), address);
		} catch (Exception e) {
			e.printStackTrace();
		}

		MetasetBuilder metBuilder = MetasetBuilderFactory.newInstance().getMetasetBuilder();
		Metaset result = metBuilder.newMetaset("CreateCounterResponse");
		result.addAttribute(metBuilder.newAttribute(new QName("", "tns", "xmlns"), "http://ws.beltavex.org/resource/example/counter"));
		result.addAttribute(metBuilder.newAttribute(new QName("", "wsa", "xmlns"), "http://schemas.xmlsoap.org/ws/2003/03/addressing"));
		
		Metaset reference = metBuilder.newMetaset("", "EndpointReference", "wsa");
		Metaset maddress = metBuilder.newMetaset("", "Address", "wsa");
		maddress.setValue(endpoint.getAddress());
		reference.addChildren(maddress);
		
		Metaset mproperty = metBuilder.newMetaset("","ReferenceProperties","wsa");
		Metaset mkey = metBuilder.newMetaset("","resourceKey","tns");
		mkey.setValue(endpoint.getKey());
		mproperty.addChildren(mkey);
		reference.addChildren(mproperty);
		
		result.addChildren(reference);
		
		// The envelope declares the SOAP and schema namespaces and carries an empty Header ahead
		// of the Body.
		Metaset env = metBuilder.newMetaset("", "Envelope", "soapenv");
		env.addAttribute(metBuilder.newAttribute(new QName("", "soapenv", "xmlns"), "http://schemas.xmlsoap.org/soap/envelope/"));
		env.addAttribute(metBuilder.newAttribute(new QName("", "xsi", "xmlns"), "http://www.w3.org/2001/XMLSchema-instance"));
		env.addAttribute(metBuilder.newAttribute(new QName("", "xsd", "xmlns"), "http://www.w3.org/2001/XMLSchema"));
		env.addAttribute(metBuilder.newAttribute(new QName("", "soapenc", "xmlns"), "http://schemas.xmlsoap.org/soap/encoding/"));
		env.addChildren(metBuilder.newMetaset("", "Header", "soapenv"));
		Metaset body = metBuilder.newMetaset("", "Body", "soapenv");
		body.addChildren(result);
		env.addChildren(body);
		return env;
	}
}
