/*
 * Applies a service's deployment config element to an XcService already built from its WSDL, and
 * returns that same object. It checks that the service names match, then sets scope, description
 * and parameters, loads the ServiceClass through the deployment's class loader, and records the
 * working location. Providers named in the "providers" element are created first, then the
 * "operations" element binds named providers and actions, and processXcOperation gives each still
 * unbound operation a default provider. Providers are looked up on the service by type string and
 * reused across operations, so this order decides which provider an operation ends up with.
 */
package org.beltavex.ixdavia.rt.xcontainer.parser.wsdd;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.beltavex.ixdavia.rt.xcontainer.deployment.DeploymentException;
import org.beltavex.ixdavia.rt.xcontainer.deployment.WSInfo;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.framework.provider.IProvider;
import org.beltavex.ixdavia.rt.xcontainer.framework.provider.ProviderFactory;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcOperation;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcService;
import org.beltavex.ixdavia.rt.xom.QName;

public class WSDDParser implements IWSDDParser {

	final Logger logger = LoggerFactory.getLogger(WSDDParser.class);

	/**
	 * Mutates and returns the given xcService. It throws DeploymentException when the names
	 * differ, when a parameter has an empty name or value, when the service class cannot be
	 * loaded, or when an explicit provider fails.
	 */
	public XcService parseWSDD(IConfigElement serviceConfig,
			XcService xcService, WSInfo wsFile, ProviderFactory providerFactory)
			throws DeploymentException {

		String serviceName = serviceConfig.getAttribute("serviceName");
		// A missing serviceName attribute is null, which never equals the WSDL name, so it is
		// rejected the same way as a wrong name.
		if (!xcService.getServiceName().equals(serviceName)) {
			throw new DeploymentException(
					"Error: WSDD File serviceName attribute: " + serviceName
							+ ", is not same with WSDL ServiceName: "
							+ xcService.getServiceName());
		}

		// The scope is matched case-insensitively and stored in lower case, so "REQUEST" becomes
		// "request". Any other value, or no attribute, leaves the service's current scope as it
		// is.
		if ("request".equalsIgnoreCase(serviceConfig.getAttribute("scope"))) {
			xcService.setScope("request");
		} else if ("application"
				.equalsIgnoreCase(serviceConfig.getAttribute("scope"))) {
			xcService.setScope("application");
		}

		// set description
		IConfigElement desConfig = serviceConfig
				.getFirstChildWithName("description");
		if (desConfig != null)
			xcService.setDescription(desConfig.getValue());

		// parameters
		String serviceClass = null;
		// Every parameter is stored on the service, and one named ServiceClass also picks the
		// class to load. If it appears twice, the last value wins.
		for (IConfigElement paraConfig : serviceConfig
				.getChildrenWithName("parameter")) {
			String paraName = paraConfig.getAttribute("name");
			String paraValue = paraConfig.getValue().trim();

			// One bad parameter aborts the whole deployment, including any parameters already
			// added before it.
			if (paraName == null || "".equals(paraName) || paraValue == null
					|| "".equals(paraValue)) {
				throw new DeploymentException(
						"Error: Parameter Element error. Service: "
								+ xcService.getServiceName());
			}
			if (paraName.equals("ServiceClass")) {
				serviceClass = paraValue;
			}

			xcService.addParameter(paraName, paraValue);
		}

		// load service class
		xcService.setServiceClassLoader(wsFile.getClassLoader());
		// The service class loader was set to the deployment's loader just above, and provider
		// classes are later loaded through it. It is set even when no ServiceClass is given.
		if (serviceClass != null && !"".equals(serviceClass)) {
			try{
			// Both ClassNotFoundException and any other failure during loading are wrapped in a
			// DeploymentException with the same message.
			xcService.setServiceClass(wsFile.getClassLoader().loadClass(
					serviceClass));}
			catch(ClassNotFoundException e)
			{
				throw new DeploymentException(
						"Error: Can not load ServiceClass: " + serviceClass, e);
			}
			catch(Exception e)
			{
				throw new DeploymentException("Error: Can not load ServiceClass: " + serviceClass, e);
			}
		} else {
			// A missing ServiceClass is not an error. The service simply stays without a class.
			logger.info("No ServiceClass Parameter of service: "
					+ xcService.getServiceName());
		}
		xcService.setWsarLocation(wsFile.getServiceWorkingLocation());

		// set providers

		IConfigElement providersConfig = serviceConfig
				.getFirstChildWithName("providers");
		// Explicit providers are registered before operations are processed, so later lookups by
		// type reuse them instead of creating new ones.
		if (providersConfig != null) {
			processProvider(providersConfig, xcService);
		}

		// set operations
		IConfigElement operationsConfig = serviceConfig
				.getFirstChildWithName("operations");
		if (operationsConfig != null) {
			processOperations(operationsConfig, xcService, providerFactory);
		}

		// bind operations which still have no provider to the default one
		processXcOperation(xcService, providerFactory);

		return xcService;
	}

	// bind all XcOperation to Provider
	private void processXcOperation(XcService xcService,
			ProviderFactory providerFactory) {
		// Operations that already have a provider, for example from the "operations" element, are
		// left alone. For the others, the factory gives the default provider type for the
		// operation's MEP. A provider of that type already on the service is reused; otherwise one
		// is created, initialised with the factory's config, and added, so later operations with
		// the same type share it.
		for (final XcOperation xcope : xcService.getAllXcOperation()) {
			if (xcope.getProvider() != null)
				continue;
			String proType = providerFactory.getDefaultProviderType(xcope
					.getMepURI());
			IProvider pro = xcService.getProvider(proType);

			if (pro == null) {
				// create provider first
				final ProviderFactory.ProviderInfo proInfo = providerFactory.getProviderInfo(
						xcope.getMepURI(), proType);
				String proClassName = null;
				if (proInfo != null)
					proClassName = proInfo.getProviderClassName();
				if (proClassName != null) {
					try {
						pro = (IProvider) xcService.getServiceClassLoader()
								.loadClass(proClassName).newInstance();
						pro.init(proInfo.getProviderConfig(), xcService);
						xcService.addProvider(pro);
					} catch (Exception e) {
						// Creation failures are printed and not rethrown. Resetting pro to null
						// makes the operation fall through to the log below and stay unbound,
						// instead of aborting deployment.
						e.printStackTrace();
						pro = null;
					}
				}
			}

			// An operation with no provider is only logged, and deployment goes on.
			if (pro == null) {
				logger.info("Can not find Provider for operation: "
						+ xcope.getQName());
				continue;
			}
			xcope.setProvider(pro);
		}
	}

	// process "operations" element
	private void processOperations(IConfigElement operationsConfig,
			XcService xcService, ProviderFactory providerFactory)
			throws DeploymentException {

		if (operationsConfig == null || xcService == null)
			return;

		for (IConfigElement opeConfig : operationsConfig
				.getChildrenWithName("operation")) {

			// get attribute name
			String opeName = opeConfig.getAttribute("name");
			// An operation entry without a name is logged and skipped entirely.
			if (opeName == null || "".equals(opeName)) {
				logger.info("No operation name attribute in wsdd file :"
						+ xcService.getServiceName());
			} else {
				String opeAction = null;
				// Only the first actionMapping and the first provider child of each operation are
				// used.
				if (opeConfig.getFirstChildWithName("actionMapping") != null) {
					opeAction = opeConfig.getFirstChildWithName("actionMapping")
							.getValue();
				}

				String opeProviderType = null;
				if (opeConfig.getFirstChildWithName("provider") != null) {
					opeProviderType = opeConfig.getFirstChildWithName(
							"provider").getValue();
				}

				// The lookup uses a QName built from the name alone. When nothing is found, a new
				// operation is created under the service's target namespace, linked to the service
				// and registered on it, so operations absent from the WSDL can still be declared
				// here.
				XcOperation xcOperation = xcService.getXcOperation(new QName(
						opeName));
				if (xcOperation == null) {
					xcOperation = new XcOperation(new QName(xcService
							.getTargetNamespace(), opeName));
					xcOperation.setXcService(xcService);
					xcService.addXcOperation(xcOperation);
				}

				// Here the provider type comes from the config rather than the MEP default, but it
				// is created the same way. Once it is set, processXcOperation skips this
				// operation.
				if (opeProviderType != null) {
					IProvider pro = xcService.getProvider(opeProviderType);
					if (pro == null) {
						// create provider first
						final ProviderFactory.ProviderInfo proInfo = providerFactory
								.getProviderInfo(xcOperation.getMepURI(),
										opeProviderType);
						String proClassName = null;
						if (proInfo != null)
							proClassName = proInfo.getProviderClassName();
						if (proClassName != null) {
							try {
								pro = (IProvider) xcService
										.getServiceClassLoader().loadClass(
												proClassName).newInstance();
								pro.init(proInfo.getProviderConfig(), xcService);
								xcService.addProvider(pro);
							} catch (Exception e) {
								e.printStackTrace();
								pro = null;
							}
						}
					}
					if (pro == null) {
						logger.info("Can not find Provider for operation: "
								+ xcOperation.getQName());
					} else
						xcOperation.setProvider(pro);
				}

				// The action mapping applies only when the operation has no SOAP action yet. An
				// action that is already present wins, and the action-to-operation map gains only
				// newly set actions.
				if (opeAction != null) {
					if (xcOperation.getSoapAction() == null) {
						xcOperation.setSoapAction(opeAction);
						xcService.mapActionToXcOperation(opeAction,
								xcOperation);
					}
				}

			}
		}
	}

	// process Provider element
	private void processProvider(IConfigElement providersConfig,
			XcService xcService) throws DeploymentException {

		if (providersConfig == null || xcService == null)
			return;

		for (IConfigElement proConfig : providersConfig
				.getChildrenWithName("provider")) {
			String type = proConfig.getAttribute("type");
			String mepURI = proConfig.getAttribute("mep");
			String providerClass = proConfig.getAttribute("class");

			try {
				// An entry missing type or class is logged and skipped; mep only appears in that
				// log. The provider's init receives the whole element, not the type string.
				if (type != null && providerClass != null) {
					// create Provider with the class name
					final IProvider pro = (IProvider) xcService
							.getServiceClassLoader().loadClass(providerClass)
							.newInstance();
					pro.init(proConfig, xcService);
					xcService.addProvider(pro);
					logger.info("Succeed add Provider: " + type
							+ " to Service: " + xcService.getServiceName());
				} else
					logger.info("Error Provider Parameter: " + type + " "
							+ mepURI + " " + providerClass);

			} catch (final Exception e) {
				logger.info("Failed add Provider: " + type);
				throw new DeploymentException(e);
			}

		}

	}

}
