/*
 * Keeps one connection's requests in arrival order with a ready flag, and passes responses to the
 * listener only from the front while they are ready. For example, with A, B and C added, releasing
 * B frees nothing; releasing A then frees A and B, and C keeps waiting. Once the pipeline is
 * empty, the pending empty task runs once.
 */
package org.beltavex.ixdavia.rt.hs.server.pipeline;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.beltavex.ixdavia.rt.hs.server.HttpServiceContext;

/**
 * A request pipeline holding at most a given number of requests.
 */
public class StandardRequestPipeline implements RequestPipeline {

	private final int maxPipelinedRequests;
	private final Map<HttpServiceContext, Boolean> requests = new LinkedHashMap<HttpServiceContext, Boolean>();
	private RequestPipelineListener listener;
	private Runnable emptyTask;

	public StandardRequestPipeline(int maxPipelinedRequests) {
		this.maxPipelinedRequests = maxPipelinedRequests;
	}

	public synchronized boolean addRequest(HttpServiceContext context) {
		// At most maxPipelinedRequests may wait; with 0, every add is refused.
		if (requests.size() >= maxPipelinedRequests)
			return false;
		requests.put(context, Boolean.FALSE);
		return true;
	}

	/** A response to a request the pipeline does not hold is released after those it holds. */
	public synchronized void releaseResponse(HttpServiceContext context) {
		requests.put(context, Boolean.TRUE);
		for (Iterator<Map.Entry<HttpServiceContext, Boolean>> it = requests.entrySet().iterator(); it.hasNext();) {
			Map.Entry<HttpServiceContext, Boolean> request = it.next();
			if (!request.getValue())
				break;
			it.remove();
			// The listener is called under this lock and is not checked for null, so it must be
			// set before any release.
			listener.responseReleased(request.getKey());
		}
		if (requests.isEmpty() && emptyTask != null) {
			Runnable task = emptyTask;
			emptyTask = null;
			task.run();
		}
	}

	/**
	 * Runs the task at once if nothing waits; otherwise it replaces any task still pending.
	 */
	public synchronized void runWhenEmpty(Runnable task) {
		if (requests.isEmpty())
			task.run();
		else
			emptyTask = task;
	}

	public synchronized void setPipelineListener(RequestPipelineListener listener) {
		this.listener = listener;
	}
}
