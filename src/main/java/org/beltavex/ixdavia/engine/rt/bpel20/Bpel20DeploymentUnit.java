/*
 * Holds a deployed BPEL 2.0 process description together with the WSDL definitions and correlation
 * sets it refers to, creates runnable instances of it, and routes an incoming message to an
 * existing instance. createInstance registers each new instance in the inherited pool and prepares
 * a message container for each partner-link operation before starting it.
 * getCorrelatedInstanceUnit turns the message body into an SDO data object and extracts property
 * values through the property aliases. It builds a correlation set instance from those values and
 * compares it with the ones held by the correlated instances of the same set.
 */
package org.beltavex.ixdavia.engine.rt.bpel20;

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

import org.beltavex.ixdavia.bpel.wsdl.DefinitionsExtended;
import org.beltavex.ixdavia.bpel.wsdl.PropertyAlias;
import org.beltavex.ixdavia.bpel20.TCorrelationSet;
import org.beltavex.ixdavia.bpel20.TProcess;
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
import org.beltavex.ixdavia.rt.soap.ISOAPEnvelope;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;

public class Bpel20DeploymentUnit extends DeploymentUnit{
	
	//	the BPEL process abstract syntax tree
	private TProcess bpel;
	
	//	the WSDLs this bpel process involved
	private HashMap<String, DefinitionsExtended> wsdlCatalog = 
		new HashMap<String, DefinitionsExtended>();
	
	/**
	 * Correlation sets keyed by their name; adding a second set with the same name replaces the
	 * first.
	 */
	private HashMap<String, TCorrelationSet> correlationSets =
		new HashMap<String, TCorrelationSet>();
	

	/**
	 * <p>
	 * Get the process description 
	 * </p>
	 * @return the bpel
	 */
	public TProcess getBpel() {
		return bpel;
	}

	/**
	 * <p>
	 * Set the process description
	 * </p>
	 * @param bpel the bpel to set
	 */
	public void setBpel(TProcess bpel) {
		this.bpel = bpel;
	}

	
	public DefinitionsExtended getWsdl(String URI){
		return (DefinitionsExtended) wsdlCatalog.get(URI);
	}

	public void addWsdl(DefinitionsExtended wsdl){
		// The catalog is keyed by target namespace, so getWsdl expects a namespace URI, and a
		// later WSDL with the same namespace replaces the earlier one.
		wsdlCatalog.put(wsdl.getDefinition().getTargetNamespace(), wsdl);
	}



	public void addCorrelationSet(TCorrelationSet correlationSet) {
		String name = correlationSet.getName();
		correlationSets.put(name, correlationSet);
	}



	public TCorrelationSet getCorrelationSet(String set) {
		return correlationSets.get(set);
	}



	public InstanceUnit createInstance() {
		
		// The instance gets its id and owning unit and is put into the pool before any message
		// container is added.
		Bpel20InstanceUnit instanceUnit = new Bpel20InstanceUnit();
		instanceUnit.setId(this.createInstanceId());
		instanceUnit.setDeploymentUnit(this);
		getInstanceUnitPool().add(instanceUnit);
		
        /*
         *   Initialize the message container for each operation
         * of each partner links that are referred by this process
         */
		for(int i=0; i<this.getPartnerLinks().length; i++){
			PartnerLink pl = this.getPartnerLinks()[i];
			
			EndpointReference endpoint = pl.getMyEndpoint();
			if(endpoint != null){
				String partnerLink = pl.getName();
				PortType portType = endpoint.getPortType();
				
				for(int j=0; j<portType.getOperations().size(); j++){
					Operation op = (Operation)portType.getOperations().get(j);
					String operation = op.getName();
					
					instanceUnit.addMessageContainer(partnerLink,
								operation);
				}
			}
			
			endpoint = pl.getPartnerEndpoint();
			if(endpoint != null){
				String partnerLink = pl.getName();
				PortType portType = endpoint.getPortType();
				
				for(int j=0; j<portType.getOperations().size(); j++){
					Operation op = (Operation)portType.getOperations().get(j);
					String operation = op.getName();
					
					instanceUnit.addMessageContainer(partnerLink,
								operation);
				}
			}
		}
		
		// start is called last, once the pool entry and every message container are in place.
		instanceUnit.start();
		return instanceUnit;
	}
	
	/**
	 * Returns the id of the existing instance whose correlation values match the message, or null
	 * when none matches.
	 */
	@SuppressWarnings("unchecked")
	public String getCorrelatedInstanceUnit(String partnerLink,
			String operation, IServiceContext message) {
		
		ISOAPEnvelope envelope = message.getInMessage();
		Metaset paras = envelope.getBody().element(operation);
		
		Message messageType = null;
		PartnerLink pl = getPartnerLink(partnerLink);
		List<Operation> operations = 
			(List<Operation>)pl.getMyEndpoint().getPortType().getOperations();
		// The input message of the operation with the given name on this unit's own port type sets
		// the SDO type; if names repeat, the last match wins.
		for(int i=0; i<operations.size(); i++){
			Operation op = operations.get(i);
			if(op.getName().equals(operation))
				messageType = op.getInput().getMessage();
		}
		
		org.beltavex.ixdavia.rt.xom.QName messageQName = 
			MetasetUtil.jQNameToxQName(messageType.getQName());
		String messageURI = messageQName.getNamespaceURI();
		String messageLocalPart = messageQName.getName();
		// The SDO type is looked up under the same namespace and local name as the WSDL message.
		Type varType = TypeHelper.INSTANCE.getType(messageURI, messageLocalPart);
		DataObject var = DataFactory.INSTANCE.create(varType);
		DataUtil.metaset2data(paras, var);
		
		ArrayList<PropertyAlias> propertyAliases = 
			getPropertyAlias(messageQName);
		HashMap<org.beltavex.ixdavia.rt.xom.QName, Object> propertyValue = 
			new HashMap<org.beltavex.ixdavia.rt.xom.QName, Object>();
		for(int i=0; i<propertyAliases.size(); i++){
			PropertyAlias propertyAlias = propertyAliases.get(i);
			org.beltavex.ixdavia.rt.xom.QName property = 
				MetasetUtil.jQNameToxQName(propertyAlias.getPropertyName());
			String part = propertyAlias.getPart();
			String query = propertyAlias.getQuery();
			
			// The alias path is the part name joined directly to the query, e.g. part "order" with
			// query "/id" reads "order/id" from the data object.
			Object value = var.get(part+query);
			
			propertyValue.put(property, value);
		}

		CorrelatedOperation correlatedOperation = getCorrelationEntry(partnerLink,
				operation);
		String set = correlatedOperation.getSet();
		
		// Each property of the named set is filled from the alias values; a property that no alias
		// supplied gets null.
		CorrelationSetInstance csInstance = new CorrelationSetInstance();
		csInstance.setName(set);
		TCorrelationSet correlationSet = this.correlationSets.get(set);
		for(int i=0; i<correlationSet.getProperties().size(); i++){
			QName property = 
				QNameUtil.translate(correlationSet.getProperties().get(i));
			PropertyInstance propInstance = new PropertyInstance();
			propInstance.setQname(property);
			propInstance.setValue(propertyValue.get(property));
			csInstance.addPropertyInstance(propInstance);
		}
		
		ArrayList<CorrelatedInstanceUnit> cInstanceUnits =
			getCorrelatedInstanceUnits(set);
		for(int i=0; i<cInstanceUnits.size(); i++){
			CorrelatedInstanceUnit correlatedInstanceUnit =
				cInstanceUnits.get(i);
			CorrelationSetInstance correlationSetInstance =
				correlatedInstanceUnit.getCorrelationSetInstance();
			// Matching relies on CorrelationSetInstance.equals, and the first equal instance found
			// is returned.
			if(correlationSetInstance.equals(csInstance)){
				return correlatedInstanceUnit.getInstanceId();
			}
		}
		return null;
	}

}
