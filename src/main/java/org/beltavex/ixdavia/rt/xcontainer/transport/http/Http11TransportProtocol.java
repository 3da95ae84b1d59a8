/*
 * Registers HTTP receivers for the transport framework and starts and stops them together.
 * initialize first lets the base class take the config and connector, then builds one receiver for
 * each "httpReceiver" child element by loading the class named in its "class" attribute and
 * handing it this protocol, so receivers can reach the connector and container environment.
 * startup and shutdown walk the same receiver list in order, so initialize has to run first.
 * Outbound replies all go through one shared HttpTransportSender.
 */
package org.beltavex.ixdavia.rt.xcontainer.transport.http;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.beltavex.ixdavia.rt.xcontainer.framework.IConnector;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.framework.transport.ATransportProtocol;
import org.beltavex.ixdavia.rt.xcontainer.framework.transport.ITransportReceiver;
import org.beltavex.ixdavia.rt.xcontainer.framework.transport.ITransportSender;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportSession;

public class Http11TransportProtocol extends ATransportProtocol{
	
	final Logger logger = LoggerFactory.getLogger(Http11TransportProtocol.class);
	
	public static final String HTTP_TRANSPORT_IDENTIFIER = "http";
	
	/**
	 * One sender instance serves every receiver under this protocol; it holds no per-request
	 * state, as its send works only on the context passed in.
	 */
	private ITransportSender httpSender = new HttpTransportSender();
	
	
	@Override
	public void initialize(IConfigElement transportProtocolConfig,IConnector<IATFTransportSession,IATFTransportContext> connector) throws Exception{
		
		super.initialize(transportProtocolConfig, connector);
		
		IConfigElement[] receiverConfigList = transportProtocolConfig.getChildrenWithName("httpReceiver");
		for(IConfigElement receiverConfig : receiverConfigList){			
			try{
				// The class must have a public no-argument constructor and implement
				// ITransportReceiver; a wrong type fails the cast with an exception that is not
				// caught here and leaves initialize.
				ITransportReceiver transportReceiver = (ITransportReceiver)Class.forName(receiverConfig.getAttribute("class")).newInstance();
				transportReceiver.initialize(receiverConfig, this);
				getTransportReceiverList().add(transportReceiver);					
			}catch(InstantiationException e){
				e.printStackTrace();
			}catch(IllegalAccessException e){
				e.printStackTrace();
	    	}catch(ClassNotFoundException e){
				e.printStackTrace();
			}	
		}
	}


	/**
	 * False marks HTTP as request-response: each inbound request expects a reply to be sent back
	 * on the same session.
	 */
	public boolean isOneWay() {
		return false;
	}
	
	public ITransportSender getTransportSender() {
		return httpSender ;
	}

	public void startup() {
		for(ITransportReceiver traReceiver : this.getTransportReceiverList()){
			traReceiver.startup();		
			logger.info("{} Listening to port {}",getDescription(),traReceiver.getListenPort());
		}
	}

	public void shutdown() {
		for(ITransportReceiver traReceiver : this.getTransportReceiverList()){
			traReceiver.shutdown();
		}		
	}

	public String getTransportIdentifier() {
		return HTTP_TRANSPORT_IDENTIFIER;
	}
}
