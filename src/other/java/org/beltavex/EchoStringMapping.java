/*
 * Turns a Metaset request into an echoResponse Metaset: the first child value of the filtered
 * message goes through one shared EchoString, and the result becomes a typed echoReturn child.
 */
package org.beltavex;

import java.util.List;

import javax.xml.namespace.QName;

import org.beltavex.ixdavia.rt.metaset.Metaset;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilderFactory;

public class EchoStringMapping {
	private static EchoString instance;
	
	private MetasetBuilder mb;
	
	static {
		instance = new EchoString();
	}

	public EchoStringMapping() {
		MetasetBuilderFactory msgbFactory = MetasetBuilderFactory.newInstance();
		mb = msgbFactory.newMetasetBuilder();
	}

	public Metaset echo(Metaset msg) {
		List params = msg.filter("echo\\*").getChildrens();
		// Throws if the filter yields no children; only the first child is read.
		String param = ((Metaset) params.get(0)).getValue();
		String echoReturn = instance.echo(param);
		Metaset response = mb.newMetaset("echoResponse");
		Metaset ret = mb.newMetaset("echoReturn");
		ret.addAttribute(mb.newAttribute(new QName("", "type", "xsi"), "xsd:string"));
		// Appending an empty string turns a null echo into the text null.
		ret.setValue(echoReturn + "");
		response.addChildren(ret);
		return response;
	}
}
