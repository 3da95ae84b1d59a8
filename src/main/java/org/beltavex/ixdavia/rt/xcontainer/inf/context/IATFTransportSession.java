package org.beltavex.ixdavia.rt.xcontainer.inf.context;

import org.beltavex.ixdavia.rt.xcontainer.framework.transport.ITransportSender;

/**
 * ATF Transport Session Interface
 *
 */
public interface IATFTransportSession {
	/**
	 * @return get transport identifier
	 */
	String getTransportIdentifier();
	
	/**
	 * @return get transport sender
	 */
	ITransportSender getTransportSender();
	
	/**
	 * Shut down ATF transport session
	 */
	void close();
}
