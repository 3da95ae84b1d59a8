/*
 * Turns each outbound transport context into a task that sends the context through its session's
 * transport sender.
 */
package org.beltavex.ixdavia.rt.xcontainer.transport;

import org.beltavex.ixdavia.rt.xcontainer.framework.IConnector;
import org.beltavex.ixdavia.rt.xcontainer.framework.dispatch.ATaskFactory;
import org.beltavex.ixdavia.rt.xcontainer.framework.dispatch.ISafeTask;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext;

public class TransportOutTaskFactory extends ATaskFactory<IATFTransportContext> {

	public TransportOutTaskFactory(IConnector connector){
        super(connector);
    }

    /**
     * A new task is made for every context; the stored connector is cast to TransportConnector, so
     * a factory built with any other connector fails here.
     */
    public final ISafeTask createSafeTask(IATFTransportContext transContext){
    	TransportOutTask transOutTask = new TransportOutTask();
        transOutTask.setTransportConnector((TransportConnector)this.getConnector());
        transOutTask.setTransportContext(transContext);
        return transOutTask;
    }
}
