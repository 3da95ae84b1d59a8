/*
 * Returns the transport context unchanged. For sessions identified as http, it first turns the
 * context's response content into an HTTP response and commits it through the session's service
 * context. A context with no session passes straight through.
 */
package org.beltavex.ixdavia.rt.xcontainer.transport.https;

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

public class HttpsTransportSender implements ITransportSender {

	@Override
	public IATFTransportContext send(IATFTransportContext transportContext)
			throws IOException {		
		
		IATFTransportSession atfSession = transportContext.getATFTransportSession();
		
        if (atfSession == null) {
            return transportContext;
        }
 
        // The comparison ignores case, so "HTTP" also matches; the cast assumes such sessions are
        // ATFHttpTransportSession instances.
        if(atfSession.getTransportIdentifier().equalsIgnoreCase("http")){
        	HttpResponse response = this.buildResponse(transportContext);        	
        	((ATFHttpTransportSession)atfSession).getAtfHttpServiceContext().commitResponse(response);
        }
		
        return transportContext;
	}
	
    private final HttpResponse buildResponse(IATFTransportContext context){
        MutableHttpResponse response = new DefaultHttpResponse();
        // Null content produces a 500 with no body and no Content-Type header. Otherwise the
        // status is 200 with the context's content type and its bytes wrapped in a buffer; for
        // example, a 12-byte payload becomes a 12-byte body.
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
