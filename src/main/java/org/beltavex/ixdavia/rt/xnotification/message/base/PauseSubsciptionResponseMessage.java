/*
 * Fixed reply to a pause-subscription request: the skeleton, the action header and one empty wsnt
 * body element, with nothing taken from the request.
 */
package org.beltavex.ixdavia.rt.xnotification.message.base;

import org.beltavex.ixdavia.rt.xnotification.NotificationUtil;
import org.beltavex.ixdavia.rt.xnotification.util.ConfigException;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class PauseSubsciptionResponseMessage extends Message{
	public PauseSubsciptionResponseMessage(){
		buildMessageSkeleton();
		// actionValue is declared below but is already set here, because Java runs field
		// initializers before the constructor body.
		getWSAAction().setText(actionValue);
		Metaset response = NotificationUtil.getMetasetOfPrefix_WSNT("PauseSubsciptionResponse");
		getBody().add(response);
	}
	private String actionValue = "http://docs.oasis-open.org/wsn/bw-2/SubscriptionManager/PauseSubscriptionResponse";
	@Override
	public void config(Metaset config) throws ConfigException {
		
	}
}
