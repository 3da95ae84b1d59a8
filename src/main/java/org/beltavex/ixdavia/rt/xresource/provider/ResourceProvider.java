/*
 * Connects the container's in-out provider to the resource layer. init reads the provider's
 * configuration and loads the resource and home classes with the service class loader. It then
 * creates and initializes the home and registers it in the shared ResourceHomePool under every
 * supported URL path and the service name. invokeBusinessLogic routes each request by operation
 * name. Operations that SOAPUtil recognizes as standard resource operations go to
 * SOAPUtil.doAction. All others are invoked by reflection on the service implementation object,
 * with the incoming Metaset as the only argument, and the result becomes the outgoing message.
 */
package org.beltavex.ixdavia.rt.xresource.provider;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.beltavex.ixdavia.rt.soap.ISOAPEnvelope;
import org.beltavex.ixdavia.rt.soap.util.SOAPMessageUtil;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.framework.provider.AbstractInOutProvider;
import org.beltavex.ixdavia.rt.xcontainer.framework.provider.ProviderProcessException;
import org.beltavex.ixdavia.rt.xcontainer.framework.provider.ServiceProcessException;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcOperation;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcService;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xresource.resource.ResourceHomePool;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceHome;
import org.beltavex.ixdavia.rt.xresource.util.SOAPUtil;
import org.prevayler.Prevayler;

public class ResourceProvider extends AbstractInOutProvider {
	final static Logger logger = LoggerFactory
			.getLogger(ResourceProvider.class);

	public ResourceProvider() {

	}

	@Override
	public void init(IConfigElement configurableElement, XcService xcService)
			throws Exception {
		// The lowercase "type" attribute is read only when "Type" is absent.
		this.type = configurableElement.getAttribute("Type");
		if (this.type == null)
			this.type = configurableElement.getAttribute("type");
		// Fixed to the WSDL 2.0 in-out pattern, whatever the configuration holds.
		this.mepURI = "http://www.w3.org/ns/wsdl/in-out";
		IConfigElement[] providerParameters = configurableElement
				.getChildrenWithName("Parameter");
		String resourceClassName = null;
		// get the resource class from the configuration parameters
		for (int i = 0; i < providerParameters.length; i++) {
			// The first parameter named ResourceClassName wins. If none matches, resourceClassName
			// stays null when it reaches loadClass below.
			if (providerParameters[i].getAttribute("Name").equals(
					"ResourceClassName")) {
				resourceClassName = providerParameters[i].getAttribute("Value");
				break;
			}
		}

		String resourceHomeClassName = null;
		// get the resource home class name from the configuration parameters
		for (int i = 0; i < providerParameters.length; i++) {
			// Same first-match lookup as above, for ResourceHomeClassName.
			if (providerParameters[i].getAttribute("Name").equals(
					"ResourceHomeClassName")) {
				resourceHomeClassName = providerParameters[i]
						.getAttribute("Value");
				break;
			}
		}

		// create a new resource home for this resource class
		ResourceHomePool pool = ResourceHomePool.getHomePool();

		// get resource class
		Class resourceClass = xcService.getServiceClassLoader().loadClass(
				resourceClassName);
		System.out.println("resourceClass:" + resourceClass.getName());
		// get resource home class and set the parameters and intialize
		// it
		System.out.println("resourceHomeClassName: " + resourceHomeClassName);
		Class homeClass = xcService.getServiceClassLoader().loadClass(
				resourceHomeClassName);
		// newInstance needs an accessible no-argument constructor, and the cast needs the loaded
		// class to be a ResourceHome.
		ResourceHome resourceHome = (ResourceHome) homeClass.newInstance();
		resourceHome.setResourceClass(resourceClass);
		resourceHome.setResourceHomeClass(homeClass);
		// ResourceHomePool.put calls initialize again on any IResourceHome it stores, once per
		// key. A home that is an IResourceHome is therefore initialized several times, and its
		// initialize has to tolerate repeated calls.
		resourceHome.initialize();
		// put the ResourceHome of different URI in this service to the
		// home pool
		for (String urlPath : xcService.getAllSupportURLPath()) {
			// All keys share this one home instance. put stores it only if it is an IResourceHome,
			// and it replaces any home already held under the same key.
			pool.put(urlPath, resourceHome);
		}
		// ResourceContext finds the home by the last segment of wsa:To, the service name.
		pool.put(xcService.getServiceName(), resourceHome);
	}

	/**
	 * Runs an endless loop on a new thread that calls takeSnapshot every 30 seconds. A failure is
	 * printed and the loop goes on, and the "Snapshot taken" line is printed even after a failure.
	 */
	static void startSnapshots(final Prevayler prevayler)
			throws Exception {
		new Thread() {
			public void run() {
				while (true) {
					try {
						Thread.sleep(30000);
						prevayler.takeSnapshot();
					} catch (Exception e) {
						e.printStackTrace();
					}

					System.out.println("Snapshot taken at " + new Date()
							+ "...");
				}
			}
		}.start();
	}

	/*
	 * if the operation is a standard resource operation, it will be processed by
	 * the resource container. If the operation is not , it will be process by
	 * the coresponding web service method.
	 */
	@Override
	public IServiceContext invokeBusinessLogic(IServiceContext serviceContext)
			throws ProviderProcessException, ServiceProcessException {

		// The local part of the operation QName decides the routing and, for non-standard
		// operations, the name of the method looked up on the service class.
		String invokeMethodName = serviceContext.getXcOperation().getQName()
				.getName();

		if (SOAPUtil.isStandardOperation(invokeMethodName)) {
			System.out.println("*********enter resource invoke********");
			System.out.println("invokeMethodName: " + invokeMethodName);
			System.out.println("inMessage:");
			System.out.println(serviceContext.getInMessage().asXML());

			// doAction produces the reply Metaset, which is then turned into an envelope. A null
			// envelope is reported as an unsupported operation.
			ISOAPEnvelope envelope = SOAPMessageUtil.convertMetasetToSOAPEnvelope(SOAPUtil.doAction(serviceContext
					.getInMessage(), invokeMethodName));
			if (envelope == null)
				throw new ProviderProcessException("The resource operation " + invokeMethodName + " is not supported");

			serviceContext.setOutMessage(envelope);

			System.out.println("*********getout resource invoke********");
			System.out.println("invokeMethodName: " + invokeMethodName);
			System.out.println("responseMessage:");
			System.out.println(envelope.asXML());

			System.out.println("\n\n\nCurrent ResourceHomePool:");
			System.out.println(ResourceHomePool.getHomePool().getSize());

			return serviceContext;

		}

		// invoke operation implement by pojo
		System.out.println("*********is not a resource std operation********");
		System.out.println("invokeMethodName: " + invokeMethodName);
		System.out.println("*********is not a resource std operation********");

		Class serviceClass = serviceContext.getXcService().getServiceClass();
		logger.info("serviceClass:" + serviceClass.getName());

		Object obj = getImplementationObject(serviceContext.getXcService());
		logger.info("obj:" + obj.toString());

		XcOperation xcOperation = serviceContext.getXcOperation();

		logger.info("operation: " + xcOperation.toString());

		// findMethod returns the method cached on the operation or finds it by reflection;
		// otherwise it throws ProviderProcessException.
		Method method = findMethod(xcOperation, serviceClass);
		logger.info("method:" + method.toString());

		if (method == null) {
			throw new ProviderProcessException(
					"method Does Not exist for " + xcOperation.getQName());
		}

		Metaset parameterMetaset = serviceContext.getInMessage();
		logger.info("parameterMetaset: " + parameterMetaset.toFormatXML());
		if (parameterMetaset == null) {
			throw new ProviderProcessException(
					"Error Parameter in InSOAPMessage for Operation "
							+ xcOperation.getQName());
		}

		try {

			System.out.println("parameterMetaset: " + parameterMetaset.asXML());
			System.out.println("obj:" + obj);
			// The whole incoming Metaset is the single argument, matching the one-Metaset
			// signature that findMethod looks up. Exceptions thrown by the target method arrive
			// wrapped in InvocationTargetException.
			Object responseObject = method.invoke(obj, parameterMetaset);

			logger.info("responseObject: " + responseObject);
			if (responseObject == null) {
				// A null return means the response has no outgoing message.
				serviceContext.setOutMessage(null);
			} else {
				// A return value that is not a Metaset throws ClassCastException, which none of
				// the catch blocks below handles.
				Metaset responseMetaset = (Metaset) responseObject;
				// A whole envelope is sent as it is; a body element keeps the SOAP version and
				// headers of the incoming message.
				if (responseMetaset.getName().equals("Envelope"))
					serviceContext.setOutMessage(SOAPMessageUtil.convertMetasetToSOAPEnvelope(responseMetaset));
				else
				serviceContext.setOutMessage(SOAPMessageUtil
						.creatResponseMessage(serviceContext.getInMessage()
								.getVersion(), responseMetaset, serviceContext
								.getInMessageHeaders()));
			}

			return serviceContext;

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			throw new ServiceProcessException(e);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			throw new ServiceProcessException(e);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			throw new ServiceProcessException(e);
		}

	}

	/**
	 * Resolves the Java method for an operation and caches it on the XcOperation through
	 * setMethod, so later calls skip the reflective lookup.
	 */
	private Method findMethod(XcOperation xcop, Class implClass)
			throws ProviderProcessException {
		Method method = xcop.getMethod();

		if (method != null) {
			return method;
		}

		String methodName = xcop.getQName().getName();
		try {
			// Matches only a public method, declared or inherited, that has the operation's name
			// and exactly one Metaset parameter. Overloads with other parameters are never chosen.
			method = implClass.getMethod(methodName, new Class[] { Metaset.class });
			xcop.setMethod(method);
			return method;
		} catch (NoSuchMethodException e) {
			throw new ProviderProcessException(
					"Error: Can not find method: " + methodName + " in class: "
							+ implClass.getName(), e);
		}
	}
}
