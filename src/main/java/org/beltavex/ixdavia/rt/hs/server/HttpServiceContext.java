package org.beltavex.ixdavia.rt.hs.server;

import org.beltavex.ixdavia.rt.hs.common.HttpRequest;
import org.beltavex.ixdavia.rt.hs.common.HttpResponse;

/**
 * One request in service and the response given to it.
 */
public interface HttpServiceContext {

	/**
	 * Only the first commitResponse for a request takes effect.
	 */
	public HttpRequest getRequest();

	/**
	 * Gives the response to the request.
	 * 
	 * @return false if a response was given before
	 */
	public boolean commitResponse(HttpResponse response);
}
