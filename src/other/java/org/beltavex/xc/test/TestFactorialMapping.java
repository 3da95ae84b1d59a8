/*
 * Adapts a Metaset message to TestFactorial: it parses the first filtered child as a long,
 * computes its factorial, and returns a calFactorialResponse Metaset holding one
 * calFactorialReturn child that is marked as xsd:long.
 */
package org.beltavex.xc.test;

import java.util.List;

import javax.xml.namespace.QName;

import org.beltavex.ixdavia.rt.metaset.Metaset;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilderFactory;

public class TestFactorialMapping
{

	private static TestFactorial instance = new TestFactorial();
	private MetasetBuilder metBuilder = MetasetBuilderFactory.newInstance()
			.newMetasetBuilder();

	public org.beltavex.ixdavia.rt.metaset.Metaset calFactorial( Metaset msg )
	{
		List<Metaset> params=msg.filter(".\\*").getChildrens();
		// Only the first child is used; an empty child list or a non-numeric value makes this
		// throw.
		long n=Long.parseLong(params.get(0).getValue());
		long calFactorialReturn = instance.calFactorial(n);
		Metaset response = metBuilder.newMetaset("calFactorialResponse");
		Metaset ret = metBuilder.newMetaset("calFactorialReturn");
		ret.addAttribute(metBuilder.newAttribute(new QName("", "type", "xsi"),"xsd:long"));
		ret.setValue(""+calFactorialReturn);
		response.addChildren(ret);
		return response;
	}
}
