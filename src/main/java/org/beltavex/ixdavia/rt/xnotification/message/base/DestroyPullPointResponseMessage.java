/*
 * Builds an outgoing SOAP response with the DestroyPullPointResponse Action and an empty wsnt
 * DestroyPullPointResponse element as its body content.
 */
package org.beltavex.ixdavia.rt.xnotification.message.base;

import org.beltavex.ixdavia.rt.xnotification.NotificationUtil;
import org.beltavex.ixdavia.rt.xnotification.util.ConfigException;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class DestroyPullPointResponseMessage extends Message {

	public DestroyPullPointResponseMessage() {
		super.buildMessageSkeleton();
		// actionValue is already set here even though it is declared below, because field
		// initializers run before the constructor body.
		super.getWSAAction().setText(actionValue);
		Metaset response = NotificationUtil
				.getMetasetOfPrefix_WSNT("DestroyPullPointResponse");
		super.getBody().add(response);
	}

	private String actionValue = "http://docs.oasis-open.org/wsn/bw-2/PullPoint/DestroyPullPointResponse";

	public void config(Metaset config) throws ConfigException {

	}
}
