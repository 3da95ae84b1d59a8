/*
 * Handles web-service traffic routed from the HTTP receiver. GET requests ending in "?wsdl" are
 * answered at once with the service's WSDL file looked up through the container environment. POST
 * requests are wrapped in a transport context and queued on the inbound dispatch target, and no
 * response is committed here: the session carries an HttpTransportSender, which writes the reply
 * once processing finishes.
 */
package org.beltavex.ixdavia.rt.xcontainer.transport.http;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.security.InvalidParameterException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.beltavex.ixdavia.rt.hs.common.DefaultHttpResponse;
import org.beltavex.ixdavia.rt.hs.common.HttpResponseStatus;
import org.beltavex.ixdavia.rt.hs.common.MutableHttpResponse;
import org.beltavex.ixdavia.rt.hs.server.HttpService;
import org.beltavex.ixdavia.rt.hs.server.HttpServiceContext;
import org.beltavex.ixdavia.rt.xcontainer.framework.IContainerEnvironment;
import org.beltavex.ixdavia.rt.xcontainer.framework.objectpool.IDispatchTarget;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.impl.ATFTransportContext;
import org.beltavex.ixdavia.rt.xcontainer.transport.http.codec.ATFHttpServiceContext;
import org.beltavex.ixdavia.rt.xcontainer.transport.http.codec.ATFHttpTransportSession;
import org.apache.mina.core.buffer.IoBuffer;

public class WSHttpService implements HttpService {
	
	final Logger logger = LoggerFactory.getLogger(WSHttpService.class);
	
	private IContainerEnvironment containerEnvironment;
	
	/**
	 * Set by the receiver from the connector's input target before any request arrives;
	 * processPost uses it on every POST.
	 */
	private IDispatchTarget<IATFTransportContext> _inPool;
	
	private HttpTransportSender httpSender = new HttpTransportSender();
	
	public void setInPool(IDispatchTarget<IATFTransportContext> inPool) {
		_inPool = inPool;
	}
	
	public void setContainerEnvironment(
			IContainerEnvironment containerEnvironment) {
		this.containerEnvironment = containerEnvironment;
	}

	public void start() {
		
	}

	/**
	 * Only GET and POST are handled; for any other method this service commits no response.
	 */
	public void handleRequest(HttpServiceContext context) throws Exception {		
		ATFHttpServiceContext atfHttpcontext = (ATFHttpServiceContext)context;
		if("GET".equalsIgnoreCase(atfHttpcontext.getRequest().getMethod().name())){
			processGet(atfHttpcontext);
		}else if("POST".equalsIgnoreCase(atfHttpcontext.getRequest().getMethod().name())){
			processPost(atfHttpcontext);
		}
		
	}
	
	private void processGet(ATFHttpServiceContext atfHttpContext) throws Exception{
		String wsdl_request = "?wsdl";
		String rawPath = atfHttpContext.getRequest().getRequestUri().toString();
		
		MutableHttpResponse response = new DefaultHttpResponse();
		
		if(rawPath.endsWith(wsdl_request)){
			// Everything before the last "?wsdl" is taken as the service key, so
			// "/OrderService?wsdl" looks up "/OrderService".
			String serviceName = rawPath.substring(0, rawPath.lastIndexOf(wsdl_request));
			logger.info("Get WSDL File of Service "+serviceName); 
			
			File wsdlFile = containerEnvironment.getWSDLFileByURL(serviceName);
			// A null lookup, a missing path or a directory all give a 404 whose reason phrase
			// names the service.
			if(wsdlFile != null && wsdlFile.exists() && wsdlFile.isFile()){					
				response.setStatus(HttpResponseStatus.OK);
				response.setHeader("Pragma", "no-cache");
				response.setHeader("Cache-Control", "no-cache");
				response.setHeader("Content-Type", "text/xml; charset=UTF-8");
				response.setContent(loadFile(wsdlFile));
			}else{			
				response.setStatus(HttpResponseStatus.NOT_FOUND);
				response.setStatusReasonPhrase("WSDL File of Service \""+ serviceName +"\"" );
			}
			
		}else{
			// Any GET without the "?wsdl" suffix is a 400, with the requested path put into the
			// reason phrase.
			response.setStatus(HttpResponseStatus.BAD_REQUEST);
			response.setStatusReasonPhrase(rawPath);
		}
		
		atfHttpContext.commitResponse(response);
	}
	
	private final void processPost(ATFHttpServiceContext atfHttpContext) throws Exception{
		// The session wraps the live HTTP context, so the reply can later be committed on the same
		// connection after the request has passed through the pool.
		ATFHttpTransportSession atfSession = new ATFHttpTransportSession(atfHttpContext);
		atfSession.setTransportSender(this.httpSender);
		
		ATFTransportContext atfContext = new ATFTransportContext();
		atfContext.setATFTransportSession(atfSession);
		
		IoBuffer bufferContent = atfHttpContext.getRequest().getContent();
		// Copies only the bytes between the buffer's position and limit, which also advances the
		// request buffer to its end.
		byte[] byteContent = new byte[bufferContent.remaining()];
		bufferContent.get(byteContent);
		
		atfContext.setRequestContent(byteContent);
		atfContext.setRequestContentType(atfHttpContext.getRequest().getContentType());
		
		atfContext.setRequestUri(atfHttpContext.getRequest().getRequestUri());
		atfContext.setRequestSoapAction(getRealAction(atfHttpContext.getRequest().getHeader("SOAPAction")));
		
		// Queuing hands off the request; this method returns without a response committed.
		_inPool.put(atfContext);
	}
	
	// Strips surrounding quotes from the SOAPAction header value
	private String getRealAction(String actionParameter){
		if (actionParameter == null) {
            return null;
        }
        if ("".equals(actionParameter)) {
            return "";
        }
        // Splitting on either quote type leaves the text between quotes as the last element,
        // because trailing empty pieces are dropped: "\"urn:getOrder\"" gives ["",
        // "urn:getOrder"], so "urn:getOrder" is returned. An unquoted value comes back trimmed. A
        // value made only of quotes, such as "\"\"", splits to an empty array and yields null.
        String[] stemp = actionParameter.split("'|\"");
        if (stemp.length != 0) {
            return stemp[stemp.length-1].trim();
        }
        return null;
	}
	
	public void stop() {
		
	}
	
	private IoBuffer loadFile(File file) throws IOException {
		// The buffer size is an int, so a file longer than Integer.MAX_VALUE bytes is rejected
		// before allocation.
		if (file.length() > Integer.MAX_VALUE) {
			throw new InvalidParameterException("File " + file + " is too big for SimpleFileLoader try MmapFileLoader");
		}

        IoBuffer buffer = IoBuffer.allocate((int) file.length());
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        FileChannel fc = raf.getChannel();
        fc.read(buffer.buf());
        // Flip turns the position left by the channel read into the limit and resets the position
        // to zero, so the response content starts at the first byte of the file.
        buffer.flip();
        fc.close();
        raf.close();
        
        return buffer;
	}

}
