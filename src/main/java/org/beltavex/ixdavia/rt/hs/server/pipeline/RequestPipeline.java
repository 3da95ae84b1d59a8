package org.beltavex.ixdavia.rt.hs.server.pipeline;

import org.beltavex.ixdavia.rt.hs.server.HttpServiceContext;

/**
 * The requests of one connection that await their responses; responses are
 * released in the order of their requests.
 */
public interface RequestPipeline {

	/** @return false if the pipeline is full */
	public boolean addRequest(HttpServiceContext context);

	/** Marks the response of the request ready and releases the ready ones in order. */
	public void releaseResponse(HttpServiceContext context);

	/** Runs the task once no request awaits its response. */
	public void runWhenEmpty(Runnable task);

	/**
	 * StandardRequestPipeline needs the listener set before its first releaseResponse.
	 */
	public void setPipelineListener(RequestPipelineListener listener);
}
