/*
 * Reads the "Adapters" configuration element and builds up to two adapters by reflection, one for
 * web services and one for BPEL, each from its "class" attribute. Each adapter is wired to the
 * connector's input target and the container environment, and is published as a container
 * attribute. The task factory this connector returns reads the adapter fields from the connector
 * each time it creates a task, so tasks see whatever doInitLocal left there, possibly null.
 * Adapters start before the input dispatcher and stop after it and its thread pool.
 */
package org.beltavex.ixdavia.rt.xcontainer.adaptation;

import org.beltavex.ixdavia.rt.xcontainer.adaptation.adapter.IAdapter;
import org.beltavex.ixdavia.rt.xcontainer.framework.AConnector;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.framework.dispatch.ITaskFactory;
import org.beltavex.ixdavia.rt.xcontainer.framework.lifecycle.LifecycleException;
import org.apache.axis2.util.JavaUtils;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;

/**
 * an AdaptationConnector that hands incoming service contexts to its adapters.
 * it just contains one input dispatcher.
 */
public final class AdaptationConnector extends
		AConnector<IServiceContext, IServiceContext> {

	/**
	 * Set only in doInitLocal. It stays null when the "WSAdapter" element is absent, disabled or
	 * fails to load, and every lifecycle method here checks for that null.
	 */
	private IAdapter wsProcessor;
	private IAdapter bpelProcessor;

	public AdaptationConnector(String connectorName) {
		super(connectorName);
	}

	public AdaptationConnector() {
		super();
	}

	public IAdapter getWsProcessor() {
		return this.wsProcessor;
	}

	public IAdapter getBpelProcessor() {
		return this.bpelProcessor;
	}

	@Override
	protected void doInitDispatcher() {
		doInitInputDispatcher();
	}

	@Override
	protected void doInitLocal() {
		IConfigElement processorsCE = connectorConfiguration
				.getFirstChildWithName("Adapters");
		IConfigElement wsProcessorCE = processorsCE
				.getFirstChildWithName("WSAdapter");
		if (wsProcessorCE != null) {
			// JavaUtils.isTrue with a default of true treats a missing "enable" attribute as
			// enabled, so the adapter is skipped only when the attribute holds a false value such
			// as "false".
			boolean enable_wsp = JavaUtils.isTrue(wsProcessorCE
					.getAttribute("enable"), true);
			if (enable_wsp) {
				// Any failure while loading or configuring the class is printed and the field is
				// cleared, so start and dispatch skip this adapter.
				try {
					wsProcessor = (IAdapter) Class.forName(
							wsProcessorCE.getAttribute("class")).newInstance();
					wsProcessor.config(wsProcessorCE);
					// The connector's own input target becomes the adapter's output pool, and
					// WSAdapter puts finished contexts back there.
					wsProcessor.setTargetObjectPool(this.getInputTarget());
					wsProcessor.setContainerEnvironment(connectorEnvironment
							.getContainerEnvironment());
					// Makes this instance reachable from the container environment under the key
					// "ws_processor".
					connectorEnvironment.getContainerEnvironment().setAttribute(
							"ws_processor", wsProcessor);
				} catch (Exception e) {
					e.printStackTrace();
					wsProcessor = null;
				}
			}
		}
		// BPEL Adapter
		IConfigElement bpelProcessorCE = processorsCE
				.getFirstChildWithName("BPELAdapter");
		// The BPEL adapter follows the same steps from "BPELAdapter" and is published under
		// "bpel_processor".
		if (bpelProcessorCE != null) {
			boolean enable_bpelp = JavaUtils.isTrue(bpelProcessorCE
					.getAttribute("enable"), true);
			if (enable_bpelp) {
				try {
					bpelProcessor = (IAdapter) Class.forName(
							bpelProcessorCE.getAttribute("class")).newInstance();
					bpelProcessor.config(bpelProcessorCE);
					bpelProcessor.setTargetObjectPool(this.getInputTarget());
					bpelProcessor.setContainerEnvironment(connectorEnvironment
							.getContainerEnvironment());
					connectorEnvironment.getContainerEnvironment().setAttribute(
							"bpel_processor", bpelProcessor);
				} catch (Exception e) {
					e.printStackTrace();
					bpelProcessor = null;
				}
			}
		}
	}

	@Override
	public ITaskFactory<IServiceContext> getInputTaskFactory() {
		// A new factory is built on every call and keeps a reference to this connector, not copies
		// of the adapters.
		AdaptationInTaskFactory adaInTaskFactory = new AdaptationInTaskFactory(
				this);
		return adaInTaskFactory;
	}

	@Override
	public ITaskFactory<IServiceContext> getOutputTaskFactory() {
		// This connector has only an input side, so callers get null here.
		System.err
				.println("This method AdaptationConnector.getOutputTaskFactory() is invalid. ");
		return null;
	}

	@Override
	public void start() throws LifecycleException {

		// Adapters are started before the dispatcher, so no task is dispatched to an adapter that
		// has not been started yet.
		if (wsProcessor != null) {
			wsProcessor.start();
		}

		if (bpelProcessor != null) {
			bpelProcessor.start();
		}

		startInputDispatcher();
	}

	@Override
	public void stop() throws LifecycleException {
		// 1. first stop dispatcher
		stopInputDispatcher();

		// This is null when no input pool was created, and in that case only the dispatcher is
		// stopped.
		if (getInputThreadpool() != null) {
			getInputThreadpool().shutdown();
		}

		// 2. second stop processors
		if (wsProcessor != null) {
			wsProcessor.stop();
		}

		if (bpelProcessor != null) {
			bpelProcessor.stop();
		}
	}

	@Override
	public void destroy() {
		// Only the adapters are destroyed here, and the dispatcher is left to stop().
		if (wsProcessor != null) {
			wsProcessor.destroy();
		}

		if (bpelProcessor != null) {
			bpelProcessor.destroy();
		}
	}
}
