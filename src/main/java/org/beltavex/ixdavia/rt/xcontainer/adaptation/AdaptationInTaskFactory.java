/*
 * Creates one AdaptationInTask per incoming service context and copies the connector's current
 * adapter references into it.
 */
package org.beltavex.ixdavia.rt.xcontainer.adaptation;

import org.beltavex.ixdavia.rt.xcontainer.framework.IConnector;
import org.beltavex.ixdavia.rt.xcontainer.framework.dispatch.ATaskFactory;
import org.beltavex.ixdavia.rt.xcontainer.framework.dispatch.ISafeTask;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;

public class AdaptationInTaskFactory extends ATaskFactory<IServiceContext> {

	public AdaptationInTaskFactory(IConnector connector) {
		super(connector);
	}

	@Override
	public final ISafeTask createSafeTask(IServiceContext serviceContext) {
		AdaptationInTask adaInTask = new AdaptationInTask();

		// The cast requires the connector given to the constructor to be an AdaptationConnector.
		// The adapters are read again for each task, so a task built before doInitLocal ran would
		// get nulls.
		adaInTask
				.setWsProcessor(((AdaptationConnector) super.getConnector()).getWsProcessor());

		adaInTask.setBpelProcessor(((AdaptationConnector) super.getConnector())
				.getBpelProcessor());

		adaInTask.setServiceContext(serviceContext);
		return adaInTask;
	}
}
