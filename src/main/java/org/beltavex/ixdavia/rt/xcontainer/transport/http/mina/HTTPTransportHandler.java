/*
 * Handles decoded HTTP requests arriving on MINA sessions. A GET is answered here: only a URI
 * ending in "?wsdl" that maps to an existing WSDL file gets 200 and the file's bytes, and every
 * other GET gets 404 with no body. A POST is put on the input dispatch target and no reply is
 * written here. Requests with any other method are ignored, sessions idle for 120 seconds are
 * closed, and an exception also closes the session.
 */
package org.beltavex.ixdavia.rt.xcontainer.transport.http.mina;

import java.io.File;
import java.io.FileInputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.beltavex.ixdavia.rt.xcontainer.framework.IContainerEnvironment;
import org.beltavex.ixdavia.rt.xcontainer.framework.objectpool.IDispatchTarget;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.impl.ATFTransportContext;
import org.beltavex.ixdavia.rt.xcontainer.transport.http.mina.codec.HTTPTransportSession;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;

public class HTTPTransportHandler extends IoHandlerAdapter {
	final Logger logger = LoggerFactory.getLogger(HTTPTransportHandler.class);
	private IContainerEnvironment _containerEnvironment;
	private IDispatchTarget<IATFTransportContext> _inPool;


	public void setInPool(IDispatchTarget<IATFTransportContext> inPool) {
		this._inPool = inPool;
	}

	public void setContainerEnvironment(IContainerEnvironment containerContext) {
		this._containerEnvironment = containerContext;
	}

	@Override
	public void sessionOpened(IoSession session) throws Exception {
		// 120 seconds with neither reads nor writes triggers sessionIdle, which closes the
		// session.
		session.getConfig().setIdleTime(IdleStatus.BOTH_IDLE, 120);
	}

	@Override
	public void sessionClosed(IoSession session) throws Exception {
		
	}
	
	@Override
	public void sessionIdle(IoSession session, IdleStatus status) throws Exception {
		// close(false) lets pending writes, such as a queued response, flush before the session
		// closes.
		session.close(false);
	}

	@Override
	public void messageSent(IoSession session, Object message) throws Exception {
	
	}

	@Override
	public void exceptionCaught(IoSession session, Throwable cause) throws Exception {
        System.out.println("HTTPTransportHandler.exceptionCaught() : " );
        cause.printStackTrace(); 
		// The session is closed after the trace is printed, so a failed request ends its
		// connection.
		session.close(false);
	}


	/**
	 * The message must be the ATFTransportContext produced by the codec; methods are matched
	 * case-insensitively.
	 */
	public void messageReceived(IoSession session, Object message) throws Exception {
		ATFTransportContext traContext = (ATFTransportContext) message;
		HTTPTransportSession httpSession = (HTTPTransportSession) traContext.getATFTransportSession();
		if ("GET".equalsIgnoreCase(httpSession.getRequestMethod()))
			processGet(traContext);
		else if ("POST".equalsIgnoreCase(httpSession.getRequestMethod()))
			processPost(traContext);
	}


	private void processGet(ATFTransportContext traContext)
			throws Exception {
		String wsdl_request = "?wsdl";
		String rawPath = traContext.getRequestUriString();
		HTTPTransportSession session = (HTTPTransportSession) traContext
				.getATFTransportSession();
		// Anything but the WSDL file of a deployed service is not found.
		session.setResponseCode(404);
		if (rawPath.endsWith(wsdl_request)) {
			// Strips the suffix, so "/services/Echo?wsdl" becomes "/services/Echo", which is then
			// looked up as a service URL.
			String serviceName = rawPath.substring(0, rawPath
					.lastIndexOf(wsdl_request));
			logger.debug("Get WSDL File of Service "
					+ serviceName);
			File wsdlFile = _containerEnvironment
					.getWSDLFileByURL(serviceName);
			// A null result, a missing path or a directory all leave the 404 set above.
			if (wsdlFile != null && wsdlFile.exists() && wsdlFile.isFile()) {
				session.setResponseCode(200);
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
				// Setting the response content type matters because the sender copies it into
				// Content-Type when it builds the reply.
				traContext.setParameter("Content-Type", "text/xml; charset=UTF-8");
				traContext.setResponseContentType("text/xml; charset=UTF-8");
				FileInputStream is = new FileInputStream(wsdlFile);
				try {
					// The whole file is read into one array sized by available(), and the stream
					// is closed in finally even if reading fails.
					int length = is.available();
					byte[] bytes = new byte[length];
					is.read(bytes);
					traContext.setResponseContent(bytes);
				} finally {
					is.close();
				}
			}
		}
		// Runs for every GET, so a 404 still produces a reply.
		send(traContext);
	}

	private final void processPost(ATFTransportContext requestObject)
			throws Exception {
		// Only queues the context; the reply for a POST must be sent by whatever consumes the
		// dispatch target.
		_inPool.put(requestObject);
	}

	private IATFTransportContext send(IATFTransportContext transportObject)
			throws Exception {
		// Uses the sender stored on the context's session, so one must have been set there before
		// a GET arrives.
		return transportObject.getATFTransportSession()
				.getTransportSender().send(transportObject);
	}
}
