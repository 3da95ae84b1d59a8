/*
 * Creates one MessageOutTask for each outbound message context and gives each task the validate
 * handler that MessageConnector stored through setMessagePoolHandler.
 */
package org.beltavex.ixdavia.rt.xcontainer.message;

import org.beltavex.ixdavia.rt.xcontainer.framework.IConnector;
import org.beltavex.ixdavia.rt.xcontainer.framework.dispatch.ATaskFactory;
import org.beltavex.ixdavia.rt.xcontainer.framework.dispatch.ISafeTask;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IMessageContext;
import org.beltavex.ixdavia.rt.xcontainer.message.handler.MessageValidateHandler;

public class MessageOutTaskFactory extends ATaskFactory<IMessageContext> {

    private MessageValidateHandler messagePoolHandler;

    public MessageValidateHandler getMessagePoolHandler() {
		return messagePoolHandler;
	}

	public void setMessagePoolHandler(MessageValidateHandler messagePoolHandler) {
		// MessageConnector sets the validate handler here immediately after construction.
		this.messagePoolHandler = messagePoolHandler;
	}

    /**
     * @param connector
     */
    public MessageOutTaskFactory(IConnector connector) {
        super(connector);
    }

    /* (non-Javadoc)
	 * @see org.beltavex.ixdavia.rt.xcontainer.framework.dispatch.ATaskFactory#createSafeTask(java.lang.Object)
	 */
	@Override
	public final ISafeTask createSafeTask(IMessageContext x) {
		// The handler is read at creation time, so a task made before the setter is called carries
		// null.
		MessageOutTask messageOutTask = new MessageOutTask();
		messageOutTask.setMessageContext(x);
		messageOutTask.setMessagePoolHandler(this.messagePoolHandler);
		return messageOutTask;
	}



}
