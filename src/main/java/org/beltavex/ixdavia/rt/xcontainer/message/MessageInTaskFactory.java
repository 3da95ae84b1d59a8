/*
 * Creates one MessageInTask for each incoming transport context and gives each task the serialize
 * handler that MessageConnector stored through setTransportPoolHandler.
 */
package org.beltavex.ixdavia.rt.xcontainer.message;

import org.beltavex.ixdavia.rt.xcontainer.framework.IConnector;
import org.beltavex.ixdavia.rt.xcontainer.framework.dispatch.ATaskFactory;
import org.beltavex.ixdavia.rt.xcontainer.framework.dispatch.ISafeTask;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext;
import org.beltavex.ixdavia.rt.xcontainer.message.handler.MessageSerializeHandler;

public class MessageInTaskFactory extends ATaskFactory<IATFTransportContext> {

	private MessageSerializeHandler messageSerializeHandler;

	/**
	 * @param connector
	 */
	public MessageInTaskFactory(IConnector connector) {
		super(connector);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.beltavex.ixdavia.rt.xcontainer.framework.dispatch.ATaskFactory
	 * #createSafeTask(java.lang.Object)
	 */
	public final ISafeTask createSafeTask(IATFTransportContext x) {
		// The handler is read at creation time, so a task built before setTransportPoolHandler is
		// called carries null.
		MessageInTask messageInTask = new MessageInTask();
		messageInTask.setTransportContext(x);
		messageInTask.setMessageSerializeHandler(messageSerializeHandler);
		return messageInTask;
	}

	public MessageSerializeHandler getTransportPoolHandler() {
		return messageSerializeHandler;
	}

	public void setTransportPoolHandler(
			MessageSerializeHandler transportPoolHandler) {
		// Holds the serialize handler that begins the inbound chain; MessageConnector sets it
		// right after constructing this factory.
		this.messageSerializeHandler = transportPoolHandler;
	}

}
