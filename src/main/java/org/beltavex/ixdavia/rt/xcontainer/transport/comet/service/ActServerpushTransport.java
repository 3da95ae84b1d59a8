package org.beltavex.ixdavia.rt.xcontainer.transport.comet.service;

import org.beltavex.ixdavia.rt.hs.server.transport.mina.MinaTransport;

/**
 * The HTTP transport of the stand-alone server-push server, on port 8080 unless
 * the setting -Dserverpush.port names another.
 */
public class ActServerpushTransport extends MinaTransport {

	public ActServerpushTransport() {
		// Integer.getInteger also falls back to 8080 when the property is not a valid integer.
		setPort(Integer.getInteger("serverpush.port", 8080));
	}
}
