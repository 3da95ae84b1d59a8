package org.beltavex.ixdavia.rt.xnotification.message.base;

import org.beltavex.ixdavia.rt.xnotification.util.ConfigException;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class GetMessagesResponse extends Message {

	/**
	 * The Action text is sent exactly as written, with no surrounding whitespace.
	 */
	private String actionValue = "http://docs.oasis-open.org/wsn/bw-2/PullPoint/GetMessagesResponse";

	public GetMessagesResponse(Metaset response) {
		super.buildMessageSkeleton();
		super.getWSAAction().setText(actionValue);
		super.getBody().add(response);
	}

	public void config(Metaset config) throws ConfigException {

	}

}
