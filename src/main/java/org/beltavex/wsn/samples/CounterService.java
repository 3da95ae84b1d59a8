/*
 * CounterService handles a create request: it draws a key from a shared counter, gets the
 * CounterHome and service URL from the request context, and has the home create the resource. It
 * then wraps the new endpoint's address and key in a SOAP envelope as an addressing
 * EndpointReference.
 */
package org.beltavex.wsn.samples;

import javax.xml.namespace.QName;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilderFactory;
import org.beltavex.ixdavia.rt.xresource.resource.Keyref;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceContext;

public class CounterService {
	/**
	 * Static, so keys keep counting across all service instances: the first call uses "1234", the
	 * next "1235".
	 */
	public static int num = 1234;
	
	public Metaset createCounter(Metaset reqMet) {
		ResourceContext ctx = null;
		CounterHome home = null;
		String address = null;
		Keyref endpoint = null;
		try {
			ctx = new ResourceContext(reqMet);
			home = (CounterHome) ctx.getResourceHome();
			address = ctx.getServiceURL().toString();
			// num is only incremented if the context, home and URL steps above succeeded; the
			// post-increment passes the old value as the key.
			endpoint = (Keyref) home.create(String.valueOf(num++), address);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		//create the response metaset
		MetasetBuilder metBuilder = MetasetBuilderFactory.newInstance().getMetasetBuilder();
		Metaset result = metBuilder.newMetaset("CreateCounterResponse");
		result.addAttribute(metBuilder.newAttribute(
				new QName("", "tns", "xmlns"),
				"http://ws.beltavex.org/resource/example/counter"));
		result.addAttribute(metBuilder.newAttribute(
				new QName("", "wsa", "xmlns"),
				"http://schemas.xmlsoap.org/ws/2003/03/addressing"));
		// Resulting nesting: Envelope > Body > CreateCounterResponse > EndpointReference >
		// (Address, ReferenceProperties > resourceKey).
		Metaset reference = metBuilder.newMetaset("", "EndpointReference", "wsa");
		Metaset maddress = metBuilder.newMetaset("", "Address", "wsa");
		maddress.setValue(endpoint.getAddress());
		reference.addChildren(maddress);
		Metaset mproperty = metBuilder.newMetaset("", "ReferenceProperties", "wsa");
		Metaset mkey = metBuilder.newMetaset("", "resourceKey", "tns");
		mkey.setValue(endpoint.getKey());
		mproperty.addChildren(mkey);
		reference.addChildren(mproperty);
		result.addChildren(reference);
		// The envelope declares the soapenv prefix used by itself and its Header and Body
		// children; the Header is left empty.
		Metaset env = metBuilder.newMetaset("", "Envelope", "soapenv");
		env.addAttribute(metBuilder.newAttribute(new QName("", "soapenv", "xmlns"), "http://schemas.xmlsoap.org/soap/envelope/"));
		env.addAttribute(metBuilder.newAttribute(new QName("", "xsi", "xmlns"), "http://www.w3.org/2001/XMLSchema-instance"));
		env.addAttribute(metBuilder.newAttribute(new QName("", "xsd", "xmlns"), "http://www.w3.org/2001/XMLSchema"));
		env.addAttribute(metBuilder.newAttribute(new QName("", "soapenc", "xmlns"), "http://schemas.xmlsoap.org/soap/encoding/"));
		env.addChildren(metBuilder.newMetaset("", "Header", "soapenv"));
		Metaset body = metBuilder.newMetaset("", "Body", "soapenv");
		body.addChildren(result);
		env.addChildren(body);
		
		return (env);
	}	

}
