/*
 * Turns an add request tree into a TestXDB.add call. The text of the first two elements picked by
 * the filter is parsed as ints and summed by one shared TestXDB. The result is returned as
 * addResponse holding an addReturn typed xsd:int.
 */
package org.beltavex;

import java.util.List;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;

public class TestXDBMapping {
	private static TestXDB instance = new TestXDB();
	private MetasetBuilder metBuilder;
	public TestXDBMapping() {
		metBuilder = MetasetBuilder.getInstance();
	}
	public Metaset add(Metaset msg) {
		List<Metaset> params = msg.filter(".\\*").elements();
		// Text that isn't an integer makes parseInt throw NumberFormatException.
		int param0 = Integer.parseInt(params.get(0).getText());
		int param1 = Integer.parseInt(params.get(1).getText());
		int addReturn = instance.add(param0, param1);
		Metaset response = metBuilder.newMetaset("addResponse");
		Metaset ret = metBuilder.newMetaset("addReturn");
		ret.add(metBuilder.newAttribute(new QName("http://www.w3.org/2000/10/XMLSchema-instance", "type", "xsi"), "xsd:int"));
		ret.setText(addReturn+"");
		response.add(ret);
		return response;
	}
}
