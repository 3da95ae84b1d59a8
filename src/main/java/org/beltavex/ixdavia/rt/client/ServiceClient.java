/*
 * Builds SOAP envelopes around payload elements and hands them to a SOAPHttpClient. Each send
 * method puts the payload in the factory's default envelope along with every header block added so
 * far, renders it as a document string and passes it to the HTTP client. Header blocks accumulate
 * for the life of the object and go into every later request. argNames is only stored and returned
 * here; RPCServiceClient reads it when serializing arguments. The no-argument constructor creates
 * no HTTP client, so setURI must run before any send or addHttpHeader call.
 */
package org.beltavex.ixdavia.rt.client;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.beltavex.ixdavia.rt.soap.ISOAPEnvelope;
import org.beltavex.ixdavia.rt.soap.ISOAPHeader;
import org.beltavex.ixdavia.rt.soap.ISOAPHeaderBlock;
import org.beltavex.ixdavia.rt.soap.factory.SOAPFactory;
import org.beltavex.ixdavia.rt.xcontainer.framework.IxdaViaFault;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;

public class ServiceClient {
	
	protected static final Logger log= LoggerFactory.getLogger(ServiceClient.class);  
	
	private SOAPHttpClient soapHttpClient;
	
	private List<ISOAPHeaderBlock> headerBlocks;
	
	private String[] argNames=null;
	
	private String uri;
	
	private SOAPFactory factory = SOAPFactory.getInstance();
	
	public ServiceClient() {}
	
	public ServiceClient(String uri){
		setURI(uri);
		this.uri = uri;
	}
	
	public void setURI(String uri){
		soapHttpClient = new SOAPHttpClient(uri);
		this.uri = uri;
	}
	
	/**
	 * Builds a new HTTP client for the same URI; HTTP headers added earlier belong to the old
	 * client and are not carried over.
	 */
	public void restart(){
		setURI(uri);
	}
	
	public void addHttpHeader(String name, String value){
		soapHttpClient.addHttpHeader(name, value);
	}
	
	
	public void sendReceiveNonBlocking(Metaset xmlPayload){
		
		ISOAPEnvelope envelope = createSOAPMessage(xmlPayload);
		String soap = envelope.toDocument();
		try{
			// Runs on the calling thread; a fault is printed rather than thrown, so callers get no
			// error signal.
			soapHttpClient.sendSOAPString(soap);
		}catch(IxdaViaFault e){
			e.printStackTrace();
		}

	}
	
	
	/**
	 * send a request without reading the response.
	 * @param opName
	 * @param xmlPayload
	 */
	public void sendRobust(QName opName,Metaset xmlPayload)throws IxdaViaFault{
		ISOAPEnvelope envelope = createSOAPMessage(xmlPayload);
		String soap = envelope.toDocument();
		
		soapHttpClient.sendSOAPString(soap);
	}
	
	public void sendRobust(Metaset xmlPayload)throws IxdaViaFault{
		sendRobust(null,xmlPayload);
	}
	
	/**
	 * send a request, and wait for the response.
	 * @param xmlPayload
	 * @return the first element of the response body
	 */
	public Metaset sendReceive(Metaset xmlPayload)throws IxdaViaFault{
		
		ISOAPEnvelope envelope = createSOAPMessage(xmlPayload);
		String soap = envelope.toDocument();
		
		// Returns the first element of the response body; HTTP, charset and parse failures arrive
		// as IxdaViaFault.
		return soapHttpClient.sendAndRecieveSOAPString(soap);
	}
	
	public void addHeaderBlock(ISOAPHeaderBlock block){
		if(headerBlocks==null)
			headerBlocks = new ArrayList<ISOAPHeaderBlock>();
		headerBlocks.add(block);
	}
	
	public void setArgNames(String[] argNames){
		this.argNames = argNames;
	}
	
	public String[] getArgNames(){
		return this.argNames;
	}
	
	public void setSOAPFactory(SOAPFactory factory){
		// A null factory is ignored and the current one is kept.
		if(factory!=null)
			this.factory = factory;
	}
	
	
	
	private ISOAPEnvelope createSOAPMessage(Metaset xmlPayload){
		ISOAPEnvelope envelope = factory.getDefaultEnvelope();
		ISOAPHeader header = envelope.getHeader();
		if(headerBlocks!=null){
			for(ISOAPHeaderBlock headerblock : headerBlocks){
				header.add(headerblock);
			}
		}
			
		envelope.getBody().add(xmlPayload);
		return envelope;
	}
	
}
