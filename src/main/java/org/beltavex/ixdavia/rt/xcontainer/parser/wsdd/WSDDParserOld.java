/*
 * Older deployment parser whose element and attribute names are capitalised. Parameters are
 * Name/Value attributes nested under a required Provider element, and ClassName or
 * ServiceClassName selects the service class. After that class is loaded, the Provider's Type
 * attribute decides how unbound operations get a provider: "java" uses the factory's default type
 * per MEP, while "resource" and "resourceWithNotification" use a fixed provider class initialised
 * with the Provider element itself. Any other Type binds nothing and returns the service unchanged
 * in that respect.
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

public class WSDDParserOld implements IWSDDParser {

	final Logger logger = LoggerFactory.getLogger(WSDDParserOld.class);

	public XcService parseWSDD(IConfigElement serviceConfig,
			XcService xcService, WSInfo wsFile, ProviderFactory providerFactory)
			throws DeploymentException {

		// The attribute name here is "ServiceName" with a capital S. A missing or different value
		// aborts the deployment.
		final String serviceName = serviceConfig.getAttribute("ServiceName");
		if (!xcService.getServiceName().equals(serviceName)) {
			throw new DeploymentException(
					"Error: WSDD File serviceName attribute: " + serviceName
							+ ", is not same with WSDL ServiceName: "
							+ xcService.getServiceName());
		}

		final IConfigElement providerConfig = serviceConfig
				.getFirstChildWithName("Provider");
		if (providerConfig == null)
			throw new DeploymentException(
					"Error: no provider element in wsdd file: "
							+ xcService.getServiceName());

		String serviceClass = null;
		// Either class parameter name selects the service class. When both appear, the later one
		// wins, and every parameter is stored on the service.
		for (IConfigElement paraConfig : providerConfig
				.getChildrenWithName("Parameter")) {
			final String paraName = paraConfig.getAttribute("Name");
			final String paraValue = paraConfig.getAttribute("Value");

			if (paraName == null || "".equals(paraName) || paraValue == null
					|| "".equals(paraValue)) {
				throw new DeploymentException(
						"Error: Parameter Element error. Service: "
								+ xcService.getServiceName());
			}
			if (paraName.equals("ClassName")
					|| paraName.equals("ServiceClassName")) {
				serviceClass = paraValue;
			}

			xcService.addParameter(paraName, paraValue);
		}

		// load service class
		xcService.setServiceClassLoader(wsFile.getClassLoader());
		if (serviceClass != null && !"".equals(serviceClass)) {
			try {
				xcService.setServiceClass(wsFile.getClassLoader().loadClass(
						serviceClass));
			} catch (ClassNotFoundException e) {
				throw new DeploymentException(
						"Error: Can not load ServiceClass: " + serviceClass, e);
			}
		} else {
			logger.info("No ClassName Parameter of service: "
					+ xcService.getServiceName());
		}
		xcService.setWsarLocation(wsFile.getServiceWorkingLocation());

		// set Providers

		final String providerType = providerConfig.getAttribute("Type");
		// This check runs after parameters and the service class are already applied to the
		// service, so a missing Type still leaves those changes behind.
		if (providerType == null)
			throw new DeploymentException("Error: no Type provider attribute: "
					+ xcService.getServiceName());

		// Type matches case-insensitively and is passed on normalised, so "JAVA" is handled as
		// "java".
		if (providerType.equalsIgnoreCase("java")) {
			processXcOperation(xcService, providerConfig, providerFactory,
					"java");
		} else if (providerType.equalsIgnoreCase("resource")) {
			processXcOperation(xcService, providerConfig, providerFactory,
					"resource");
		} else if (providerType.equalsIgnoreCase("resourceWithNotification")) {
			processXcOperation(xcService, providerConfig, providerFactory,
					"resourceWithNotification");
		}

		return xcService;
	}

	// bind all XcOperation to Provider
	private void processXcOperation(XcService xcService,
			IConfigElement providerConfig, ProviderFactory providerFactory,
			String providerType_Old) {
		for (final XcOperation xcope : xcService.getAllXcOperation()) {
			if (xcope.getProvider() != null)
				continue;
			String providerType = null;
			IProvider provider = null;
			// In this branch the provider type comes from the factory default for the operation's
			// MEP, and the provider is initialised with the factory's config.
			if ("java".equals(providerType_Old)) {
				providerType = providerFactory.getDefaultProviderType(xcope
						.getMepURI());
				provider = xcService.getProvider(providerType);

				if (provider == null) {
					// create provider first
					final ProviderFactory.ProviderInfo proInfo = providerFactory
							.getProviderInfo(xcope.getMepURI(), providerType);
					String proClassName = null;
					if (proInfo != null)
						proClassName = proInfo.getProviderClassName();
					if (proClassName != null) {
						try {
							provider = (IProvider) xcService
									.getServiceClassLoader().loadClass(
											proClassName).newInstance();
							provider.init(proInfo.getProviderConfig(),
									xcService);
							xcService.addProvider(provider);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			} else if ("resource".equals(providerType_Old)
					|| "resourceWithNotification".equals(providerType_Old)) {
				// The Type string itself serves as the provider type. A newly created provider
				// gets the WSDD Provider element as its config, and because it is added to the
				// service, the remaining operations reuse it.
				providerType = providerType_Old;
				provider = xcService.getProvider(providerType);
				if (provider == null) {
					String proClassName = null;
					if ("resource".equals(providerType))
						proClassName = "org.beltavex.ixdavia.rt.xresource.provider.ResourceProvider";
					else if ("resourceWithNotification".equals(providerType))
						proClassName = "org.beltavex.ixdavia.rt.xnotification.provider.NotificationProvider";
					if (proClassName != null) {
						try {
							provider = (IProvider) xcService
									.getServiceClassLoader().loadClass(
											proClassName).newInstance();
							provider.init(providerConfig, xcService);
							xcService.addProvider(provider);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

			}

			// Operations still without a provider are logged and left unbound.
			if (provider == null) {
				logger.info("Can not find Provider for operation: "
						+ xcope.getQName());
				continue;
			}
			xcope.setProvider(provider);
		}
	}

}
