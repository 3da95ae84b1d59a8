package org.beltavex.ixdavia.rt.hs.server;

/**
 * A step every request passes on its way in and every response on its way out.
 */
public interface HttpServiceFilter {

	/** Passes the request or response on to the next step. */
	public interface NextFilter {
		/**
		 * A filter that never calls invoke ends the chain at itself.
		 */
		public void invoke() throws Exception;
	}

	public void handleRequest(NextFilter next, HttpServiceContext context) throws Exception;

	public void handleResponse(NextFilter next, HttpServiceContext context) throws Exception;

	public void start();

	public void stop();
}
