package org.beltavex.ixdavia.rt.hs.server;

/**
 * Serves the requests a {@link HttpServiceHandler} resolves to it.
 */
public interface HttpService {

	/**
	 * Answers through context.commitResponse; the handler adds no response once a service is
	 * found.
	 */
	public void handleRequest(HttpServiceContext context) throws Exception;

	public void start();

	public void stop();
}
