/*
 * Unsubscribe reply: the skeleton and action header, with the caller's Metaset appended as the
 * body content.
 */
package org.beltavex.ixdavia.rt.xnotification.message.base;

import org.beltavex.ixdavia.rt.xnotification.util.ConfigException;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class UnsubscribeResponseMessage extends Message {
	public UnsubscribeResponseMessage(Metaset response){
		buildMessageSkeleton();
		// Java runs field initializers first, so actionValue is set here despite its later
		// declaration.
		getWSAAction().setText(actionValue);
		getBody().add(response);
	}
	private String actionValue = "http://docs.oasis-open.org/wsn/bw-2/SubscriptionManager/UnsubscribeResponse";
	@Override
	public void config(Metaset config) throws ConfigException {
		
	}

}
