/*
 * Builds a SOAP envelope skeleton with no wsa Action, leaving header and body for callers to fill.
 */
package org.beltavex.ixdavia.rt.xnotification.message.base;

import org.beltavex.ixdavia.rt.xnotification.util.ConfigException;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class ExceptionResponseMessage extends Message {
	public ExceptionResponseMessage() {
		super.buildMessageSkeleton();

		// Removes the Action child that the skeleton put in the header.
		super.getHeader().removeElements(".\\Action");
	}

	public void config(Metaset config) throws ConfigException {

	}

}
