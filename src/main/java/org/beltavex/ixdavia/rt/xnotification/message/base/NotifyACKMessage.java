/*
 * Acknowledgement for a received Notify: the bare skeleton from buildMessageSkeleton, with no
 * action or body content set.
 */
package org.beltavex.ixdavia.rt.xnotification.message.base;

import org.beltavex.ixdavia.rt.xnotification.util.ConfigException;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class NotifyACKMessage extends Message {
	public NotifyACKMessage(){
		buildMessageSkeleton();
	}
	@Override
	public void config(Metaset config) throws ConfigException {
		
	}

}
