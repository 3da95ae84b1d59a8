package org.beltavex.ixdavia.rt.hs.server.pipeline;

import org.beltavex.ixdavia.rt.hs.server.HttpServiceContext;

/**
 * Told when the response of a request may be written.
 */
public interface RequestPipelineListener {

	/**
	 * With StandardRequestPipeline, called in request order while its lock is held.
	 */
	public void responseReleased(HttpServiceContext context);
}
