/*
 * Base for providers that run a service implementation for one message exchange. init records the
 * type and mep attributes from the provider config. process switches the thread's context class
 * loader to the service's and calls the subclass's invokeBusinessLogic. It turns provider, service
 * or runtime failures into a SOAP fault out message on the same context. getImplementationObject
 * gives subclasses the service instance, either new per call or cached on the XcService, depending
 * on its scope.
 */
package org.beltavex.ixdavia.rt.xcontainer.framework.provider;

import org.beltavex.ixdavia.rt.soap.ISOAPEnvelope;
import org.beltavex.ixdavia.rt.soap.util.SOAPMessageUtil;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcService;

public abstract class AbstractProvider implements IProvider {

	protected String type;

	protected String mepURI;

	@Override
	public void init(IConfigElement providerConfig, XcService xcService) throws Exception {
		this.type = providerConfig.getAttribute("type");
		this.mepURI = providerConfig.getAttribute("mep");
	}

	@Override
	public IServiceContext process(IServiceContext serviceContext) {
		// The caller's loader is saved so the finally block can restore it on every return path.
		ClassLoader oldCL = Thread.currentThread().getContextClassLoader();
		try {
			Thread.currentThread().setContextClassLoader(
					serviceContext.getXcService().getServiceClassLoader());
			IServiceContext resultSC = invokeBusinessLogic(serviceContext);
			return resultSC;
		} catch (ProviderProcessException e) {
			// Provider failures, such as a missing method or a bad parameter, become a Server
			// fault in the incoming message's SOAP version. The flag marks the out message as a
			// fault.
			ISOAPEnvelope faultMessage = SOAPMessageUtil
					.creatStdSimpleFaultMessage(serviceContext.getInMessage()
							.getVersion(), "Server",
							"Error when invoke Service Inplementation in provider process. "
									+ e.toString());
			serviceContext.setOutMessage(faultMessage);
			serviceContext.setFaultOutMessage(true);
			return serviceContext;
		} catch (ServiceProcessException | RuntimeException e) {
			ISOAPEnvelope faultMessage = SOAPMessageUtil
					.creatStdSimpleFaultMessage(serviceContext.getInMessage()
							.getVersion(), "Server",
							"Error when invoke Service Inplementation in service process. "
									+ e.toString());
			serviceContext.setOutMessage(faultMessage);
			serviceContext.setFaultOutMessage(true);
			return serviceContext;
		} finally {
			Thread.currentThread().setContextClassLoader(oldCL);
		}
	}

	abstract protected IServiceContext invokeBusinessLogic(
			IServiceContext serviceContext) throws ProviderProcessException,
			ServiceProcessException;

	protected Object getImplementationObject(XcService xcService) throws ProviderProcessException {
		// Scope matching ignores case; a null scope or any other value falls through to a new
		// object per call.
		if ("request".equalsIgnoreCase(xcService.getScope())) {
			return makeNewServiceObject(xcService);
		} else if ("application".equalsIgnoreCase(xcService.getScope())) {
			// Application scope builds one instance on first use and stores it as the
			// serviceObject parameter for later calls.
			Object serviceimpl = xcService.getParameter("serviceObject");
			if (serviceimpl == null) {
				serviceimpl = makeNewServiceObject(xcService);
				xcService.addParameter("serviceObject", serviceimpl);
			}
			return serviceimpl;
		} else { // deafult is scope = request
			return makeNewServiceObject(xcService);
		}
	}

	private Object makeNewServiceObject(XcService xcService) throws ProviderProcessException {
		try {
			// Needs an accessible no-argument constructor; both reflection failures are wrapped as
			// ProviderProcessException, which process turns into a fault.
			Object serviceimpl = xcService.getServiceClass().newInstance();
			return serviceimpl;
		} catch (InstantiationException e) {
			e.printStackTrace();
			throw new ProviderProcessException(e);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			throw new ProviderProcessException(e);
		}
	}

	@Override
	public String getMepURI() {
		return this.mepURI;
	}

	@Override
	public void setMepURI(String mepURI) {
		this.mepURI = mepURI;
	}

	@Override
	public String getType() {
		return this.type;
	}

	@Override
	public void setType(String type) {
		this.type = type;
	}

}
