/*
 * Adapts an echo call between Metaset trees and plain strings: it reads the text of the request's
 * first filtered child, passes it to a shared EchoString, and wraps the result in an echoResponse
 * element holding an xsi-typed echoReturn child.
 */
package org.beltavex;

import java.util.List;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;

public class EchoStringMapping {

	private static EchoString instance = new EchoString();
	private MetasetBuilder metBuilder = MetasetBuilder.getInstance();

	public Metaset echo(final Metaset msg) {

		List<Metaset> params = msg.filter(".\\*").elements();
		// String.valueOf turns a null text into "null"; an empty filter result makes get(0) throw
		// IndexOutOfBoundsException.
		String input = String.valueOf(params.get(0).getText());

		String echoReturn = instance.echo(input);

		Metaset response = metBuilder.newMetaset("echoResponse");
		Metaset ret = metBuilder.newMetaset("echoReturn");

		ret.add(metBuilder.newAttribute(new QName(
				"http://www.w3.org/2000/10/XMLSchema-instance", "type", "xsi"),
				"xsd:string"));

		// Concatenating with "" turns a null result into "null" instead of passing null to
		// setText.
		ret.setText("" + echoReturn);

		response.add(ret);

		return response;
	}

}
