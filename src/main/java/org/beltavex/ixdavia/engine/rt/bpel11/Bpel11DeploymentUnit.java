/*
 * Holds a BPEL 1.1 process descriptor and its correlation set descriptors, creates and starts
 * process instances, and routes an incoming message to an existing instance by correlation.
 * createInstance adds a new instance to the pool. It then gives the instance one message container
 * for each operation of the port type of each role a partner link has, and only after that starts
 * it. getCorrelatedInstanceUnit turns the message body into an SDO data object and reads property
 * values through property aliases. It builds a correlation set instance from those values and
 * compares it with the sets held by instances already correlated on that set. The process
 * descriptor is read by the instance's run, and the correlation set descriptors are read here
 * during correlation.
 */
package org.beltavex.ixdavia.engine.rt.bpel11;

import commonj.sdo.DataObject;
import commonj.sdo.Type;
import commonj.sdo.helper.DataFactory;
import commonj.sdo.helper.TypeHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.wsdl.Message;
import javax.wsdl.Operation;
import javax.wsdl.PortType;

import org.beltavex.ixdavia.bpel.wsdl.PropertyAlias;
import org.beltavex.ixdavia.bpel11.TCorrelationSet;
import org.beltavex.ixdavia.bpel11.TProcess;
import org.beltavex.ixdavia.engine.rt.CorrelatedInstanceUnit;
import org.beltavex.ixdavia.engine.rt.CorrelatedOperation;
import org.beltavex.ixdavia.engine.rt.CorrelationSetInstance;
import org.beltavex.ixdavia.engine.rt.InstanceUnit;
import org.beltavex.ixdavia.engine.rt.PartnerLink;
import org.beltavex.ixdavia.engine.rt.PropertyInstance;
import org.beltavex.ixdavia.engine.rt.addressing.EndpointReference;
import org.beltavex.ixdavia.engine.rt.deploy.DeploymentUnit;
import org.beltavex.ixdavia.engine.rt.utils.DataUtil;
import org.beltavex.ixdavia.engine.rt.utils.QNameUtil;
import org.beltavex.ixdavia.rt.metaset.utils.MetasetUtil;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;

public class Bpel11DeploymentUnit extends DeploymentUnit {

	// The process descriptor of a Bpel11DeploymentUnit
	private TProcess bpel;

	// The correlation set descriptors of a Bpel11DeploymentUnit
	private HashMap<String, TCorrelationSet> correlationSets;

	public Bpel11DeploymentUnit() {
		super();
		correlationSets=new HashMap<String, TCorrelationSet>();
	}
	
	public TProcess getBpel() {
		return bpel;
	}

	public void setBpel(TProcess bpel) {
		this.bpel = bpel;
	}

	/**
	 * Sets are keyed by name, so adding a second set with the same name replaces the first.
	 */
	public void addCorrelationSet(TCorrelationSet correlationSet) {
		String name=correlationSet.getName();
		correlationSets.put(name, correlationSet);
	}

	/**
	 * Returns null when no set of that name was added.
	 */
	public TCorrelationSet getCorrelationSet(String set) {
		return correlationSets.get(set);
	}

	@Override
	public InstanceUnit createInstance()
	{
		Bpel11InstanceUnit instanceUnit=new Bpel11InstanceUnit();
		String id=createInstanceId();
		
		instanceUnit.setId(id);
		instanceUnit.setDeploymentUnit(this);
		
		// The instance joins the pool before any container is added or the instance is started.
		this.getInstanceUnitPool().add(instanceUnit);
		
		for(int i=0; i<this.getPartnerLinks().length; i++)
		{
			PartnerLink pl=this.getPartnerLinks()[i];
			// Consider my role
			EndpointReference endpoint=pl.getMyEndpoint();
			// A role with no endpoint adds nothing; a partner link with both roles adds containers
			// for the operations of both port types, so an operation name present in both is
			// passed to addMessageContainer twice with the same pair.
			if( endpoint != null )
			{
				String partnerLink=pl.getName();
				PortType portType=endpoint.getPortType();
				for(int j=0; j<portType.getOperations().size(); j++)
				{
					Operation op=(Operation) portType.getOperations().get(j);
					String operation=op.getName();
					instanceUnit.addMessageContainer(partnerLink, operation);
				}
			}
			// Consider partner's role
			endpoint=pl.getPartnerEndpoint();
			if( endpoint != null )
			{
				String partnerLink=pl.getName();
				PortType portType=endpoint.getPortType();
				for(int j=0; j<portType.getOperations().size(); j++)
				{
					Operation op=(Operation) portType.getOperations().get(j);
					String operation=op.getName();
					instanceUnit.addMessageContainer(partnerLink, operation);
				}
			}
		}
		
		// Started only after every container has been added.
		instanceUnit.start();
		
		return instanceUnit;
	}
	
	/**
	 * Returns the id of the first correlated instance whose correlation set instance equals the
	 * one built from this message, or null when none matches.
	 */
	@Override
	public String getCorrelatedInstanceUnit(String partnerLink,
			String operation, IServiceContext message) {
		// Instantiate the variable from the body of the incoming message.
		// The paras may contain information on multiple input messages.
		Metaset paras=message.getInMessage().getBody().element(operation);
		String messageURI=null;
		String messageLocalPart=null;
		Message messageType=null;
		PartnerLink pl=this.getPartnerLink(partnerLink);
		// Only the my-role endpoint is consulted; a partner link with no my endpoint throws here.
		PortType portType=pl.getMyEndpoint().getPortType();
		List<Operation> operations=portType.getOperations();
		// If several operations share the name, the last one wins; if none matches, messageType
		// stays null and the QName conversion below throws.
		for(int i=0; i<operations.size(); i++)
		{
			Operation op=operations.get(i);
			if( op.getName().equals(operation) )
				messageType=op.getInput().getMessage();
		}
		org.beltavex.ixdavia.rt.xom.QName messageQName=MetasetUtil.jQNameToxQName(messageType.getQName());
		messageURI=messageQName.getNamespaceURI();
		messageLocalPart=messageQName.getName();
		// The SDO type is looked up by the input message's namespace and local name, so a type
		// must be registered under exactly that QName.
		Type varType=TypeHelper.INSTANCE.getType(messageURI, messageLocalPart);
		DataObject var=DataFactory.INSTANCE.create(varType);
		DataUtil.metaset2data(paras, var);
		
		// Get the property aliases corresponding to the message type I am dealing with.
		ArrayList<PropertyAlias> propertyAliases=getPropertyAlias(messageQName);
		// Use the aliases to retrieve property values
		org.beltavex.ixdavia.rt.xom.QName property;
		String part;
		String query;
		Object value;
		HashMap<org.beltavex.ixdavia.rt.xom.QName, Object> propertyValue=new HashMap<org.beltavex.ixdavia.rt.xom.QName, Object>();
		for(int i=0; i<propertyAliases.size(); i++)
		{
			PropertyAlias propertyAlias=propertyAliases.get(i);
			property=MetasetUtil.jQNameToxQName(propertyAlias.getPropertyName());
			part=propertyAlias.getPart();
			query=propertyAlias.getQuery();
			// The SDO path is the part name joined directly to the query, e.g. part "payload" and
			// query "/orderId" read "payload/orderId".
			value=var.get(part+query);
			// When two aliases name the same property, the later alias's value overwrites the
			// earlier one.
			propertyValue.put(property, value);
		}
		
		// Create correlation set instance with the property values.
		CorrelatedOperation correlatedOperation=getCorrelationEntry(partnerLink, operation);
		String set=correlatedOperation.getSet();
		CorrelationSetInstance csInstance=new CorrelationSetInstance();
		csInstance.setName(set);
		// Get the correlation set descriptor
		TCorrelationSet correlationSet=correlationSets.get(set);
		// Each property of the set takes its value from the alias map by translated QName; a
		// property with no alias gets null, which still takes part in the equals comparison below.
		for(int i=0; i<correlationSet.getProperties().size(); i++)
		{
			property=QNameUtil.translate(correlationSet.getProperties().get(i));
			PropertyInstance propInstance=new PropertyInstance();
			propInstance.setQname(property);
			propInstance.setValue(propertyValue.get(property));
			csInstance.addPropertyInstance(propInstance);
		}
		
		ArrayList<CorrelatedInstanceUnit> cInstanceUnits=getCorrelatedInstanceUnits(set);
		for(int i=0; i<cInstanceUnits.size(); i++)
		{
			CorrelatedInstanceUnit correlatedInstanceUnit=cInstanceUnits.get(i);
			CorrelationSetInstance correlationSetInstance=correlatedInstanceUnit.getCorrelationSetInstance();
			// Matching depends entirely on CorrelationSetInstance.equals, and the scan stops at
			// the first equal set.
			if( correlationSetInstance.equals(csInstance) )
				return correlatedInstanceUnit.getInstanceId();
		}
		// No matched instance exists. The caller may create one.
		
		return null;
	}
}
