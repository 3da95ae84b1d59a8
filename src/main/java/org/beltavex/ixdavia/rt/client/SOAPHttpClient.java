/*
 * Posts a SOAP document to one fixed URI as a UTF-8 text/xml body using Apache HttpClient. It
 * either ignores the reply or parses it and returns the first element of the SOAP body. The
 * constructor fixes the POST target, and headers added afterwards stay on that POST for later
 * sends. Each send builds a new string entity and stores it in requestEntity so the content-type
 * and encoding setters act on it, then attaches it to the POST and executes. A successful send
 * ends by shutting down the client's connection manager.
 */
package org.beltavex.ixdavia.rt.client;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.UnsupportedCharsetException;

import org.beltavex.ixdavia.rt.client.util.ClientConstants;
import org.beltavex.ixdavia.rt.metaset.exception.MetasetParsingException;
import org.beltavex.ixdavia.rt.soap.ISOAPMessage;
import org.beltavex.ixdavia.rt.soap.builder.ISOAPBuilder;
import org.beltavex.ixdavia.rt.soap.builder.SOAPBuilderFactory;
import org.beltavex.ixdavia.rt.soap.exception.SOAPException;
import org.beltavex.ixdavia.rt.xcontainer.framework.IxdaViaFault;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.apache.http.Header;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;

public class SOAPHttpClient {
	
	/**
	 * One client per instance; its connection manager is shut down once a send completes.
	 */
	private HttpClient httpclient = new DefaultHttpClient();
	
	private HttpPost httppost;
	
	/**
	 * Entity of the latest send; it is null until a send method assigns it, and the two setters
	 * below act on it.
	 */
	private AbstractHttpEntity requestEntity;
	
	
	public SOAPHttpClient( String uri ){
		
		httppost = new HttpPost(uri);
	}
	
	public void setContentType(String contentType){
		
		 requestEntity.setContentType(contentType);
	}
	
	public void setContentEncoding( String encoding ){
		
		requestEntity.setContentEncoding(encoding);
	}
	
	public void addHttpHeader( Header header ){
		
		httppost.addHeader(header);
	}
	
	public void addHttpHeader(String name, String value){
		httppost.addHeader(name, value);
	}
	
	
	public Metaset sendAndRecieveSOAPString( String soap )throws IxdaViaFault{
		try{
			// Encodes the SOAP text as UTF-8 bytes; an UnsupportedCharsetException is wrapped as
			// IxdaViaFault below.
			requestEntity = new StringEntity(soap, ClientConstants.UTF8);
			// Not chunked, so the body is sent with a fixed length.
			requestEntity.setChunked(false);
			setContentType(ClientConstants.CONTENT_TYPE_TEXTXML);
			setContentEncoding(ClientConstants.UTF8);
			
			return sendAndReceive(requestEntity);
		}catch(UnsupportedCharsetException e){
			throw new IxdaViaFault(e);
		}
	}
	
	public void sendSOAPString( String soap )throws IxdaViaFault{
		try {
			requestEntity = new StringEntity(soap, ClientConstants.UTF8);
			setContentType(ClientConstants.CONTENT_TYPE_TEXTXML);
			setContentEncoding(ClientConstants.UTF8);
			
			sendOnly(requestEntity);
		} catch (UnsupportedCharsetException e) {
			throw new IxdaViaFault(e);
		}
	}
	
	private Metaset sendAndReceive( AbstractHttpEntity entity )throws IxdaViaFault{
		
		httppost.setEntity(entity);
		// Turns off Expect: 100-continue so headers and body go out together instead of waiting
		// for the server's interim reply.
		httppost.getParams().setBooleanParameter("http.protocol.expect-continue", false);
		
		ResponseHandler<String> responseHandler = new BasicResponseHandler();
		String response = null; 
		try {
			// BasicResponseHandler returns the body as a string, or null when the reply has no
			// entity, and throws HttpResponseException, a ClientProtocolException, for status 300
			// or above, which is wrapped below.
			response = httpclient.execute(httppost, responseHandler);
			httpclient.getConnectionManager().shutdown();	
			
			if(response == null){
				throw new IxdaViaFault("no response from "+httppost.getURI().getPath()+" .Pleanse check uri.");
			}
			
			// Re-encodes the reply text as UTF-8 so the SOAP builder can parse it from a stream.
			InputStream result = new ByteArrayInputStream(response.getBytes(ClientConstants.UTF8));
			if(result == null){
				return null;
			}
			
			ISOAPBuilder soapbuilder = SOAPBuilderFactory.getSOAPBuilder();
			ISOAPMessage soapmessage = soapbuilder.readSOAPMessage(result);
			// Only the first body element is returned; any further body children are dropped.
			return soapmessage.getSOAPEnvelope().getBody().getFirstElement();
			
		} catch (ClientProtocolException e) {
			throw new IxdaViaFault(e);
		} catch (IOException e) {
			throw new IxdaViaFault(e);
		}catch(IllegalStateException e){
			throw new IxdaViaFault(e);
		}catch(SOAPException | MetasetParsingException e){
			throw new IxdaViaFault(e);
		}
	}
	
	private void sendOnly( AbstractHttpEntity entity )throws IxdaViaFault{
		httppost.setEntity(entity);
		httppost.getParams().setBooleanParameter("http.protocol.expect-continue", false);
		try {
			// The response is not read; if execution throws, the fault leaves before the shutdown
			// line runs.
			httpclient.execute(httppost);
		} catch (ClientProtocolException e) {
			throw new IxdaViaFault(e);
		} catch (IOException e) {
			throw new IxdaViaFault(e);
		}
		httpclient.getConnectionManager().shutdown();
	}

}
