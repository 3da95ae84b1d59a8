/*
 * Reads the connector's "protocols" configuration, creates each enabled protocol class by
 * reflection, initializes it with this connector and registers it by transport identifier. For
 * each registered protocol it also publishes a list of "localaddress:port" strings, one per
 * receiver, in the container environment under the protocol name. start() starts every registered
 * protocol before the superclass start, and stop() shuts them down. Outbound sends go through a
 * new TransportOutTaskFactory on each request.
 */
package org.beltavex.ixdavia.rt.xcontainer.transport;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.beltavex.ixdavia.rt.xcontainer.framework.AConnector;
import org.beltavex.ixdavia.rt.xcontainer.framework.IContainerEnvironment;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.framework.dispatch.ITaskFactory;
import org.beltavex.ixdavia.rt.xcontainer.framework.lifecycle.LifecycleException;
import org.beltavex.ixdavia.rt.xcontainer.framework.transport.ITransportProtocol;
import org.beltavex.ixdavia.rt.xcontainer.framework.transport.ITransportReceiver;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportSession;

@SuppressWarnings({ "deprecation", "unchecked" })
public class TransportConnector
       extends AConnector<IATFTransportSession, IATFTransportContext> {

    // Keyed by transport identifier, so a later protocol with the same identifier replaces an
    // earlier one; HashMap order means start and stop do not follow configuration order.
    private Map<String, ITransportProtocol> transportProtocols = new HashMap<String, ITransportProtocol>();
    
    protected void doInitLocal() {

        IContainerEnvironment containerEnv = getConnectorEnvironment().getContainerEnvironment();
    	IConfigElement protocolsConfigList[] = this.connectorConfiguration.getFirstChildWithName("protocols").getChildren();
    	for(int i = 0; i < protocolsConfigList.length; ++i){
    		// Each element has its own try, so one protocol that fails to load or initialize is
    		// printed and the loop goes on with the next.
    		try{
    			IConfigElement protocolConfig = protocolsConfigList[i];
                // Case-insensitive, so "TRUE" or "True" enable the protocol and any other value
                // skips it.
                if(protocolConfig.getAttribute("enabled").equalsIgnoreCase("true")){
                	// The "class" attribute names a class with a no-argument constructor; a class
                	// that is not an ITransportProtocol fails the cast and lands in the generic
                	// catch.
                	ITransportProtocol  protocol = (ITransportProtocol)Class.forName(protocolConfig.getAttribute("class")).newInstance();
        			protocol.initialize(protocolConfig, this);
                    // Registration comes before the address lookup, so if getLocalHost throws, the
                    // protocol stays registered and started later but its addresses are not
                    // published.
                    this.addTransportProtocol(protocol);
                    
                    // publish "host:port" of every receiver under the protocol name
                    String localIPAddress = InetAddress.getLocalHost().getHostAddress();
                    List<String> localIPList = new ArrayList<String>();
                    for(ITransportReceiver td: protocol.getTransportReceiverList()){
                        localIPList.add(localIPAddress + ":" + td.getListenPort());
                    }
                    String protocolName = protocol.getName();
                    // Appends when another protocol already used this name, e.g. two "http"
                    // protocols listening on 8080 and 8443 give one list of both ports; the
                    // existing value must be a List<String>.
                    if(containerEnv.getAttribute(protocolName) != null){
                        ((List<String>)containerEnv.getAttribute(protocolName)).addAll(localIPList);
                    }
                    else{
                        containerEnv.setAttribute(protocolName, localIPList);
                    }
                }
    		}
    		catch (java.lang.InstantiationException e){
    			e.printStackTrace();
    		}
    		catch (IllegalAccessException e){
				e.printStackTrace();
			} 
    		catch (ClassNotFoundException e){
				e.printStackTrace();
			} 
    		catch (Exception e){
				e.printStackTrace();
			}		
    	}

    }

    protected void doInitDispatcher() {
        doInitOutputDispatcher();
    }

    @Override
    public void start() throws LifecycleException{
    	// Protocols start before super.start(), so their receivers are up before the superclass
    	// start runs.
    	Iterator<ITransportProtocol> it = transportProtocols.values().iterator();
    	while(it.hasNext()){
    		ITransportProtocol protocol = it.next();
    		protocol.startup();
    	}
        
        super.start();
    }

    public void stop() throws LifecycleException {
    	this.stopProtocol();
    }

    private void stopProtocol(){
        for(ITransportProtocol protocol : transportProtocols.values()){
            protocol.shutdown();
        }
    }
	/**
	 * @return an unmodifiable view of the transport protocols.
	 */
	public Collection<ITransportProtocol> getTransportProtocols() {
		return Collections.unmodifiableCollection(transportProtocols.values());
	}
    
	/**
     * Get transport protocol by transport identifier.
     * 
     * @param transportIdentifier transport identifier
     * @return transport protocol with this transport identifier
     */
    public ITransportProtocol getTransportProtocolByIdentifier(String transportIdentifier) {
    	// Returns null when no protocol is registered under that identifier.
    	return this.transportProtocols.get(transportIdentifier);
    }
    public void destroy() {
    }
    
    public ITransportProtocol getTransportProtocol(String uri) {
    	throw new RuntimeException("Method not implemented.");
    }
    
    /**
     * Registers a transport protocol under its transport identifier.
     * 
     * @param protocol transport protocol
     */
    protected void addTransportProtocol(ITransportProtocol protocol) {
    	this.transportProtocols.put(protocol.getTransportIdentifier(), protocol);
    }
    
    public ITaskFactory<IATFTransportSession> getInputTaskFactory(){
        return null;
    }
    // A new factory is created on each call; it keeps this connector, and each task it builds gets
    // this connector back.
    public ITaskFactory<IATFTransportContext> getOutputTaskFactory(){
        TransportOutTaskFactory transportOutDispatchHandlerFactory = new TransportOutTaskFactory(this);
        return transportOutDispatchHandlerFactory;
    }
}
