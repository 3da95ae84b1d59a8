package org.beltavex.ixdavia.rt.xcontainer.framework.transport;

import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;

/**
 * Abstract Component: Transport Receiver
 * 
 *
 */
public interface ITransportReceiver extends IStatistical{
	
	/**
	 * @return transport receiver description information
	 */
	String getDescription();
	
	/**
	 * startup TransportReceiver
	 */
	void startup();

	/**
	 * shut down TransportReceiver
	 */
	void shutdown();
	
	/**
	 * @return transport receiver listen port
	 */
	int getListenPort();
	
	/**
	 * get ITransportProtocol instance
	 * @return ITransportProtocol instance
	 */
	ITransportProtocol getTransportProtocol();
	
	/**
	 * Initialization transport receiver
	 * @param transportReceiverConfig the configuration element for configuring the parameters of the Transport Receiver
	 * @param transport Transport protocol
	 * @throws Exception
	 */
	void initialize(IConfigElement transportReceiverConfig, ITransportProtocol transport) throws Exception;

}
