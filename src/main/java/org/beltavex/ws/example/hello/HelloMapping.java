/*
 * Answers a SOAP sayHello call. It reads the name from the incoming envelope Metaset and greets it
 * through a shared Hello. It then builds a reply envelope with namespace attributes, an empty
 * Header, and a Body holding sayHelloResponse/sayHelloReturn typed xsd:string.
 */
package org.beltavex.ws.example.hello;

import org.beltavex.metaset.Attribute;
import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

public class HelloMapping {
  	/**
  	 * One Hello is shared by every HelloMapping instance.
  	 */
  	private static Hello instance = new Hello();
	
	public Metaset sayHello(Metaset env) {
	  // The path uses backslash separators, and the value of the first child matched becomes the
	  // name.
	  String name = ((Metaset) env.filter("Envelope\\Body\\sayHello\\*").getChilds().get(0)).getValue();
      String msg = instance.sayHello(name);

      Metaset root = new Metaset("soapenv", "Envelope");
      root.add(new Attribute(new QName("xmlns", "soapenv"), "http://schemas.xmlsoap.org/soap/envelope/"));
      root.add(new Attribute(new QName("xmlns", "xsi"), "http://www.w3.org/2001/XMLSchema-instance"));
      root.add(new Attribute(new QName("xmlns", "xsd"), "http://www.w3.org/2001/XMLSchema"));
      root.add(new Attribute(new QName("xmlns", "soapenc"), "http://schemas.xmlsoap.org/soap/encoding/"));

      root.add(new Metaset("soapenv", "Header"));

      Metaset body = new Metaset("soapenv", "Body");
      Metaset sayHelloResponse = new Metaset("sayHelloResponse");
      Metaset sayHelloReturn = new Metaset("sayHelloReturn");
      sayHelloReturn.add(new Attribute(new QName("xsi", "type"), "xsd:string"));
      sayHelloReturn.setValue("" + msg);
      sayHelloResponse.add(sayHelloReturn);
      body.add(sayHelloResponse);
      root.add(body);
	  return root;
	}
}
