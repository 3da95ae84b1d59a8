/*
 * Builds an outgoing SOAP envelope with the TopicContainer GetTopicListResponse Action and puts
 * the caller's response Metaset in the body; config does nothing.
 */
package org.beltavex.ixdavia.rt.xnotification.message.base;

import org.beltavex.ixdavia.rt.xnotification.util.ConfigException;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class GetTopicListResponseMesseage extends Message {
	private String actionValue = "http://docs.oasis-open.org/wsn/bw-2/TopicContainer/GetTopicListResponse";

	public GetTopicListResponseMesseage(Metaset response) {
		// Must run before the Action and body are touched, since both are null until then.
		super.buildMessageSkeleton();
		super.getWSAAction().setText(actionValue);
		super.getBody().add(response);

	}

	public void config(Metaset config) throws ConfigException {

	}
}
