package org.beltavex.ixdavia.rt.hs.server.resolver;

import org.beltavex.ixdavia.rt.hs.common.HttpRequest;

/**
 * Names the service that serves a request.
 */
public interface ServiceResolver {

	/** @return the name of the service, or null */
	public String resolveService(HttpRequest request);
}
