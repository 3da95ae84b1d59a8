package org.beltavex.ixdavia.rt.xcontainer.framework.transport;

import java.util.List;
import java.util.Map;

import org.beltavex.ixdavia.rt.xcontainer.framework.IConnector;
import org.beltavex.ixdavia.rt.xcontainer.framework.IConnectorEnvironment;
import org.beltavex.ixdavia.rt.xcontainer.framework.IContainerEnvironment;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportSession;

/**
 * Abstract Component: Transport Protocol
 *
 */
public interface ITransportProtocol {
	
	/**
	 * @return get transport protcol identifier 
	 */
	String getTransportIdentifier();

	/**
	 * @return get transport protcol description information
	 */
	String getDescription();
	
	/**
	 * Setting transport protcol description information
	 * @param description Transport protcol description information
	 */
	void setDescription(String description);

	/**
	 * @return get transport protcol name
	 */
	String getName();
	
	/**
	 * Setting transport protcol name
	 * @param name Transport protcol name
	 */
	void setName(String name);

	/**
	 * @return get transport protcol version
	 */
	String getVersion();
	
	/**
	 * Setting  transport protcol version
	 * @param version Transport protcol version
	 */
	void setVersion(String version);
	
	/**
	 * @return get transport protcol working status
	 */
	boolean isEnable();

	/**
	 * Set up transport protcol working status
	 * @param enable true means open; false means closed
	 */
	void setEnable(boolean enable);
	
	/**
	 * Startup transportProtocol
	 */
	void startup();
	
	/**
	 * Shut down transportProtocol
	 */
	void shutdown();
	
	/**
	 * @return  get transport protcol working mode
	 */
	boolean isOneWay();
	
	/**
	 * Initialization transport protcol
	 * @param transportProtocolConfig
	 * @param conn XContainer connector
	 * @throws Exception
	 */
	void initialize(IConfigElement transportProtocolConfig, IConnector<IATFTransportSession, IATFTransportContext> conn) throws Exception;

	/**
	 * @return get XContainer connector
	 */
	IConnector<IATFTransportSession, IATFTransportContext> getConnector();
	
	/**
	 * @return get connector environment
	 */
	IConnectorEnvironment<IATFTransportSession, IATFTransportContext> getConnectorEnvironment();

	/**
	 * @return get container environment
	 */
	IContainerEnvironment getContainerEnvironment();
	
	/**
	 * @return get transport receiver list
	 */
	List<ITransportReceiver> getTransportReceiverList();
	
	/**
	 * @return get transport sender
	 */
	ITransportSender getTransportSender();
	
	/**
	 * @return get transport protocol attributes
	 */
	Map<Object, Object> getAttributes();
	
	/**
	 * Return the value that represents the transport protcol value of the attribute
	 * @param key Attribute key
	 * @return Attribute value
	 */
	Object getAttribute(Object key);
	
	/**
	 * @param key Property key
	 * @return "true" means that a attribute by "key" exists	
	 */
	boolean containsAttribute(Object key);

	/**
	 * Set up an attribute
	 * @param key Attribute key
	 * @param value Attribute value
	 */
	void setAttribute(Object key, Object value);

	/**
	 * Clears the specified property
	 * @param key Property key
	 */
	void removeAttribute(Object key);

}
