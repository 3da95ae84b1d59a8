/*
 * Handles one inbound service context by sending it to the web service adapter or the BPEL
 * adapter, depending on the kind of service.
 */
package org.beltavex.ixdavia.rt.xcontainer.adaptation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.beltavex.ixdavia.rt.xcontainer.adaptation.adapter.IAdapter;
import org.beltavex.ixdavia.rt.xcontainer.framework.dispatch.ASafeTask;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;

public class AdaptationInTask extends ASafeTask {

	final Logger logger = LoggerFactory.getLogger(AdaptationInTask.class);

	private IServiceContext serviceContext;

	private IAdapter wsProcessor;
	private IAdapter bpelProcessor;

	public void execute() throws Exception {
		logger.debug("*********** Received RequestMessage at AdaptationInWorker**************");
		logger.debug("\n{}", serviceContext.getInMessage().toFormatXML());

		// Web service takes precedence. A context that is both WS and special SOAP goes to
		// wsProcessor, and a context that matches none of the three checks is not processed.
		if (serviceContext.isWSService()) {
			wsProcessor.process(serviceContext);
		} else if (serviceContext.isBPELService()
				|| serviceContext.isSpecialSoap()) {
			bpelProcessor.process(serviceContext);
		}
	}

	/**
	 * Prints a fixed line only, and the exception passed in is not recorded.
	 */
	public void handleException(Throwable exception) {
		System.out.println("exception in AdaptationInExecutable");
	}

	public void setServiceContext(IServiceContext serviceContext) {
		this.serviceContext = serviceContext;
	}

	public void setWsProcessor(IAdapter wsProcessor) {
		this.wsProcessor = wsProcessor;
	}

	public void setBpelProcessor(IAdapter bpelProcessor) {
		this.bpelProcessor = bpelProcessor;
	}
}
