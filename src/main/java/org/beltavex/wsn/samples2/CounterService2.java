/*
 * Handles a create-counter request: it finds the CounterHome2 through the request's resource
 * context, creates a counter under the next numeric key, and returns a SOAP envelope whose body
 * holds the new resource's endpoint reference.
 */
package org.beltavex.wsn.samples2;

import javax.xml.namespace.QName;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilderFactory;
import org.beltavex.ixdavia.rt.xresource.resource.Keyref;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceContext;

public class CounterService2 {

	
	/**
	 * Shared by every instance of the service, so keys run in sequence across all calls.
	 */
	public static int num=2001;
	
	public Metaset createCounter(Metaset request){
		 ResourceContext ctx=null;
		 CounterHome2 home=null;
		 String address=null;
		 Keyref epr=null;
		  try {
		   ctx=new ResourceContext(request);
		   home=(CounterHome2)ctx.getResourceHome();
		   address=ctx.getServiceURL().toString();
		   // Post-increment uses the current value first: the first call creates key "2001" and
		   // leaves num at 2002.
		   epr=(Keyref)home.create(String.valueOf(num++), address);
		   
		  } catch (Exception e) {
		   e.printStackTrace();
		  }    
		  
		  MetasetBuilder metBuilder = MetasetBuilderFactory.newInstance()
		          .newMetasetBuilder();

		      Metaset result = metBuilder.newMetaset("CreateCounterResponse");

		      result.addAttribute(metBuilder.newAttribute(new QName("", "tns",
		              "xmlns"), "http://samples.example/example/counter"));
		      result.addAttribute(metBuilder.newAttribute(new QName("", "wsa",
		              "xmlns"), "http://schemas.xmlsoap.org/ws/2003/03/addressing"));
		      // The reference nests wsa:Address with the service URL and wsa:ReferenceProperties
		      // with tns:resourceKey holding the key.
		      Metaset reference = metBuilder.newMetaset("", "EndpointReference",
		              "wsa");
		      Metaset address2 = metBuilder.newMetaset("", "Address", "wsa");
		      address2.setValue(epr.getAddress());
		      reference.addChildren(address2);
		      Metaset property = metBuilder.newMetaset("", "ReferenceProperties",
		              "wsa");
		      Metaset key = metBuilder.newMetaset("", "resourceKey", "tns");
		      key.setValue(epr.getKey());
		      property.addChildren(key);
		      reference.addChildren(property);
		      result.addChildren(reference);

		      // The envelope declares the soapenv, xsi, xsd and soapenc prefixes and carries an
		      // empty Header before the Body.
		      Metaset env = metBuilder.newMetaset("", "Envelope", "soapenv");
		      env.addAttribute(metBuilder.newAttribute(new QName("", "soapenv",
		              "xmlns"), "http://schemas.xmlsoap.org/soap/envelope/"));
		      env.addAttribute(metBuilder.newAttribute(new QName("", "xsi", "xmlns"),
		              "http://www.w3.org/2001/XMLSchema-instance"));
		      env.addAttribute(metBuilder.newAttribute(new QName("", "xsd", "xmlns"),
		              "http://www.w3.org/2001/XMLSchema"));
		      env.addAttribute(metBuilder.newAttribute(new QName("", "soapenc",
		              "xmlns"), "http://schemas.xmlsoap.org/soap/encoding/"));
		      env.addChildren(metBuilder.newMetaset("", "Header", "soapenv"));
		      Metaset body = metBuilder.newMetaset("", "Body", "soapenv");
		      body.addChildren(result);
		      env.addChildren(body);
		      // Reassigning result means the caller receives the whole envelope, not just the
		      // CreateCounterResponse element.
		      result = env;
		      
		  return result;
		 }

	
}
