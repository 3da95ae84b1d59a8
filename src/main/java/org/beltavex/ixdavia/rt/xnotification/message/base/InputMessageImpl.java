/*
 * Wraps a received SOAP envelope Metaset: buildInputMessage points header, body, envelope and
 * Action at the first match of each absolute path instead of building a skeleton.
 */
package org.beltavex.ixdavia.rt.xnotification.message.base;

import org.beltavex.ixdavia.rt.xnotification.util.ConfigException;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class InputMessageImpl extends Message {

	public void buildInputMessage(Metaset inputMessage) {
		super.setHeader(inputMessage.filter("\\Envelope\\Header").car());
		super.setBody(inputMessage.filter("\\Envelope\\Body").car());
		// Setting the envelope lets getEnvelopeNameSpace and toMetaset work, as Filter needs.
		super.setEnvelope(inputMessage.filter("\\Envelope").car());
		super.setWSAAction(inputMessage.filter("\\Envelope\\Header\\Action")
				.car());
	}

	public void config(Metaset config) throws ConfigException {

	}

}
