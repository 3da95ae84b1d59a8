/*
 * Builds an outgoing SOAP envelope with the NotificationProducer GetCurrentMessageResponse Action
 * and the caller's response Metaset as body content; config does nothing.
 */
package org.beltavex.ixdavia.rt.xnotification.message.base;

import org.beltavex.ixdavia.rt.xnotification.util.ConfigException;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class GetCurrentMessageResponseMessage extends Message {

	private String actionValue = "http://docs.oasis-open.org/wsn/bw-2/NotificationProducer/GetCurrentMessageResponse";

	public GetCurrentMessageResponseMessage(Metaset response) {
		super.buildMessageSkeleton();
		super.getWSAAction().setText(actionValue);
		// The response is added as given, so the caller builds the response element itself.
		super.getBody().add(response);

	}

	public void config(Metaset config) throws ConfigException {

	}

}
