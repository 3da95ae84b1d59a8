/*
 * One unit of inbound work: it holds a single transport context and, when executed, passes it to
 * the serialize handler's processIn, which is the entry of the connector's inbound handler chain.
 */
package org.beltavex.ixdavia.rt.xcontainer.message;

import org.beltavex.ixdavia.rt.xcontainer.framework.dispatch.ASafeTask;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext;
import org.beltavex.ixdavia.rt.xcontainer.message.handler.MessageSerializeHandler;

public class MessageInTask extends ASafeTask {

    private IATFTransportContext transportContext;

    private MessageSerializeHandler messageSerializeHandler;

    /*
     * (non-Javadoc)
     * 
     * @see org.beltavex.ixdavia.rt.xcontainer.framework.dispatch.ISafeTask#execute()
     */
    @Override
    public void execute() throws Exception {
        // Both setters must have run first; MessageInTaskFactory sets them when it creates the
        // task.
        messageSerializeHandler.processIn(transportContext);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.beltavex.ixdavia.rt.xcontainer.framework.dispatch.ISafeTask#handleException(java.lang.Throwable)
     */
    @Override
    public void handleException(Throwable exception) {
        // Only prints a fixed line; the exception itself is neither logged nor rethrown.
        System.out.println("exception");
    }

    public void setTransportContext(IATFTransportContext transportContext) {
        this.transportContext = transportContext;
    }

	public void setMessageSerializeHandler(
			MessageSerializeHandler msh) {
		this.messageSerializeHandler = msh;
	}
}
