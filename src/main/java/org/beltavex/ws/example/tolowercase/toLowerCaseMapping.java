/*
 * Answers a getLowerCase SOAP request. It reads the first argument's text from the request body,
 * lowercases it with a shared toLowerCase instance, and builds a new SOAP envelope whose body
 * holds getLowerCaseResponse/getLowerCaseReturn, typed xsd:string.
 */
package org.beltavex.ws.example.tolowercase;

import java.util.List;

import org.beltavex.metaset.Attribute;
import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

public class toLowerCaseMapping {
	
	
    /**
     * A stateless helper that every call shares.
     */
    private static toLowerCase hello = new toLowerCase();

    

	public Metaset getLowerCase(Metaset sm) {
        String query = "Envelope\\Body\\*";
        String upperCaseString;
        Metaset result = sm.filter(query);
        List<Metaset> argNodes = result.getChilds();
        // Only the first child under Body is used; if there are none, this throws outside the try
        // below.
        upperCaseString = argNodes.get(0).car().getValue();


        String lowerCaseString = hello.getLowerCase(upperCaseString);
		try {
			// build the SOAP response envelope
			Metaset ms=new Metaset("soapenv","Envelope");
			ms.add(new Attribute(new QName("xmlns","soapenv"),"http://schemas.xmlsoap.org/soap/envelope/"));
			ms.add(new Attribute(new QName("xmlns","xsi"),"http://www.w3.org/2001/XMLSchema-instance"));
			ms.add(new Attribute(new QName("xmlns","xsd"),"http://www.w3.org/2001/XMLSchema"));
			ms.add(new Attribute(new QName("xmlns","soapenc"),"http://schemas.xmlsoap.org/soap/encoding/"));
			ms.add(new Metaset("soapenv","Header"));
			Metaset mb=new Metaset("soapenv","Body");
			Metaset mr1=new Metaset("getLowerCaseResponse");
			Metaset mr2=new Metaset("getLowerCaseReturn");
			mr2.add(new Attribute(new QName("xsi","type"),"xsd:string"));
			mr2.setValue(lowerCaseString);
			mr1.add(mr2);
			mb.add(mr1);
			ms.add(mb);
			return ms;
         }catch(Exception ex){
			 ex.printStackTrace();
		}
		return null;
	
	}

}
