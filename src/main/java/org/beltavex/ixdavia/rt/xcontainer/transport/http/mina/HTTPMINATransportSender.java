/*
 * Writes an HTTP reply for a transport context back over its MINA session. send checks that the
 * context's session is identified as "http", fills in the status and headers through
 * buildResponse, then writes the context itself to the IoSession. Unless the Connection header is
 * keep-alive, a listener closes the session once the write completes.
 */
package org.beltavex.ixdavia.rt.xcontainer.transport.http.mina;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.beltavex.ixdavia.rt.xcontainer.framework.transport.ITransportSender;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.impl.ATFTransportContext;
import org.beltavex.ixdavia.rt.xcontainer.transport.http.mina.codec.HTTPTransportSession;
import org.apache.mina.core.future.IoFutureListener;
import org.apache.mina.core.future.WriteFuture;
import org.apache.mina.core.session.IoSession;

public class HTTPMINATransportSender implements ITransportSender {

	public IATFTransportContext send(IATFTransportContext transportContext) throws Exception {
		// The context's session must be an HTTPTransportSession, or the cast throws
		// ClassCastException.
		HTTPTransportSession httpSession = (HTTPTransportSession) transportContext.getATFTransportSession();
		IoSession iosession = httpSession.getIoSession();
		String protocolIdentifier = null;
		if (iosession != null) {
			protocolIdentifier = httpSession.getTransportIdentifier();
		}
		if (protocolIdentifier
				.equalsIgnoreCase("http")) {
			ATFTransportContext resObject = build(transportContext);
			// Reads the header after build has set it to exactly "keep-alive" or "close".
			boolean keepAlive = "keep-alive".equalsIgnoreCase(resObject.getParameter("Connection"));
			// The write is asynchronous; the returned future is what the close listener waits on.
			WriteFuture writeFuture = iosession.write(resObject);
			if (!keepAlive) {
				// close the connection once the response has been written
				writeFuture.addListener(new IoFutureListener<WriteFuture>() {
                    public void operationComplete(WriteFuture future) {
                        future.getSession().close(false);
                    }
                });
			}
		}
		return transportContext;
	}

	/**
	 * Delegates unchanged to buildResponse.
	 */
	private final ATFTransportContext build(IATFTransportContext traObject) {
		return buildResponse(traObject);
	}

	private final ATFTransportContext buildResponse(
			IATFTransportContext traContext) {
		HTTPTransportSession session = (HTTPTransportSession) traContext
				.getATFTransportSession();
		// A code the receiver has set, such as 404 for a missing WSDL, stays; otherwise it is 200.
		if (session.getResponseCode() == 0)
			session.setResponseCode(200);
		// A reason phrase is set only for 200 and 404; any other code keeps whatever phrase the
		// session already holds.
		switch (session.getResponseCode()) {
		case 200:
			session.setReasonPhrase("OK");
			break;
		case 404:
			session.setReasonPhrase("Not Found");
			break;
		default:
			break;
		}
		// Any Connection value other than keep-alive (in any case), including a missing one,
		// becomes "close".
		boolean keepAlive = "keep-alive".equalsIgnoreCase(traContext.getParameter("Connection"));
		traContext.setParameter("Connection", keepAlive ? "keep-alive" : "close");
		// Content-Type is overwritten with the response content type, replacing any value set
		// earlier.
		traContext.setParameter("Content-Type", traContext.getResponseContentType());
		traContext.setParameter("Server", "ACT IxdaVia");
		// Date and Last-Modified both take the current time in the same pattern and the default
		// time zone.
		traContext.setParameter("Date", new SimpleDateFormat("yyyy-MM-dd 'T' HH:mm:ss zzz").format(new Date()));
		traContext.setParameter("Last-Modified", new SimpleDateFormat("yyyy-MM-dd 'T' HH:mm:ss zzz").format(new Date()));
		// The cast requires the caller's context to be an ATFTransportContext.
		return (ATFTransportContext) traContext;
	}
}
