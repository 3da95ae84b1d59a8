/*
 * Handles a create-counter request: it looks up the CounterHome4 from the request's context and
 * creates a counter keyed by the next number. It then wraps the returned address and key in a SOAP
 * envelope whose body holds a CreateCounterResponse carrying a WS-Addressing endpoint reference.
 */
package org.beltavex.wsn.samples4Ball;

import javax.xml.namespace.QName;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilderFactory;
import org.beltavex.ixdavia.rt.xresource.resource.Keyref;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceContext;

public class CounterService4 {

	/**
	 * Public and static, so every instance shares one sequence: the first counter is keyed "4001",
	 * the next "4002".
	 */
	public static int num = 4001;
	
	public Metaset createCounter(Metaset request) {
		ResourceContext ctx = null;
		CounterHome4 home = null;
		String address = null;
		Keyref endpoint = null;
		try {
			ctx = new ResourceContext(request);
			home = (CounterHome4) ctx.getResourceHome();
			address = ctx.getServiceURL().toString();
			// The post-increment passes the current value and then advances it, so an exception on
			// an earlier line of the try block uses up no number.
			endpoint = (Keyref)home.create(String.valueOf(num++), address);
		} catch (Exception e) {
			e.printStackTrace();
		}
		MetasetBuilder metBuilder = MetasetBuilderFactory.newInstance().newMetasetBuilder();
		Metaset result = metBuilder.newMetaset("CreateCounterResponse");
		result.addAttribute(metBuilder.newAttribute(new QName("", "tns", "xmlns"), "http://samples.example/example/counter"));
		result.addAttribute(metBuilder.newAttribute(new QName("", "wsa", "xmlns"), "http://schemas.xmlsoap.org/ws/2003/03/addressing"));
		
		Metaset reference = metBuilder.newMetaset("", "EndpointReference", "wsa");
		Metaset maddress = metBuilder.newMetaset("", "Address", "wsa");
		maddress.setValue(endpoint.getAddress());
		reference.addChildren(maddress);
		// The key is sent as a tns:resourceKey reference property, so a client names this counter
		// by the service address plus this key.
		Metaset mproperty = metBuilder.newMetaset("", "ReferenceProperties", "wsa");
		Metaset mkey = metBuilder.newMetaset("", "resourceKey", "tns");
		mkey.setValue(endpoint.getKey());
		mproperty.addChildren(mkey);
		reference.addChildren(mproperty);
		
		result.addChildren(reference);
		
		// The response goes back as a full envelope, with an empty Header and the
		// CreateCounterResponse as the Body's only child.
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
