/*
 * Turns a processed transport context back into an HTTP response on the originating connection.
 * send acts only when the context's session is an HTTP session, builds a response from the
 * context's content, and commits it through the session's HTTP service context; otherwise the
 * context is returned untouched.
 */
package org.beltavex.ixdavia.rt.xcontainer.transport.http;

import java.io.IOException;

import org.beltavex.ixdavia.rt.hs.common.DefaultHttpResponse;
import org.beltavex.ixdavia.rt.hs.common.HttpResponse;
import org.beltavex.ixdavia.rt.hs.common.HttpResponseStatus;
import org.beltavex.ixdavia.rt.hs.common.MutableHttpResponse;
import org.beltavex.ixdavia.rt.xcontainer.framework.transport.ITransportSender;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportSession;
import org.beltavex.ixdavia.rt.xcontainer.transport.http.codec.ATFHttpTransportSession;
import org.apache.mina.core.buffer.IoBuffer;

public class HttpTransportSender implements ITransportSender {

	public IATFTransportContext send(IATFTransportContext transportContext)throws IOException {
		
		IATFTransportSession atfSession = transportContext.getATFTransportSession();
		// The identifier comparison ignores case, so a session reporting "HTTP" also qualifies; a
		// session with no transport identifier would throw here.
		if(atfSession != null && atfSession.getTransportIdentifier().equalsIgnoreCase(
				Http11TransportProtocol.HTTP_TRANSPORT_IDENTIFIER)){
			HttpResponse response = buildResponse(transportContext);
			((ATFHttpTransportSession)atfSession).getAtfHttpServiceContext().commitResponse(response);
		}

		return transportContext;
	}
	
	private final HttpResponse buildResponse(IATFTransportContext context){
		MutableHttpResponse response = new DefaultHttpResponse();
		// Null content becomes a 500 with an empty body; any non-null array, even an empty one,
		// becomes a 200 whose Content-Type comes from the context.
		if(context.getResponseContent()==null){
			response.setStatus(HttpResponseStatus.INTERNAL_SERVER_ERROR);
			response.setContent(null);
		}else{
			response.setStatus(HttpResponseStatus.OK);
			response.setHeader("Content-Type", context.getResponseContentType());
			response.setContent(IoBuffer.wrap(context.getResponseContent()));
		}
		return response;
	}

}
