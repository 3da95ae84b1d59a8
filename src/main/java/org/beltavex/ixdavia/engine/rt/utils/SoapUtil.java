/*
 * Builds SOAP messages as Metaset trees: an empty envelope with its standard namespace
 * declarations, and Server fault replies handed to an outbound dispatch target.
 */
package org.beltavex.ixdavia.engine.rt.utils;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.soap.util.SOAPMessageUtil;
import org.beltavex.ixdavia.rt.xcontainer.framework.objectpool.IDispatchTarget;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;
import org.beltavex.ixdavia.rt.xom.Attribute;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class SoapUtil {
	
	/**
	 * Creates a SOAP envelope with empty header and body.
	 * 
	 * @return the envelope
	 */
	public static Metaset createEmptySoap() {
		// The envelope element uses the soapenv prefix, which is declared on it along with wsa,
		// xsi and xsd so that later content can use those prefixes.
		Metaset env = MetasetBuilder.getInstance().newMetaset(
				ConstantUtil.NS_SOAP_ENVELOPE, "Envelope", "soapenv");
		Attribute soapenv = MetasetBuilder.getInstance().newAttribute(
				"xmlns:soapenv", ConstantUtil.NS_SOAP_ENVELOPE);
		env.add(soapenv);
		Attribute wsa = MetasetBuilder.getInstance().newAttribute("xmlns:wsa",
				ConstantUtil.NS_WSA);
		env.add(wsa);
		Attribute xsi = MetasetBuilder.getInstance().newAttribute("xmlns:xsi",
				ConstantUtil.NS_XSI);
		env.add(xsi);
		Attribute xsd = MetasetBuilder.getInstance().newAttribute("xmlns:xsd",
				ConstantUtil.NS_XSD);
		env.add(xsd);
		Metaset header = MetasetBuilder.getInstance().newMetaset(
				ConstantUtil.NS_SOAP_ENVELOPE, "Header", "soapenv");
		env.add(header);
		// Header is added before Body, which gives the child order SOAP requires.
		Metaset body = MetasetBuilder.getInstance().newMetaset(
				ConstantUtil.NS_SOAP_ENVELOPE, "Body", "soapenv");
		env.add(body);

		return env;
	}


	/**
	 * Answers the client of the context with a Server fault of the reason given, through the
	 * outbound queue.
	 */
	public static void replyFault(IServiceContext context, IDispatchTarget<IServiceContext> out, String reason) {
		// The fault is built for the SOAP version of the incoming message, so the reply matches
		// what the client sent.
		context.setOutMessage(SOAPMessageUtil.creatStdSimpleFaultMessage(
				context.getInMessage().getVersion(), "Server", reason));
		context.setFaultOutMessage(true);
		try {
			// put can block. If the thread is interrupted, the context is not queued and the
			// interrupt flag is set again for callers to see.
			out.put(context);
		} catch (InterruptedException interrupted) {
			Thread.currentThread().interrupt();
		}
	}
}
