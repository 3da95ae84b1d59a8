package org.beltavex.ixdavia.rt.xcontainer.framework.transport;

import org.beltavex.ixdavia.rt.xcontainer.inf.context.IATFTransportContext;

/**
 * Abstract Component: Transport Sender
 * 
 *  
 */

public interface ITransportSender {

	/**
	 * Transport protcol send message
	 * @param atfc ATF transport context
	 * @return ATF transport context
	 * @throws Exception
	 */
	IATFTransportContext send(IATFTransportContext atfc) throws Exception;
}
