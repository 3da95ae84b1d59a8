/*
 * Turns a failed request into a SOAP fault reply. It first tries to derive fault addressing
 * headers from the request header, then wraps the exception as a BaseFault unless it already is
 * one. It then builds a standard fault envelope in the request's SOAP version, with an addressing
 * Action header set to WsbfConstants.BASE_FAULT_URI. Callers share one instance obtained through
 * getInstance.
 */
package org.beltavex.ixdavia.rt.xresource.util;

import java.util.ArrayList;
import java.util.List;

import org.beltavex.ixdavia.rt.soap.ISOAPEnvelope;
import org.beltavex.ixdavia.rt.soap.ISOAPHeader;
import org.beltavex.ixdavia.rt.soap.exception.SOAPException;
import org.beltavex.ixdavia.rt.soap.util.SOAPMessageUtil;
import org.beltavex.ixdavia.rt.xom.Namespace;
import org.beltavex.ixdavia.rt.xresource.addressing.ResourceMessageHeaders;
import org.beltavex.ixdavia.rt.xresource.basefault.BaseFault;

public class FaultEnvelopeGenerator {
	/**
	 * Created lazily on the first getInstance call; the second null check inside the lock keeps
	 * two racing first callers from each building one.
	 */
	private static FaultEnvelopeGenerator instance = null;

	private FaultEnvelopeGenerator() {
	}

	public static FaultEnvelopeGenerator getInstance() {
		if (instance == null) {
			synchronized (FaultEnvelopeGenerator.class) {
				if (instance == null)
					instance = new FaultEnvelopeGenerator();
			}
		}
		return instance;
	}

	public ISOAPEnvelope generateFaultEnvelope(ISOAPEnvelope soapEnv,
			Exception e) {
		ResourceMessageHeaders rmHeaders = null;
		ResourceMessageHeaders faultHeaders = null;
		// Parse failures are only printed. faultHeaders then stays null and the reply header step
		// is skipped.
		try {
			rmHeaders = new ResourceMessageHeaders(soapEnv.getHeader());
			faultHeaders = rmHeaders.createFaultHeaders();
		} catch (SOAPException e1) {
			e1.printStackTrace();
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		if (faultHeaders != null) {
			ISOAPHeader soapHeader = faultHeaders.toSOAPHeader();
			soapHeader.element("Action").setText(WsbfConstants.BASE_FAULT_URI);
		}

		BaseFault baseFault = null;
		// A plain exception gets a BaseFault with one description entry. For the message "disk
		// full" the entry reads "Exception occurs, message:disk full.", and a null message gives
		// "message:null.".
		if (!(e instanceof BaseFault)) {
			List<String> description = new ArrayList<String>();
			description.add("Exception occurs, message:" + e.getMessage() + ".");
			baseFault = new BaseFault("BaseFault", description);
		} else {
			baseFault = (BaseFault) e;
		}
		// The fault code is fixed to wsrf-r:Client and the reason is the exception message, while
		// the BaseFault's Metaset supplies the detail content.
		ISOAPEnvelope faultEnv = SOAPMessageUtil.creatStdFaultMessage(soapEnv
				.getVersion(), "wsrf-r:Client", e.getMessage(), null, baseFault
				.toMetaset());
		// The Action block is added to the new fault envelope's own header, in the addressing
		// namespace under prefix wsa.
		faultEnv.getHeader()
				.addHeaderBlock("Action",
						new Namespace("wsa",
								"http://www.w3.org/2005/08/addressing"))
				.addText(WsbfConstants.BASE_FAULT_URI);
		return faultEnv;
	}

}
