/*
 * Serves web service requests by calling the requested operation's provider and putting the
 * returned context on the target pool. When the operation has no provider, it builds a SOAP
 * "Server" fault in the request's SOAP version, attaches it as the out message, and queues the
 * original context instead. The lifecycle methods only log.
 */
package org.beltavex.ixdavia.rt.xcontainer.adaptation.adapter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.beltavex.ixdavia.rt.soap.ISOAPEnvelope;
import org.beltavex.ixdavia.rt.soap.util.SOAPMessageUtil;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.framework.lifecycle.LifecycleException;
import org.beltavex.ixdavia.rt.xcontainer.framework.provider.IProvider;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcService;
import org.beltavex.ixdavia.rt.xcontainer.management.ServiceManagement;

public class WSAdapter extends AbstractAdapter {
	final Logger logger = LoggerFactory.getLogger(WSAdapter.class);

	@Override
	public void config(IConfigElement configurableElement) throws Exception {
		super.config(configurableElement);
		logger.info("Succeed add Component: " + getName());
	}

	@Override
	public void start() throws LifecycleException {
		logger.info("IxdaVia WS Container Start");
	}

	@Override
	public void stop() throws LifecycleException {
		logger.info(getName() + " Stop");
	}

	@Override
	public void destroy() {
	}

	@Override
	public void process(IServiceContext serviceContext) {
		// Special-SOAP contexts are not handled here. A context flagged both WS and special SOAP
		// reaches this method first and returns without anything being queued.
		if (serviceContext.isSpecialSoap()) {
			return;
		}
		XcService xcService = serviceContext.getXcService();
		IProvider operationProvider = serviceContext.getXcOperation()
				.getProvider();
		// The fault text names the operation's QName and the service name, for example "The
		// request Operation {ns}op of serivce S has no Provider. ".
		if (operationProvider == null) {
			ISOAPEnvelope faultMessage = SOAPMessageUtil
					.creatStdSimpleFaultMessage(serviceContext.getInMessage()
							.getVersion(), "Server",
							"The request Operation "
									+ serviceContext.getXcOperation()
											.getQName() + " of serivce "
									+ xcService.getServiceName()
									+ " has no Provider. ");
			serviceContext.setOutMessage(faultMessage);
			serviceContext.setFaultOutMessage(true);
			try {
				// An interrupt while queuing is printed, and the fault context is then not queued.
				targetObjectPool.put(serviceContext);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return;
		}

		try {
			IServiceContext serviceContextOut = operationProvider
					.process(serviceContext);
			// Records the call as a fault only when the provider returned a context marked as a
			// fault out message. A null result counts as a non-fault and nothing is queued.
			ServiceManagement.invoked(serviceContextOut != null && serviceContextOut.isFaultOutMessage());
			if (serviceContextOut != null) {
				targetObjectPool.put(serviceContextOut);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
