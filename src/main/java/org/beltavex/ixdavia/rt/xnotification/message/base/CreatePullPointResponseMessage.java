/*
 * Builds an outgoing SOAP envelope whose Action is the CreatePullPointResponse URI and whose body
 * holds the caller's response Metaset; config does nothing.
 */
package org.beltavex.ixdavia.rt.xnotification.message.base;

import org.beltavex.ixdavia.rt.xnotification.util.ConfigException;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class CreatePullPointResponseMessage extends Message {

	private String actionValue = "http://docs.oasis-open.org/wsn/bw-2/PullPoint/CreatePullPointResponse";

	public CreatePullPointResponseMessage(Metaset response) {
		// Must come first: header, Action and body are null until the skeleton sets them.
		super.buildMessageSkeleton();
		super.getWSAAction().setText(actionValue);

		super.getBody().add(response);

	}

	public void config(Metaset config) throws ConfigException {

	}
}
