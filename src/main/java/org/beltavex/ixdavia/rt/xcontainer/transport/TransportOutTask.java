package org.beltavex.ixdavia.rt.xcontainer.transport;

import org.beltavex.ixdavia.rt.xcontainer.framework.dispatch.ASafeTask;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext;

public class TransportOutTask extends ASafeTask{
	
	private IATFTransportContext _transportObject; 
	/**
	 * Set by the factory but not read by this task.
	 */
	private TransportConnector transportConnector;

	/** 
	 * Sends the transport context through its session's transport sender.
	 *
	 * @throws Exception
	 */
	public void execute() throws Exception{
		// The sender comes from the context's own session. A context without a session or sender
		// fails here and the exception goes to the task's error handling.
		_transportObject.getATFTransportSession().getTransportSender().send(_transportObject);
	}
	
	public void handleException(Throwable exception){
		// A fixed word is printed, followed by the exception and its stack trace.
		System.out.println("exception");
		exception.printStackTrace();
	}
	
	public void setTransportContext(IATFTransportContext transportContext){
		this._transportObject = transportContext;
	}
	
	public void setTransportConnector(TransportConnector transportConnector) {
		this.transportConnector = transportConnector;
	}
}
