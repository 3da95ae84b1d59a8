/*
 * Holds the runtime model of one deployed BPEL package: its identity and file locations, partner
 * links and variable definitions by name, the partner link/operation pairs that start or correlate
 * instances, WSDL definitions, correlation properties and aliases, correlated instance units and a
 * pool of live instances. Deployment code fills these through the add methods and the engine then
 * queries them. The pair lookups scan lists in insertion order and return the first match. A new
 * unit starts suspended and becomes active only when activize or setState is called.
 */
package org.beltavex.ixdavia.engine.rt.deploy;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import org.beltavex.ixdavia.bpel.wsdl.DefinitionsExtended;
import org.beltavex.ixdavia.bpel.wsdl.Property;
import org.beltavex.ixdavia.bpel.wsdl.PropertyAlias;
import org.beltavex.ixdavia.engine.rt.CorrelatedInstanceUnit;
import org.beltavex.ixdavia.engine.rt.CorrelatedOperation;
import org.beltavex.ixdavia.engine.rt.InstanceUnit;
import org.beltavex.ixdavia.engine.rt.InstanceUnitPool;
import org.beltavex.ixdavia.engine.rt.OperationEntry;
import org.beltavex.ixdavia.engine.rt.PartnerLink;
import org.beltavex.ixdavia.engine.rt.VariableDef;
import org.beltavex.ixdavia.rt.metaset.utils.MetasetUtil;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;
import org.beltavex.ixdavia.rt.xom.QName;

/**
 * The BPEL package is equals to the DeploymentUnit
 *
 */
public class DeploymentUnit {
	public static final int STATE_ACTIVE = 0;
	public static final int STATE_SUSPENDED = 1;
	private String id;
	private String name;
	private String version;
	private String deployTime;
	private String targetNamespace;
	/**
	 * Starts suspended, so a freshly built unit is not active until activize is called; setState
	 * accepts any int, not only the two constants.
	 */
	private int state = STATE_SUSPENDED;
	private File file; // The file of the BPEL Package
	private String directory; // The directory including the artifact files of
								// the BPEL Package
	private HashMap<String, PartnerLink> partnerLinks = new HashMap<String, PartnerLink>();
	private HashMap<String, VariableDef> variableDefs = new HashMap<String, VariableDef>();
	private ArrayList<OperationEntry> createInstanceEntries = new ArrayList<OperationEntry>();
	private ArrayList<CorrelatedOperation> correlationEntries = new ArrayList<CorrelatedOperation>();
	private HashMap<String, DefinitionsExtended> wsdlCatalog = new HashMap<String, DefinitionsExtended>();
	private HashMap<String, File> wsdlFiles = new HashMap<String, File>();
	private HashMap<QName, Property> properties = new HashMap<QName, Property>();
	private ArrayList<PropertyAlias> propertyAliases = new ArrayList<PropertyAlias>();
	private ArrayList<CorrelatedInstanceUnit> correlatedInstanceUnits = new ArrayList<CorrelatedInstanceUnit>();
	private InstanceUnitPool instanceUnitPool = new InstanceUnitPool();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTargetNamespace() {
		return targetNamespace;
	}

	public void setTargetNamespace(String targetNamespace) {
		this.targetNamespace = targetNamespace;
	}

	public int getState() {
		return state;
	}

	public void activize() {
		this.state = STATE_ACTIVE;
	}

	public void suspended() {
		this.state = STATE_SUSPENDED;
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public void addPartnerLink(PartnerLink partnerLink) {
		// Keyed by the link's name, so adding a second link with the same name replaces the first.
		partnerLinks.put(partnerLink.getName(), partnerLink);
	}

	public void removePartnerLink(String name) {
		partnerLinks.remove(name);
	}

	public PartnerLink[] getPartnerLinks() {
		// Returns a new array of the current links in HashMap order, so callers cannot change the
		// map through it.
		return partnerLinks.values().toArray(new PartnerLink[0]);
	}

	public PartnerLink getPartnerLink(String name) {
		return partnerLinks.get(name);
	}

	public void addVariableDef(VariableDef variableDef) {
		variableDefs.put(variableDef.getName(), variableDef);
	}

	public VariableDef getVariableDef(String name) {
		return variableDefs.get(name);
	}

	/**
	 * Scans every registered start entry and needs both names to match; for example, entry (buyer,
	 * order) matches ("buyer", "order") but not ("buyer", "cancel").
	 */
	public boolean isInstanceEntry(String partnerLink, String operation) {
		int i;
		OperationEntry createInstanceEntry;
		for (i = 0; i < createInstanceEntries.size(); i++) {
			createInstanceEntry = createInstanceEntries.get(i);
			if (createInstanceEntry.getPartnerLink().equals(partnerLink)
					&& createInstanceEntry.getOperation().equals(operation)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Appends without checking for an existing pair, so duplicates are kept; isInstanceEntry
	 * answers true either way.
	 */
	public void addInstanceEntry(String partnerLink, String operation) {
		OperationEntry createInstanceEntry = new OperationEntry();
		createInstanceEntry.setPartnerLink(partnerLink);
		createInstanceEntry.setOperation(operation);
		createInstanceEntries.add(createInstanceEntry);
	}

	public boolean isCorrelationEntry(String partnerLink, String operation) {
		int i;
		CorrelatedOperation correlationEntry;
		for (i = 0; i < correlationEntries.size(); i++) {
			correlationEntry = correlationEntries.get(i);
			if (correlationEntry.getOperationEntry().getPartnerLink().equals(partnerLink)
					&& correlationEntry.getOperationEntry().getOperation().equals(operation)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Uses the same match as isCorrelationEntry but returns the first matching entry, or null when
	 * no pair matches.
	 */
	public CorrelatedOperation getCorrelationEntry(String partnerLink, String operation) {
		int i;
		CorrelatedOperation correlationEntry;
		for (i = 0; i < correlationEntries.size(); i++) {
			correlationEntry = correlationEntries.get(i);
			if (correlationEntry.getOperationEntry().getPartnerLink().equals(partnerLink)
					&& correlationEntry.getOperationEntry().getOperation().equals(operation)) {
				return correlationEntry;
			}
		}
		return null;
	}

	public void addCorrelationEntry(CorrelatedOperation correlationEntry) {
		correlationEntries.add(correlationEntry);
	}

	public InstanceUnitPool getInstanceUnitPool() {
		return instanceUnitPool;
	}

	public InstanceUnit createInstance() {
		return null;
	}

	public String getCorrelatedInstanceUnit(String partnerLink, String operation, IServiceContext message) {
		return null;
	}

	protected String createInstanceId() {
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		String time = sdf.format(date).toString();
		// Joins the unit id, a 17-digit millisecond timestamp and a random number with colons, as
		// in "P1:" then the timestamp, then ":" and the digits; the random part separates ids made
		// in the same millisecond.
		String instanceId = id + ":" + time + ":" + Math.abs((new Random()).nextLong());
		return instanceId;
	}

	public String getDeployTime() {
		return deployTime;
	}

	public void setDeployTime(String deployTime) {
		this.deployTime = deployTime;
	}

	public String getDirectory() {
		return directory;
	}

	public void setDirectory(String directory) {
		this.directory = directory;
	}

	/**
	 * Directory and name are joined with no separator, so directory must end with one: "/pkg/" and
	 * "loan" give "/pkg/loan.wsdl", while "/pkg" gives "/pkgloan.wsdl". The BPEL and PDD paths
	 * follow the same rule.
	 */
	public String getWSDLPath() {
		return directory + name + ".wsdl";
	}

	public String getBPELPath() {
		return directory + name + ".bpel";
	}

	public String getPDDPath() {
		return directory + name + ".pdd";
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setState(int state) {
		this.state = state;
	}

	public DefinitionsExtended getWsdl(String URI) {
		return wsdlCatalog.get(URI);
	}

	public DefinitionsExtended[] getWsdls() {
		return wsdlCatalog.values().toArray(new DefinitionsExtended[0]);
	}

	public void addWsdl(DefinitionsExtended wsdl) {
		// Keyed by the definition's target namespace, so getWsdl expects a namespace URI and a
		// second WSDL with the same namespace replaces the first.
		wsdlCatalog.put(wsdl.getDefinition().getTargetNamespace(), wsdl);
	}

	public File getWsdlFile(String URI) {
		return wsdlFiles.get(URI);
	}

	public void addWsdlFile(String uri, File wsdlFile) {
		wsdlFiles.put(uri, wsdlFile);
	}

	public void addProperty(Property property) {
		// The property's QName is converted to the runtime QName form used as the key; a property
		// with an equal name replaces the earlier one.
		properties.put(MetasetUtil.jQNameToxQName(property.getQName()), property);
	}

	public void addPropertyAlias(PropertyAlias propertyAlias) {
		propertyAliases.add(propertyAlias);
	}

	/**
	 * Builds a new list of every alias whose message type equals the given name after converting
	 * it to the WSDL QName form; returns an empty list when none match.
	 */
	public ArrayList<PropertyAlias> getPropertyAlias(QName messageType) {
		ArrayList<PropertyAlias> propAliases = new ArrayList<PropertyAlias>();
		int i;
		PropertyAlias propertyAlias;
		for (i = 0; i < propertyAliases.size(); i++) {
			propertyAlias = propertyAliases.get(i);
			if (propertyAlias.getMessageType().equals(MetasetUtil.xQNameTojQName(messageType))) {
				propAliases.add(propertyAlias);
			}
		}
		return propAliases;
	}

	public void addCorrelatedInstanceUnit(CorrelatedInstanceUnit correlatedInstanceUnit) {
		correlatedInstanceUnits.add(correlatedInstanceUnit);
	}

	/**
	 * Filters by the name of each unit's correlation set instance and returns a new list, empty
	 * when no unit belongs to the given set.
	 */
	public ArrayList<CorrelatedInstanceUnit> getCorrelatedInstanceUnits(String set) {
		ArrayList<CorrelatedInstanceUnit> cInstanceUnits = new ArrayList<CorrelatedInstanceUnit>();
		int i;
		String name;
		CorrelatedInstanceUnit cInstanceUnit;
		for (i = 0; i < correlatedInstanceUnits.size(); i++) {
			cInstanceUnit = correlatedInstanceUnits.get(i);
			name = cInstanceUnit.getCorrelationSetInstance().getName();
			if (name.equals(set)) {
				cInstanceUnits.add(cInstanceUnit);
			}
		}
		return cInstanceUnits;
	}
}
