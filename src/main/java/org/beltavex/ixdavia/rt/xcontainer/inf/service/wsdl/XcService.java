/*
 * Holds the runtime model of one deployed service: its name, type, scope, namespaces, schemas,
 * class loader, providers, policy processors, endpoints and operations. Endpoints are indexed by
 * the local name of their QName, and their URL paths are gathered for registration. Operations are
 * indexed by exact QName and by action aliases: local name, SOAP action and WS-Addressing input
 * action. An alias claimed by two different operations is dropped and blocked. Schemas added one
 * at a time also register their target namespace in the namespace map under a free prefix.
 */
package org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.beltavex.ixdavia.rt.xcontainer.framework.policy.IPolicyProcessor;
import org.beltavex.ixdavia.rt.xcontainer.framework.provider.IProvider;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema.ServiceSchema;
import org.beltavex.ixdavia.rt.xom.QName;
import org.apache.ws.commons.schema.XmlSchema;
import org.apache.ws.commons.schema.utils.NamespaceMap;

public class XcService extends XcElement {

	private static final long	serialVersionUID			= 1L;

	public final static String	SERVICE_TYPE_WS				= "wsService";
	public final static String	SERVICE_TYPE_BPEL			= "bpelService";
	/**
	 * Defaults to SERVICE_TYPE_WS; the setter accepts any string, not only the two constants.
	 */
	private String				serviceType					= SERVICE_TYPE_WS;

	private String				serviceName;
	private String				targetNamespace;
	private NamespaceMap		namespaceMap;
	private List<String>		importedNamespaces;

	/** Represent the wsdl types tag */
	private List<XmlSchema>		schemaList					= null;

	/**
	 * Keyed by the endpoint QName's local name only, so two endpoints whose names differ only by
	 * namespace replace each other.
	 */
	private Map<String, XcEndpoint>			xcEndpointMap			= new HashMap<String, XcEndpoint>();

	private Map<QName, XcOperation>			xcOperationMap			= new HashMap<QName, XcOperation>();
	/**
	 * Maps each action alias (operation local name, SOAP action, WS-Addressing action) to exactly
	 * one operation; an alias that becomes ambiguous is taken out of this map.
	 */
	private HashMap<String, XcOperation>	operationsAliasesMap	= new HashMap<String, XcOperation>();
	/**
	 * Aliases found to point at two different operations; nothing in this class removes entries,
	 * so a listed alias stays unresolvable and cannot be re-registered.
	 */
	private List<String>					invalidOperationsAliases= new ArrayList<String>();

	private File			wsdlFile;

	public final static String	SERVICE_OBJECT		= "serviceObject";

	public final static String	SCOPE_REQUEST		= "request";
	public final static String	SCOPE_APPLICATION	= "application";
	private String				description;
	private String				scope				= SCOPE_APPLICATION;

	// ClassLoader used to load the service's class files
	private ClassLoader							serviceClassLoader;

	private Class<?>							serviceClass;

	// An archive to store all the files,including wsdl file,java class
	// file,other resources etc, related to this service
	private String								wsarLocation = null;

	// Providers of this service
	private Map<String, IProvider>				providerMap	= new HashMap<String, IProvider>();

	/**
	 * Creates the chain on first use; ArrayList.add accepts duplicates and keeps insertion order,
	 * so this always returns true.
	 */
	public boolean addPolicyProcessor(IPolicyProcessor policyProcessor) {
		if (policyProcessorChain == null) {
			policyProcessorChain = new ArrayList<IPolicyProcessor>();
		}
		
		return this.policyProcessorChain.add(policyProcessor);
	}
	
	/**
	 * Returns false when no processor was ever added; otherwise removes the first equal occurrence
	 * only.
	 */
	public boolean removePolicyProcessor(IPolicyProcessor policyProcessor) {
		if (policyProcessorChain == null) {
			return false;
		}
		
		return policyProcessorChain.remove(policyProcessor);
	}
	
	/**
	 * Returns null until the first addPolicyProcessor call, and afterwards the live list itself.
	 */
	public List<IPolicyProcessor> getPolicyProcessor() {
		return policyProcessorChain;
	}
	
	/** 
	 * the list of policy processors to process 
	 * the service / messages
	 * **/
	private List<IPolicyProcessor> policyProcessorChain;

	public XcService() {
		super();
	}

	public XcService(QName name) {
		super(name);
	}

	public XcService(String name) {
		this.serviceName = name;
	}
	
	/**
	 * Only the service name is set here; no QName is passed to the superclass.
	 */
	public XcService(String name, ClassLoader classLoader, String wsarLocation) {
		this.serviceName = name;
		this.serviceClassLoader = classLoader;
		this.wsarLocation = wsarLocation;
	}

	public String getServiceType() {

		return serviceType;
	}

	public void setServiceType(String serviceType) {

		this.serviceType = serviceType;
	}

	public void setNamespaceMap(NamespaceMap namespaceMap) {
		this.namespaceMap = namespaceMap;
	}

	public Map getNamespaceMap() {
		return namespaceMap;
	}

	public List<String> getImportedNamespaces() {

		return this.importedNamespaces;
	}

	public void setImportedNamespaces(List<String> importedNamespaces) {
		this.importedNamespaces = importedNamespaces;
	}

	public List<XmlSchema> getSchema() {

		return this.schemaList;
	}

	/**
	 * The list is created even for a null schema, which is then ignored; the namespace is
	 * registered only when the schema has a target namespace.
	 */
	public void addSchema(XmlSchema schema) {
		if (this.schemaList == null) {
			this.schemaList = new ArrayList<XmlSchema>();
		}

		if (schema != null) {
			this.schemaList.add(schema);
			if (schema.getTargetNamespace() != null) {
				addSchemaNameSpace(schema);
			}
		}
	}

	/**
	 * Replaces the list with the caller's list and, unlike addSchema, registers no namespaces.
	 */
	public void addSchemaList(List<XmlSchema> schemaList) {

		this.schemaList = schemaList;
	}

	/**
	 * Only ever increases, so a generated "nsN" prefix is never offered twice, even across
	 * different schemas.
	 */
	private int	nsCount	= 0;

	/**
	 * Example: a schema maps "tns" to "urn:a". If "urn:a" is not yet a value, "tns" is used when
	 * free; if "tns" already holds "urn:b", the loop tries ns0, ns1 and so on until a key is
	 * unused. If "urn:a" is already mapped under any prefix, nothing changes.
	 */
	private void addSchemaNameSpace(XmlSchema schema) {

		String targetNameSpace = schema.getTargetNamespace();
		String prefix = schema.getNamespaceContext().getPrefix(targetNameSpace);

		if (this.namespaceMap == null) {
			this.namespaceMap = new NamespaceMap();
		}

		if (!this.namespaceMap.values().contains(targetNameSpace)) {
			// generate a fresh "nsN" prefix when none exists or it is already taken
			while (prefix == null || this.namespaceMap.keySet().contains(prefix))
				prefix = "ns" + nsCount++;

			this.namespaceMap.put(prefix, targetNameSpace);
		}
	}

	public XcEndpoint getXcEndpoint(String endpointQName) {
		return xcEndpointMap.get(endpointQName);
	}

	/**
	 * Returns a snapshot copy, so changes to the list do not touch the service.
	 */
	public List<XcEndpoint> getAllXcEndpoints() {
		return new ArrayList<XcEndpoint>(xcEndpointMap.values());
	}

	/**
	 * Returns the endpoint previously stored under the same local name, or null.
	 */
	public XcEndpoint addXcEndpoint(XcEndpoint xcEndpoint) {
		return xcEndpointMap.put(xcEndpoint.getQName().getName(), xcEndpoint);
	}

	public XcEndpoint removeXcEndpoint(XcEndpoint xcEndpoint) {
		return xcEndpointMap.remove(xcEndpoint.getQName().getName());
	}
	
	/**
	 * Duplicate paths across endpoints collapse into one set entry.
	 */
	public Set<String> getAllSupportURLPath() {
		Set<String> url = new HashSet<String>();
		for (XcEndpoint xcep : xcEndpointMap.values()) {
			url.add(xcep.getEndpointURLPath());
		}

		return url;
	}

	/**
	 * Example for a request {urn:x}echo: the exact QName is tried first, then echo in the
	 * service's target namespace, then the alias "echo", then echo in each imported namespace in
	 * list order, where the first hit wins.
	 */
	public XcOperation getXcOperation(QName operationQName) {

		// lookup order: exact qname, target namespace, action alias, imported namespaces
		XcOperation xcOperation = xcOperationMap.get(operationQName);
		if (xcOperation == null) {
			xcOperation = xcOperationMap.get(new QName(this.getTargetNamespace(), operationQName
					.getName(), ""));
		}
		if (xcOperation == null) {
			// Ambiguous aliases have already been taken out of the alias map, so they do not
			// resolve here.
			xcOperation = this.operationsAliasesMap.get(operationQName.getName());
		}
		if (xcOperation == null) {
			List<String> namespaces = this.getImportedNamespaces();
			if (namespaces != null) {
				Iterator<String> iterator = namespaces.iterator();
				while (iterator.hasNext()) {
					String namespace = iterator.next();
					xcOperation = xcOperationMap.get(new QName(namespace, operationQName.getName(),
							""));
					if (xcOperation != null) {
						break;
					}
				}
			}	
		}
		
		return xcOperation;
	}

	public List<XcOperation> getAllXcOperation() {
		return new ArrayList<XcOperation>(xcOperationMap.values());
	}
	
	/**
	 * Empty or null actions and aliases marked ambiguous both give null.
	 */
	public XcOperation getOperationByAction(String action) {
		if (action==null || action.length()==0)
			return null;
		
		if (this.invalidOperationsAliases.contains(action)) {
			return null;
		}
		else 
			return this.operationsAliasesMap.get(action);
	}
	
	/**
	 * The operation must have an input message, since its WS-Addressing action is read
	 * unconditionally; empty SOAP and WS-Addressing actions are skipped.
	 */
	public void addXcOperation(XcOperation xcOperation) {
		xcOperationMap.put(xcOperation.getQName(), xcOperation); 
		
		mapActionToXcOperation(xcOperation.getQName().getName(), xcOperation);
		String soapAction = xcOperation.getSoapAction();
		if (soapAction!=null && !"".equals(soapAction)) {
			mapActionToXcOperation(soapAction, xcOperation);
		}
		String wsaAction = xcOperation.getInputXcMessage().getWSA_Action();
		if (wsaAction!=null && !"".equals(wsaAction)) {
			mapActionToXcOperation(wsaAction, xcOperation);
		}
	}
	
	/**
	 * Example: adding operation A with "echo" stores echo→A; adding A again changes nothing;
	 * adding a different operation B with "echo" removes the entry and lists "echo" as invalid, so
	 * later lookups return null and later mappings are ignored.
	 */
	public void mapActionToXcOperation(String action, XcOperation xcOperation) {
		if (action == null || "".equals(action)) {
			return;
		}
		if (this.invalidOperationsAliases.contains(action)) {
			return;
		}
		else {
			XcOperation currentlyMappedOperation = getOperationByAction(action);
			if (currentlyMappedOperation!=null) {
				if (currentlyMappedOperation==xcOperation) {
					return;
				}
				else {
					// action maps to more than one operation: mark it ambiguous
					this.operationsAliasesMap.remove(action);
					this.invalidOperationsAliases.add(action);
				}
			}
			else {
				this.operationsAliasesMap.put(action,xcOperation);
			}
		}
	}

	/**
	 * Resolves through the same fallback lookup as getXcOperation, so a QName that matches only by
	 * namespace or alias still removes that operation. It is removed under its stored QName and
	 * three alias keys, and the invalid-alias list is left unchanged.
	 */
	public void removeXcOperation(QName operQName) {
		XcOperation xcOperation = getXcOperation(operQName);
		if ( xcOperation != null) {
			xcOperationMap.remove(xcOperation.getQName());
			this.operationsAliasesMap.remove(xcOperation.getQName().getName());
			if (xcOperation.getSoapAction()!=null && !"".equals(xcOperation.getSoapAction())) {
				this.operationsAliasesMap.remove(xcOperation.getSoapAction());
			}
			String wsaAction = xcOperation.getInputXcMessage().getWSA_Action();
			if (wsaAction!=null && !"".equals(wsaAction)) {
				this.operationsAliasesMap.remove(wsaAction);
			}
		}
	}

	public ClassLoader getServiceClassLoader() {

		return this.serviceClassLoader;
	}

	public void setServiceClassLoader(ClassLoader serviceClassLoader) {

		this.serviceClassLoader = serviceClassLoader;
	}

	public String getServiceName() {

		return this.serviceName;
	}

	public void setServiceName(String serviceName) {

		this.serviceName = serviceName;
	}

	public String getWsarLocation() {
		return wsarLocation;
	}

	public void setWsarLocation(String wsarLocation) {
		this.wsarLocation = wsarLocation;
	}

	public Class<?> getServiceClass() {
		return serviceClass;
	}

	public void setServiceClass(Class<?> serviceClass) {
		this.serviceClass = serviceClass;
	}

	public String getTargetNamespace() {
		return targetNamespace;
	}

	public void setTargetNamespace(String targetNamespace) {
		this.targetNamespace = targetNamespace;
	}

	public File getWsdlFile() {
		return wsdlFile;
	}

	public void setWsdlFile(File wsdlFile) {
		this.wsdlFile = wsdlFile;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	/**
	 * Keyed by provider type, so a second provider of the same type replaces the first.
	 */
	public void addProvider(IProvider provider) {
		this.providerMap.put(provider.getType(), provider);
	}

	public IProvider getProvider(String type) {
		return this.providerMap.get(type);
	}

	/**
	 * Defaults to true until set otherwise.
	 */
	private boolean	elementFormDefault	= true;
	public void setElementFormDefault(boolean elemFormDefault) {
		this.elementFormDefault = elemFormDefault;
	}
	
	public boolean isElementFormDefault() {
		return this.elementFormDefault;
	}

	private String targetPrefix;
	
	public void setTargetPrefix(String targetPrefix) {
		this.targetPrefix = targetPrefix;
	}
	
	public String getTargetPrefix() {
		return this.targetPrefix;
	}
	
	/**
	 * Stays null until setServiceSchema is called.
	 */
	private ServiceSchema serviceSchema = null;
	
	public ServiceSchema getServiceSchema() {
		return serviceSchema;
	}

	public void setServiceSchema(ServiceSchema serviceSchema) {
		this.serviceSchema = serviceSchema;
	}
	
}
