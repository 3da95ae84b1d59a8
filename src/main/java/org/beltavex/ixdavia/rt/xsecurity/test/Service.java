/*
 * Builds the reply a test service sends. The reply is a SOAP 1.1 envelope with an empty Header and
 * a Body that holds one response element, whose text is the constructor argument.
 */
package org.beltavex.ixdavia.rt.xsecurity.test;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xom.Metaset;

/**
 * The service the security round trips call: it answers its argument in a
 * SOAP 1.1 envelope, Body/response.
 */
public class Service {

	private static final String SOAP11 = "http://schemas.xmlsoap.org/soap/envelope/";

	private final String argument;

	public Service(String argument) {
		this.argument = argument;
	}

	public Metaset resopnse() {
		MetasetBuilder builder = MetasetBuilder.getInstance();
		Metaset envelope = builder.newMetaset(SOAP11, "Envelope", "soapenv");
		// The Header is added before the Body, which gives the child order a SOAP envelope
		// expects.
		envelope.add(builder.newMetaset(SOAP11, "Header", "soapenv"));
		Metaset body = builder.newMetaset(SOAP11, "Body", "soapenv");
		Metaset response = builder.newMetaset("response");
		response.setText(argument);
		body.add(response);
		envelope.add(body);
		return envelope;
	}
}
