/*
 * Handles a SOAP add request held as a Metaset: it reads two arguments under the add body element,
 * sums them with one shared TestAdd, and returns a new envelope whose addResponse carries the sum
 * as xsd:int.
 */
package org.beltavex.ws;

import java.util.List;

import org.beltavex.metaset.Attribute;
import org.beltavex.metaset.Metaset;
import org.beltavex.metaset.QName;

public class TestAddMapping
{
	private static TestAdd instance = new TestAdd();
	public Metaset add(Metaset msetRequest)
	{
		// The backslash-separated path selects the add element under Envelope and Body, and its
		// children are the arguments in order.
		Metaset mset = msetRequest.filter("Envelope\\Body\\add\\*");
		List argList = mset.getChilds();
		// At least two children with decimal integer text are needed, or get or parseInt throws.
		int nArg1 = Integer.parseInt(((Metaset)argList.get(0)).getValue());
		int nArg2 = Integer.parseInt(((Metaset)argList.get(1)).getValue());
		int nReturn = instance.add(nArg1,nArg2);
		//构造响应的mset
		Metaset msetResult = new Metaset("soapenv","Envelope");
		msetResult.add(new Attribute(new QName("xmlns","soapenv"),"http://schemas.xmlsoap.org/soap/envelope/"));
		msetResult.add(new Attribute(new QName("xmlns","xsi"),"http://www.w3.org/2001/XMLSchema-instance"));
		msetResult.add(new Attribute(new QName("xmlns","xsd"),"http://www.w3.org/2001/XMLSchema"));
		msetResult.add(new Attribute(new QName("xmlns","soapenc"),"http://schemas.xmlsoap.org/soap/encoding/"));
		msetResult.add(new Metaset("soapenv","Header"));
		Metaset bodyMset = new Metaset("soapenv","Body");
		Metaset responseMset = new Metaset("addResponse");
		Metaset returnMset = new Metaset("addReturn");
		returnMset.add(new Attribute(new QName("xsi","type"),"xsd:int"));
		// The sum is set as text; for example, 3 and 4 give "7".
		returnMset.setValue(nReturn+"");
		responseMset.add(returnMset);
		bodyMset.add(responseMset);
		msetResult.add(bodyMset);
		return msetResult;
	}
}
