/*
 * Runs a BPEL 1.1 invoke. run resolves the partner link's endpoint and WSDL style; then invokeAsyn
 * sends the input variable without waiting, or invokeSync sends it, blocks for the reply and
 * stores the reply in the output variable. createRequest and amendReceive convert between the
 * part-per-child layout that DataUtil reads and writes and the document-style layout, where
 * elements sit directly under the message. start and finish bracket the work, and finish is
 * reached only when no exception is thrown.
 */
package org.beltavex.ixdavia.engine.rt.bpel11;

import commonj.sdo.DataObject;
import commonj.sdo.helper.DataFactory;

import java.util.ArrayList;
import java.util.List;

import javax.wsdl.PortType;

import org.beltavex.ixdavia.bpel.wsdl.DefinitionsExtended;
import org.beltavex.ixdavia.bpel.wsdl.PropertyAlias;
import org.beltavex.ixdavia.bpel11.PatternType;
import org.beltavex.ixdavia.bpel11.TBoolean;
import org.beltavex.ixdavia.bpel11.TCorrelationSet;
import org.beltavex.ixdavia.bpel11.TCorrelationWithPattern;
import org.beltavex.ixdavia.bpel11.TCorrelationsWithPattern;
import org.beltavex.ixdavia.bpel11.TInvoke;
import org.beltavex.ixdavia.engine.rt.CorrelatedInstanceUnit;
import org.beltavex.ixdavia.engine.rt.CorrelationSetInstance;
import org.beltavex.ixdavia.engine.rt.PropertyInstance;
import org.beltavex.ixdavia.engine.rt.VariableContainer;
import org.beltavex.ixdavia.engine.rt.VariableDef;
import org.beltavex.ixdavia.engine.rt.addressing.EndpointReference;
import org.beltavex.ixdavia.engine.rt.utils.DataUtil;
import org.beltavex.ixdavia.engine.rt.utils.QNameUtil;
import org.beltavex.ixdavia.engine.rt.utils.WSDLUtil;
import org.beltavex.ixdavia.rt.client.ServiceClient;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.utils.MetasetUtil;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;

public class InvokeInstance extends Bpel11ActivityInstance {

	public InvokeInstance(TInvoke invoke, Bpel11InstanceUnit instanceUnit) {
		type = "Invoke";
		name = invoke.getName();
		activity = invoke;
		this.instanceUnit = instanceUnit;
	}
	
	public void run() throws Exception {
		super.start();
		
		TInvoke invoke = (TInvoke)activity;
		Bpel11InstanceUnit instanceUnit = (Bpel11InstanceUnit)this.instanceUnit;
		String partnerLink = invoke.getPartnerLink();
		String operation = invoke.getOperation();
		String inputVariable = invoke.getInputVariable();
		String outputVariable = invoke.getOutputVariable();
		TCorrelationsWithPattern correlations = invoke.getCorrelations();
		
		System.out.println("partnerLink: " + partnerLink + 
				" operation: " + operation +
				"  inputVariable: " + inputVariable +
				"  outputVariable: " + outputVariable);
		
		EndpointReference endpoint = instanceUnit.getDeploymentUnit().
									getPartnerLink(partnerLink).
									getPartnerEndpoint();
		String address = endpoint.getAddress();
		PortType portType = endpoint.getPortType();
		// The port type's namespace serves both as the request's namespace and as the key for the
		// WSDL whose binding style is checked.
		String opUri = portType.getQName().getNamespaceURI();
		
		Bpel11DeploymentUnit deploymentUnit = 
			(Bpel11DeploymentUnit)instanceUnit.getDeploymentUnit();
		DefinitionsExtended wsdl = deploymentUnit.getWsdl(opUri);
		boolean isDocument = WSDLUtil.isDocument(wsdl);
		
		// A missing output variable means a one-way call: any response is not read and no
		// correlations are processed.
		if(outputVariable == null) {
			invokeAsyn(partnerLink, address, operation, opUri, 
					inputVariable, isDocument);
		} else {
			invokeSync(partnerLink, address, operation, opUri, 
					inputVariable, outputVariable, correlations, isDocument);
		}
		
		super.finish();
	}
	
	private void invokeAsyn(String partnerLink, String address, 
			String op, String opUri, String inputVariable, 
			boolean isDocument) throws Exception {
		Metaset request = createRequest(op, opUri, inputVariable, isDocument);
		
		// A new client is created for each call, bound to the endpoint address.
		ServiceClient client = new ServiceClient(address);
		client.sendReceiveNonBlocking(request);
	}
	
	@SuppressWarnings("unchecked")
	private void invokeSync(String partnerLink, String address, 
			String op, String opUri, String inputVariable, 
			String outputVariable, TCorrelationsWithPattern correlations, 
			boolean isDocument) 
				throws Exception {
		Metaset request = createRequest(op, opUri, inputVariable, isDocument);
		
		ServiceClient client = new ServiceClient(address);
		Metaset message = client.sendReceive(request);
		
		Bpel11InstanceUnit instanceUnit = (Bpel11InstanceUnit)this.instanceUnit;
		
		// A reply whose root is named Fault aborts the activity with an exception, leaving the
		// output variable unset and skipping finish.
		if(message.getName().equals("Fault")) {
			throw new Exception("SOAP message has faults!");
		} else {
			// Document-style replies are rewrapped into one part so that metaset2data sees the
			// same layout as an RPC reply.
			Metaset paras = amendReceive(message, isDocument);
			
			Bpel11DeploymentUnit deploymentUnit = 
				(Bpel11DeploymentUnit)instanceUnit.getDeploymentUnit();
			VariableDef variableDef = 
				deploymentUnit.getVariableDef(outputVariable);
			
			QName messageType = variableDef.getMessageType();
				
			String messageTypeURI = messageType.getNamespaceURI();
			String messageTypeLocalPart = messageType.getName();
			
			// A fresh object of the output variable's declared message type is created and filled,
			// rather than the existing value being updated.
			DataObject var = DataFactory.INSTANCE.create(messageTypeURI, 
														 messageTypeLocalPart);
			DataUtil.metaset2data(paras, var);
			VariableContainer vc = instanceUnit.getVariableContainer();
			vc.setVariable(outputVariable, var);
			
			if(correlations != null) {
				for(int i=0;i<correlations.getCorrelation().size();++i) {
					TCorrelationWithPattern correlation = 
						correlations.getCorrelation().get(i);	
					// Only initiating correlations with pattern IN are recorded here, that is,
					// those declared for the received reply, and their values come from the output
					// variable.
					if(correlation.getInitiate().equals(TBoolean.YES) && 
					   correlation.getPattern().equals(PatternType.IN)) {
						String set = correlation.getSet();
						CorrelatedInstanceUnit correlatedInstanceUnit =
							new CorrelatedInstanceUnit();
						correlatedInstanceUnit.setInstanceId(
								this.instanceUnit.getId());
						CorrelationSetInstance correlationSetInstance =
							new CorrelationSetInstance();
						correlationSetInstance.setName(set);
						
						TCorrelationSet correlationSet = 
							deploymentUnit.getCorrelationSet(set);
						for(int j=0;j<correlationSet.getProperties().size();++j) {
							org.beltavex.ixdavia.rt.xom.QName property =
								QNameUtil.translate(
								correlationSet.getProperties().get(j));
							PropertyInstance propertyInstance = 
								new PropertyInstance();
							propertyInstance.setQname(property);
							
							// Aliases are looked up for the output variable's message type, so a
							// property with aliases defined only for other message types gets no
							// value.
							ArrayList<PropertyAlias> propertyAliases = 
								deploymentUnit.getPropertyAlias(messageType);
							// Only the aliases of this property give its value. The path is the
							// part name followed directly by the query.
							for(int k=0;k<propertyAliases.size();++k) {
								PropertyAlias propertyAlias = propertyAliases.
																get(k);
								if(!MetasetUtil.jQNameToxQName(propertyAlias.getPropertyName()).equals(property)) {
									continue;
								}
								String part = propertyAlias.getPart();
								String query = propertyAlias.getQuery();
								String path = query;
								if(part != null) {
									path = part+path;
								}
								Object value = var.get(path);
								propertyInstance.setValue(value);
							}
							
							correlationSetInstance.addPropertyInstance
								(propertyInstance);
						}
						correlatedInstanceUnit.setCorrelationSetInstance(
								correlationSetInstance);
						deploymentUnit.addCorrelatedInstanceUnit(
								correlatedInstanceUnit);
					}
				}
			}			
		}
	}
	
	/**
	 * Builds a wrapper named after the operation in the port type's namespace with prefix ns and
	 * fills it with the input variable's parts. For document style the part layer is dropped: the
	 * code moves each part's child elements into a second wrapper and returns that one, so the
	 * operation element holds the elements directly.
	 */
	@SuppressWarnings("unchecked")
	private Metaset createRequest(String op, String opUri, 
			String inputVariable, boolean isDocument) {
		Bpel11InstanceUnit instanceUnit = (Bpel11InstanceUnit)this.instanceUnit;
		
		Metaset paras = 
			MetasetBuilder.getInstance().newMetaset(opUri, op, "ns");
		DataUtil.data2metaset(instanceUnit, inputVariable, paras);
		if(isDocument) {
			Metaset paras0 = 
				MetasetBuilder.getInstance().newMetaset(opUri, op, "ns");
			List<Metaset> parts = paras.elements();
			for(int i=0;i<parts.size();++i) {
				Metaset part = parts.get(i);
				paras.remove(part);
				
				List<Metaset> elements = part.elements();
				for(int j=0;j<elements.size();++j) {
					Metaset element = elements.get(j);
					part.remove(element);
					paras0.add(element);
				}
			}
			return paras0;
		} else {
			return paras;
		}
	}
	
	/**
	 * Reverses that layout for the reply. In document style the reply's child elements are moved
	 * under one part named part0 inside a new unnamed metaset; in RPC style the reply is returned
	 * unchanged.
	 */
	@SuppressWarnings("unchecked")
	private Metaset amendReceive(Metaset message, boolean isDocument) {
		Metaset paras = null;
		if(isDocument) {
			paras = MetasetBuilder.getInstance().
					newMetaset();
			Metaset part = MetasetBuilder.getInstance().
					newMetaset(null, "part0", "ns");
			
			List<Metaset> elements = message.elements();
			for(int j=0;j<elements.size();++j) {
				Metaset element = elements.get(j);
				message.remove(element);
				part.add(element);
			}
			paras.add(part);
		} else {
			paras = message;
		}
		return paras;
	}
}
