/*
 * Deploys a BPEL service archive from its unpacked META-INF directory. It collects the .bpel,
 * .wsdl and .xsd files and an optional .pdd descriptor, and builds a version-specific deployment
 * unit from them. It defines every schema type through the SDO XSDHelper and walks the process
 * tree to record instance-creating and correlated message entry points. It then activates the
 * unit, adds it to the BPEL adapter's unit registry, and publishes the process WSDL as an
 * XcService after the policy configurers have processed it. A singleton process also gets its one
 * instance started on a separate thread. init must run before deploy or unDeploy, because it
 * supplies the registry, adapter and configurers they use.
 */
package org.beltavex.ixdavia.engine.rt.deploy;

import commonj.sdo.helper.XSDHelper;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.wsdl.Types;
import javax.wsdl.extensions.UnknownExtensibilityElement;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.beltavex.ixdavia.bpel.wsdl.DefinitionsExtended;
import org.beltavex.ixdavia.bpel.wsdl.Property;
import org.beltavex.ixdavia.bpel.wsdl.PropertyAlias;
import org.beltavex.ixdavia.bpel.wsdl.impl.DefinitionsExtendedImpl;
import org.beltavex.ixdavia.engine.rt.CorrelatedOperation;
import org.beltavex.ixdavia.engine.rt.InstanceUnit;
import org.beltavex.ixdavia.engine.rt.OperationEntry;
import org.beltavex.ixdavia.engine.rt.PartnerLink;
import org.beltavex.ixdavia.engine.rt.adapter.BPELAdapter;
import org.beltavex.ixdavia.engine.rt.bpel11.Bpel11BarDeploy;
import org.beltavex.ixdavia.engine.rt.bpel11.Bpel11DeploymentUnit;
import org.beltavex.ixdavia.engine.rt.bpel20.Bpel20BarDeploy;
import org.beltavex.ixdavia.engine.rt.bpel20.Bpel20DeploymentUnit;
import org.beltavex.ixdavia.engine.rt.locale.StringManager;
import org.beltavex.ixdavia.engine.rt.locale.StringManagerFactory;
import org.beltavex.ixdavia.engine.rt.utils.TimeUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.beltavex.ixdavia.rt.metaset.MetasetParserFactory;
import org.beltavex.ixdavia.rt.metaset.exception.MetasetParsingException;
import org.beltavex.ixdavia.rt.xcontainer.deployment.DeploymentException;
import org.beltavex.ixdavia.rt.xcontainer.deployment.WSInfo;
import org.beltavex.ixdavia.rt.xcontainer.deployment.deployer.IDeployer;
import org.beltavex.ixdavia.rt.xcontainer.framework.IContainerEnvironment;
import org.beltavex.ixdavia.rt.xcontainer.framework.config.IConfigElement;
import org.beltavex.ixdavia.rt.xcontainer.framework.policy.IPolicyConfiger;
import org.beltavex.ixdavia.rt.xcontainer.framework.policy.PolicyConfigException;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcService;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcServiceRegistry;
import org.beltavex.ixdavia.rt.xcontainer.wsdl.WSDLParseException;
import org.beltavex.ixdavia.rt.xcontainer.wsdl.parser.IWSDLParser;
import org.beltavex.ixdavia.rt.xcontainer.wsdl.parser.WSDLParserFactory;
import org.beltavex.ixdavia.rt.xom.Metaset;

/**
 * Container deployer for BPEL archives; the file id from WSInfo keys the unit in the adapter
 * registry and is also what unDeploy receives.
 */
public class BPELDeployer implements IDeployer {

	final Logger logger = LoggerFactory.getLogger(BPELDeployer.class);

	static StringManager sm = StringManagerFactory.getStringManager();

	/**
	 * Taken from the container environment in init; deployWSDL adds services to it and unDeploy
	 * removes them.
	 */
	private XcServiceRegistry xcServiceRegistry;

	private String extension;

	/**
	 * Supplies the DeploymentUnitRegistry and the singleton bookkeeping used by deploySingleton.
	 */
	private BPELAdapter bpelProcessor;
	
	/**
	 * May be null, in which case processPolicyInfo skips policy processing entirely.
	 */
	private IPolicyConfiger policyConfigers[];

	/**
	 * Reads the registry and the "bpel_processor" attribute from the environment; the cast throws
	 * ClassCastException if that attribute holds another type.
	 */
	public void init(String extension, IContainerEnvironment containerEnv, 
			IPolicyConfiger policyConfigers[],
			IConfigElement deployerConfig) {
		this.extension = extension;
		this.xcServiceRegistry = containerEnv.getXcServiceRegistry();
		this.bpelProcessor = 
			(org.beltavex.ixdavia.engine.rt.adapter.BPELAdapter) containerEnv
					.getAttribute("bpel_processor");
		this.policyConfigers = policyConfigers;
	}
			
	public String getExtension() {
		return extension;
	}

	/**
	 * Synchronized so that concurrent undeploys do not interleave the registry delete with the
	 * service lookup.
	 */
	public synchronized void unDeploy(String fileId) throws DeploymentException {
		bpelProcessor.getDeploymentUnitRegistry().delete(fileId);
		
		// The service is looked up by the last '#'-separated segment of the file id, not by the
		// whole id.
		String serviceName = getServiceName(fileId);
		Set<String> serviceURIs = this.xcServiceRegistry.getServiceURLByServiceName(serviceName);
		if(serviceURIs != null){
			// Only one URL, the first the set's iterator yields, is removed from the service
			// registry.
			this.xcServiceRegistry.removeXcServiceByURL(serviceURIs.iterator().next());
		}
	}

	/**
	 * Example: "app#v1#OrderProcess" splits into three parts and yields "OrderProcess"; an id
	 * without '#' is returned whole.
	 */
	private String getServiceName(String fileId) {
		String[] subIds = fileId.split("#");
		return subIds[subIds.length - 1];
	}

	/**
	 * Any failure, including a missing directory (listFiles then returns null), surfaces as a
	 * DeploymentException.
	 */
	public void deploy(WSInfo wsFile) throws DeploymentException {
		try {
			File file = wsFile.getFile();
			String bpelFileWorkingDir = wsFile.getServiceWorkingLocation()
					+ File.separator + "META-INF" + File.separator;
			File dir = new File(bpelFileWorkingDir);
			File[] bpelFiles = dir.listFiles(new FileFilter() {
				public boolean accept(File file) {
					String fn = file.getName();
					int len = fn.length();
					// A name must be longer than the extension itself: "order.bpel" (10 chars)
					// gives substring(5,10) = ".bpel", while a bare ".bpel" is rejected.
					if (len > 5) {
						String ext = fn.substring(len - 5, len);
						return ext.equalsIgnoreCase(".bpel");
					}
					return false;
				}
			});
			if (bpelFiles.length == 0) {
				throw new Exception(file.getName()
						+ " does't contain the BPEL file (.bpel)");
			}
			// Only the first match is used, and File.listFiles gives no ordering guarantee, so an
			// archive should hold a single .bpel file.
			File bpelFile = bpelFiles[0];

			Metaset bpel = MetasetParserFactory.getMetasetParser().parse(
					new FileInputStream(bpelFile));
			// The namespace of the root element alone decides which BPEL version the unit is built
			// for.
			String xmlns = bpel.getQName().getNamespaceURI();
			String bpelServiceName = bpel.attributeValue("name");
			String tns = bpel.attributeValue("targetNamespace");
			
			DeploymentUnit deploymentUnit = null;
			// Each recognised namespace maps to its own unit class and version string; any other
			// namespace aborts deployment with the process name in the message.
			if (xmlns
					.equals("http://schemas.xmlsoap.org/ws/2003/03/business-process/")) {
				deploymentUnit = new Bpel11DeploymentUnit();
				deploymentUnit.setVersion("1.1");
			} else if (xmlns
					.equals("http://docs.oasis-open.org/wsbpel/2.0/process/executable")) {
				deploymentUnit = new Bpel20DeploymentUnit();
				deploymentUnit.setVersion("2.0");
			} else {
				throw new Exception("Can't support this version of BPEL :"
						+ xmlns + "(" + bpelServiceName + ")");
			}
			
			deploymentUnit.setId(wsFile.getFileID());
			deploymentUnit.setName(bpelServiceName);
			deploymentUnit.setTargetNamespace(tns);
			// Deploy time is captured once, here, before any WSDL or schema processing.
			String deployTime = TimeUtil.getNowTime();
			deploymentUnit.setDeployTime(deployTime);
			deploymentUnit.setFile(file);
			deploymentUnit.setDirectory(bpelFileWorkingDir);


			File[] wsdlFiles = dir.listFiles(new FileFilter() {
				public boolean accept(File file) {
					String fn = file.getName();
					int len = fn.length();
					if (len > 5) {
						String ext = fn.substring(len - 5, len);
						return ext.equalsIgnoreCase(".wsdl");
					}
					return false;
				}
			});
			if (wsdlFiles.length == 0) {
				throw new Exception(file.getName()
						+ " does't contain the WSDL files (.wsdl)");
			}
			// Each WSDL is added to the unit and indexed by its target namespace, and its
			// properties and property aliases are copied onto the unit.
			for (int i = 0; i < wsdlFiles.length; i++) {
				String wsdlFile = wsdlFiles[i].toString();
				DefinitionsExtended wsdl = new DefinitionsExtendedImpl(wsdlFile);
				deploymentUnit.addWsdl(wsdl);
				String wsdlUri = wsdl.getDefinition().getTargetNamespace();
				deploymentUnit.addWsdlFile(wsdlUri, wsdlFiles[i]);

				// Inline schema types are defined before properties are read, so the SDO type
				// system already knows them.
				defineComplexTypeInWSDL(wsdl);

				ArrayList<Property> properties = wsdl.getPropertys();
				for (int j = 0; j < properties.size(); j++) {
					Property property = properties.get(j);
					deploymentUnit.addProperty(property);
				}

				ArrayList<PropertyAlias> propertyAliases = wsdl
						.getPropertyAliases();
				for (int j = 0; j < propertyAliases.size(); j++) {
					PropertyAlias propertyAlias = propertyAliases.get(j);
					deploymentUnit.addPropertyAlias(propertyAlias);
				}
			}
			
			// Unlike WSDL files, XSD files are optional: an empty result simply skips the loop.
			File[] xsdFiles = dir.listFiles(new FileFilter() {
				public boolean accept(File file) {
					String fn = file.getName();
					int len = fn.length();
					if (len > 4) {
						String ext = fn.substring(len - 4, len);
						return ext.equalsIgnoreCase(".xsd");
					}
					return false;
				}
			});

			for (int i = 0; i < xsdFiles.length; i++) {
				File xsdFile = xsdFiles[i];
				defineComplexTypeInXSD(xsdFile);
			}

			// Entry points are gathered from the whole parsed process tree, starting at the root
			// element.
			setEntryList(bpel, deploymentUnit);
			
			// The version-specific bar deploy runs before the .pdd step, which looks up partner
			// links on the unit.
			if(deploymentUnit instanceof Bpel11DeploymentUnit){
				Bpel11BarDeploy.deploy((Bpel11DeploymentUnit)deploymentUnit, bpelFile);
			} else if(deploymentUnit instanceof Bpel20DeploymentUnit){
				Bpel20BarDeploy.deploy((Bpel20DeploymentUnit)deploymentUnit, bpelFile);
			}

			File[] pddFiles = dir.listFiles(new FileFilter() {
				public boolean accept(File file) {
					String fn = file.getName();
					int len = fn.length();
					if (len > 4) {
						String ext = fn.substring(len - 4, len);
						return ext.equalsIgnoreCase(".pdd");
					}
					return false;
				}
			});
			// The optional deployment descriptor overrides partner endpoint addresses
			if (pddFiles.length != 0) {
				// Only the first .pdd file is read; each partnerLink entry must contain
				// EndpointReference/Address, whose text replaces the endpoint address of the
				// same-named partner link.
				Metaset pdd = MetasetParserFactory.getMetasetParser().parse(
						pddFiles[0].toString());
				List<Metaset> partnerLinks = pdd.element("partnerLinks")
						.elements("partnerLink");
				for (int i = 0; i < partnerLinks.size(); i++) {
					Metaset partnerLink = partnerLinks.get(i);
					String plName = partnerLink.attributeValue("name");
					Metaset address = partnerLink.element("EndpointReference")
							.element("Address");
					PartnerLink pl = deploymentUnit.getPartnerLink(plName);
					pl.getPartnerEndpoint().setAddress(address.getText());
				}
			}




			// Activation happens before registration, so the registry only ever receives an
			// activated unit.
			deploymentUnit.activize();

			DeploymentUnitRegistry deploymentUnitRegistry = bpelProcessor
					.getDeploymentUnitRegistry();
			deploymentUnitRegistry.add(deploymentUnit);

			// The published WSDL must be named after the process name attribute: a process named
			// "Order" requires META-INF/Order.wsdl.
			String wsdlLocation = bpelFileWorkingDir + bpelServiceName + ".wsdl";
			deployWSDL(wsdlLocation);

			// Runs after the registry add because deploySingleton fetches the unit back from the
			// registry by this id.
			deploySingleton(wsFile.getFileID());
		} catch (DeploymentException e) {
			// The unit was possibly already registered, so it is deleted before the exception is
			// rethrown.
			bpelProcessor.getDeploymentUnitRegistry().delete(wsFile.getFileID());
			logger.info("Error to deploy BPEL WSDL to XcServiceRegistry: "
					+ wsFile.getFileID());
			throw new DeploymentException(e);
		} catch (Exception e) {
			throw new DeploymentException(e);
		}

	}

	/**
	 * Does nothing unless the adapter marks this process id as a singleton.
	 */
	private void deploySingleton(String processId) {
		if (bpelProcessor.isSingleton(processId)) {
			DeploymentUnitRegistry deploymentUnitRegistry = bpelProcessor
					.getDeploymentUnitRegistry();
			DeploymentUnit deploymentUnit = deploymentUnitRegistry
					.get(processId);
			final InstanceUnit instance = deploymentUnit.createInstance();

			// The instance id is recorded with the adapter before the thread starts, so it is
			// known even while run() is still in progress.
			bpelProcessor.setSingleton(processId, instance.getId());

			Runnable runnable = new Runnable() {
					public void run() {
						logger.info("org.beltavex.ixdavia.engine.rt.beginInstance " + instance.getId());
						instance.run();
						logger.info("org.beltavex.ixdavia.engine.rt.endInstance " + instance.getId());
					}
				};
			Thread thread = new Thread(runnable);
			// The thread is named after the instance id, matching the begin/end log lines.
			thread.setName(instance.getId());
			thread.start();
		}
	}

	/**
	 * Recursive walk: at each element only direct children named receive, pick or eventHandlers
	 * are examined, and the final loop descends into every child, so nested activities at any
	 * depth are covered.
	 */
	private void setEntryList(Metaset bpel, DeploymentUnit deploymentUnit) {

		List<Metaset> receives = null;

		receives = bpel.elements("receive");
		if (receives != null) {
			for (int j = 0; j < receives.size(); j++) {
				Metaset receive = receives.get(j);
				String partnerLink = receive.attributeValue("partnerLink");
				String operation = receive.attributeValue("operation");

				// A receive with createInstance="yes" becomes an instance-creating entry; only
				// other receives that carry correlations become correlated entries, and those
				// without correlations are not recorded.
				if (receive.attributeValue("createInstance") != null
						&& receive.attributeValue("createInstance").equals(
								"yes")) {
					deploymentUnit.addInstanceEntry(partnerLink, operation);
				} else {
					if (receive.element("correlations") != null) {
						List<Metaset> correlations = receive.element(
								"correlations").elements("correlation");
						CorrelatedOperation correlationEntry = new CorrelatedOperation();
						OperationEntry operationEntry = new OperationEntry();
						operationEntry.setPartnerLink(partnerLink);
						operationEntry.setOperation(operation);
						correlationEntry.setOperationEntry(operationEntry);
						for (int k = 0; k < correlations.size(); k++) {
							Metaset correlation = correlations.get(k);
							String set = correlation.attributeValue("set");
							String initiate = correlation
									.attributeValue("initiate");
							// Correlations with initiate absent or "no" pass their set to setSet;
							// ones with "yes" or any other value are skipped. Example: sets A
							// (initiate="yes") and B (no initiate) result in setSet("B") only.
							if (initiate == null || initiate.equals("no")) {
								correlationEntry.setSet(set);
							}
						}
						deploymentUnit.addCorrelationEntry(correlationEntry);
					}
				}
			}
		}

		List<Metaset> picks = bpel.elements("pick");
		if (picks != null) {
			for (int j = 0; j < picks.size(); j++) {
				Metaset pick = picks.get(j);
				List<Metaset> onMessages = pick.elements("onMessage");
				for (int k = 0; k < onMessages.size(); k++) {
					Metaset onMessage = onMessages.get(k);
					String partnerLink = onMessage
							.attributeValue("partnerLink");
					String operation = onMessage.attributeValue("operation");

					// For pick, createInstance is read from the pick element, not from the
					// onMessage, and applies to all its onMessage branches.
					if ("yes".equals(pick.attributeValue("createInstance"))) {
						deploymentUnit.addInstanceEntry(partnerLink, operation);
					} else {
						if (onMessage.element("correlations") != null) {
							List<Metaset> correlations = onMessage.element(
									"correlations").elements("correlation");
							CorrelatedOperation correlationEntry = new CorrelatedOperation();
							OperationEntry operationEntry = new OperationEntry();
							operationEntry.setPartnerLink(partnerLink);
							operationEntry.setOperation(operation);
							correlationEntry.setOperationEntry(operationEntry);
							for (int m = 0; m < correlations.size(); m++) {
								Metaset correlation = correlations
										.get(m);
								String set = correlation.attributeValue("set");
								String initiate = correlation
										.attributeValue("initiate");
								if (initiate == null || initiate.equals("no")) {
									correlationEntry.setSet(set);
								}
							}
							deploymentUnit
									.addCorrelationEntry(correlationEntry);
						}
					}
				}
			}
		}

		// Event handler messages never create instances, so only their correlated form is
		// recorded.
		Metaset eventHandlers = bpel.element("eventHandlers");
		if (eventHandlers != null) {
			List<Metaset> onMessages = eventHandlers.elements("onMessage");
			if (onMessages != null) {
				for (int i = 0; i < onMessages.size(); i++) {
					Metaset onMessage = onMessages.get(i);
					String partnerLink = onMessage
							.attributeValue("partnerLink");
					String operation = onMessage.attributeValue("operation");

					if (onMessage.element("correlations") != null) {
						List<Metaset> correlations = onMessage.element(
								"correlations").elements("correlation");
						CorrelatedOperation correlationEntry = new CorrelatedOperation();
						OperationEntry operationEntry = new OperationEntry();
						operationEntry.setPartnerLink(partnerLink);
						operationEntry.setOperation(operation);
						correlationEntry.setOperationEntry(operationEntry);
						for (int m = 0; m < correlations.size(); m++) {
							Metaset correlation = correlations
									.get(m);
							String set = correlation.attributeValue("set");
							String initiate = correlation
									.attributeValue("initiate");
							if (initiate == null || initiate.equals("no")) {
								correlationEntry.setSet(set);
							}
						}
						deploymentUnit.addCorrelationEntry(correlationEntry);
					}
				}
			}
		}

		// Walk all nested activities
		for (int i = 0; i < bpel.elements().size(); i++) {
			setEntryList((Metaset) bpel.elements().get(i), deploymentUnit);
		}
	}

	/**
	 * Assumes every extensibility element under wsdl:types is an UnknownExtensibilityElement
	 * wrapping a DOM schema element.
	 */
	private void defineComplexTypeInWSDL(DefinitionsExtended wsdl)
			throws Exception {
		// One Transformer is created per WSDL and reused to serialise each schema to a string for
		// XSDHelper.
		Transformer serializer = TransformerFactory.newInstance()
				.newTransformer();
		Types types = wsdl.getDefinition().getTypes();
		if (types != null) {
			List<UnknownExtensibilityElement> schemas = types
					.getExtensibilityElements();
			for (int k = 0; k < schemas.size(); k++) {
				UnknownExtensibilityElement schema = schemas.get(k);

				StringWriter schemaString = new StringWriter();
				Source source = new DOMSource(schema.getElement());
				Result result = new StreamResult(schemaString);
				serializer.transform(source, result);

				XSDHelper.INSTANCE.define(schemaString.toString());
			}
		}
	}

	/**
	 * Defines the schema with a null schema location, so the stream is read without a base
	 * location.
	 */
	private void defineComplexTypeInXSD(File xsdFile) throws Exception {
		FileInputStream fis = new FileInputStream(xsdFile);
		XSDHelper.INSTANCE.define(fis, null);
		fis.close();
	}

    /**
     * Returns true or throws; a rejected registration (duplicate QName or URL) becomes a
     * DeploymentException.
     */
    private boolean deployWSDL(String wsdlLocation) throws DeploymentException {

		File wsdlFile = new File(wsdlLocation);
		if (!wsdlFile.exists()) {
			throw new DeploymentException(
					"Error: Can not find wsdl file at "
							+ wsdlFile.getAbsolutePath());
		}

		XcService xcService = processWSDLFile(wsdlFile);
		xcService.setWsdlFile(wsdlFile);
		// Marks the service as a BPEL service before the policy configurers see it.
		xcService.setServiceType("bpelService");

		XcService xcServiceAfterPolicy = processPolicyInfo(xcService);

		boolean isRegistrySucceed = xcServiceRegistry
				.addXcService(xcServiceAfterPolicy);
		if (!isRegistrySucceed) {
			throw new DeploymentException(
					"Error: False to Registry Service "
							+ xcServiceAfterPolicy.getQName()
							+ " , for the Service QName or ServiceURL already been Registryed!");
		} else {
			return isRegistrySucceed;
		}

    }
    
	/**
	 * Configurers run in array order on the same object, which is returned; the first
	 * PolicyConfigException stops the loop and is wrapped.
	 */
	private XcService processPolicyInfo(XcService xcService)
    		throws DeploymentException {
    	if (this.policyConfigers != null){    	
			try {
				for(IPolicyConfiger pc : policyConfigers){
					pc.configPolicyProcessor(xcService);
				}
			} catch (PolicyConfigException e) {
				throw new DeploymentException("Error in process Policy Information", e);
			}
    	}
    	return xcService;
    }

    /**
     * Parses the file once only to read the root namespace, then picks the WSDL 2.0 (Woden) or
     * WSDL 1.1 (WSDL4J) parser, which reads the file again.
     */
    private XcService processWSDLFile(File wsdlFile) throws DeploymentException {

		Metaset wsdlMetaset = null;
		try {
			wsdlMetaset = MetasetParserFactory.getMetasetParser().parse(
					wsdlFile.getAbsolutePath());
		} catch (MetasetParsingException e) {
			throw new DeploymentException(
							"Error: failed to parse WSDL file : "
									+ wsdlFile.getAbsolutePath());
		}
		String wsdlNamespace = wsdlMetaset.getNamespaceURI();
		// A missing or empty root namespace cannot select a parser, so it is rejected before the
		// version check.
		if (wsdlNamespace == null || "".equals(wsdlNamespace)) {
			throw new DeploymentException(
					"Error: can not find wsdlNamespace of file "
							+ wsdlFile.getAbsolutePath());
		}

		IWSDLParser wsdlparser;
		if ("http://www.w3.org/ns/wsdl".equals(wsdlNamespace)) {
			wsdlparser = WSDLParserFactory.CreatWSDLParser(
					"PARSER_OF_WODEN_WSDL20", wsdlFile);
		} else if ("http://schemas.xmlsoap.org/wsdl/".equals(wsdlNamespace)) {
			wsdlparser = WSDLParserFactory.CreatWSDLParser(
					"PARSER_OF_WSDL4J_WSDL11", wsdlFile);
		} else {
			throw new DeploymentException("Error: invalidWSDLFound : "
					+ wsdlFile.getAbsolutePath());
		}

		try {
			XcService xcService = wsdlparser.parseWSDL();
			return xcService;
		} catch (WSDLParseException e) {
			throw new DeploymentException(e);
		}
	}

}
