/*
 * Turns a message into a factorial call: the first element matched by the filter is parsed as a
 * long, passed to the shared TestFactorial, and the result is returned inside a
 * calFactorialResponse element.
 */
package org.beltavex.xc.test;

import java.util.List;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;

public class TestFactorialMapping {

	private static TestFactorial instance = new TestFactorial();
	
	private MetasetBuilder metBuilder = MetasetBuilder.getInstance();
	
	public Metaset calFactorial(Metaset msg) {
		List<Metaset> params = msg.filter(".\\*").elements();
		// Non-numeric text makes parseLong throw NumberFormatException, and an empty match makes
		// get(0) throw.
		long n = Long.parseLong(params.get(0).getText());
		long calFactorialReturn = instance.calFactorial(n);
		Metaset response = metBuilder.newMetaset("calFactorialResponse");
		Metaset ret = metBuilder.newMetaset("calFactorialReturn");
		ret.add(metBuilder.newAttribute(new QName("http://www.w3.org/2000/10/XMLSchema-instance", "type", "xsi"), "xsd:long"));
		ret.setText("" + calFactorialReturn);
		response.add(ret);
		return response;
	}
}
