/*
 * Configuration environment for the transport connector, typed to transport sessions and contexts.
 */
package org.beltavex.ixdavia.rt.xcontainer.transport;

import org.beltavex.ixdavia.rt.xcontainer.framework.AConnectorEnvironment;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportSession;

/**
 * 完成 TransportConnector 的配置 
 * 
 */
public class TransportConnectorEnvironment
       extends AConnectorEnvironment<IATFTransportSession, IATFTransportContext> {

    /**
     * @param configurableElement 
     * @throws Exception
     * @see org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigurable#config(IConfigElement)
     */
    @Override
    public void config(IConfigElement configurableElement) throws Exception {
        // No transport-specific settings are read here; configuration is handled entirely by the
        // superclass.
        super.config(configurableElement);
    }
}
