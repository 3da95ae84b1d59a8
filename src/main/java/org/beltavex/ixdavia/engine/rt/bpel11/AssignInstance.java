/*
 * Runs a BPEL 1.1 assign activity: for each copy rule it first works out a source value, then
 * writes that value into a target variable, a part, a property or a partner link. Values are SDO
 * DataObjects, read and written through path strings. Variables live in the instance unit's
 * VariableContainer. Variable definitions, property aliases, partner links and WSDL definitions
 * come from the deployment unit. When a target message, part or typed variable is missing, it is
 * built from its WSDL or XML type through DataFactory before the write. The base start runs before
 * any copy and the base finish runs after all of them.
 */
package org.beltavex.ixdavia.engine.rt.bpel11;

import commonj.sdo.DataObject;
import commonj.sdo.helper.DataFactory;

import java.util.ArrayList;

import javax.wsdl.Message;
import javax.wsdl.Part;

import org.beltavex.ixdavia.bpel.wsdl.DefinitionsExtended;
import org.beltavex.ixdavia.bpel.wsdl.PropertyAlias;
import org.beltavex.ixdavia.bpel11.TAssign;
import org.beltavex.ixdavia.bpel11.TCopy;
import org.beltavex.ixdavia.bpel11.TFrom;
import org.beltavex.ixdavia.bpel11.ToType;
import org.beltavex.ixdavia.engine.rt.PartnerLink;
import org.beltavex.ixdavia.engine.rt.VariableContainer;
import org.beltavex.ixdavia.engine.rt.VariableDef;
import org.beltavex.ixdavia.engine.rt.addressing.EndpointReference;
import org.beltavex.ixdavia.engine.rt.bpel.expression.GeneralExpression;
import org.beltavex.ixdavia.engine.rt.utils.QNameUtil;
import org.beltavex.ixdavia.rt.metaset.utils.MetasetUtil;
import org.beltavex.ixdavia.rt.xom.QName;
import org.eclipse.emf.common.util.EList;

public class AssignInstance extends Bpel11ActivityInstance {

	/**
	 * Keeps the TAssign as the activity, which run reads for its copy rules and the inherited
	 * start and finish read for their link lists.
	 */
	public AssignInstance(TAssign assign, Bpel11InstanceUnit instanceUnit) {
		type  ="Assign";
		this.name = assign.getName();
		this.activity = assign;
		this.instanceUnit = instanceUnit;
	}
	
	@Override
	public void run() throws Exception {
		// The base start is called first, so the target links are handled through doLinkTarget
		// before any copy changes a variable.
		super.start();
		TAssign assign = (TAssign) activity;
		Bpel11InstanceUnit instanceUnit = (Bpel11InstanceUnit)this.instanceUnit;
		Bpel11DeploymentUnit deploymentUnit = (Bpel11DeploymentUnit)instanceUnit.getDeploymentUnit();
		VariableContainer variableContainer = instanceUnit.getVariableContainer();
		// Copies run in document order against one VariableContainer, so a copy reads values that
		// earlier copies in the same assign have written.
		for (int i=0;i<assign.getCopy().size();i++) {
			TCopy copy = (TCopy)assign.getCopy().get(i);
			TFrom from = copy.getFrom();
			ToType to = copy.getTo();
			//analyzing the contents 
			Object value = null;
			String fromVariable = from.getVariable();
			String fromPart = from.getPart();
			String fromQuery = from.getQuery();
			String fromPartnerLink = from.getPartnerLink();
			String fromEndpointReference = from.getEndpointReference().getName();
			QName fromProperty = QNameUtil.translate(from.getProperty());
			String fromExpression = from.getExpression();
			
			String toVariable = to.getVariable();
			String toPart = to.getPart();
			String toQuery = to.getQuery();
			String toPartnerLink = to.getPartnerLink();
			QName  toProperty = QNameUtil.translate(to.getProperty());
			
			// Sources are tried in this order: variable, then partner link, then expression.
			// Inside a variable the order is part (with or without a query), then property, then
			// query alone, then the whole variable.
			if (fromVariable!=null) {
				//the source type is a variable
				Object var = variableContainer.getVariable(fromVariable);
				//get the variable definition
				VariableDef variableDef = deploymentUnit.getVariableDef(fromVariable);
				if (fromPart!=null) {
					if (fromQuery!=null) {
						System.out.println("FROM variable:"+fromVariable+" part:"+fromPart+" query:"+fromQuery);
						// Part and query are joined into one SDO path by plain string
						// concatenation, e.g. part "payload" and query "/order/id" give the path
						// "payload/order/id".
						value = ((DataObject)var).get(fromPart+fromQuery);
					} else {
						//from a variable part
						System.out.println("FROM variable:"+fromVariable+" part:"+fromPart);
						value = ((DataObject)var).get(fromPart);
					}
				} else if (fromProperty!=null) {
					String localPart = fromProperty.getName();
					System.out.println("FROM variable:"+fromVariable+" property:"+localPart);
					QName messageType = variableDef.getMessageType();
					//get the propertyAliases from the wsdl document
					ArrayList<PropertyAlias> propertyAliases =  deploymentUnit.getPropertyAlias(messageType);
					// Every alias of the variable's message type is checked and the loop never
					// breaks, so when several aliases name the same property the last one wins.
					// When none matches, value stays null.
					for (int j=0;j<propertyAliases.size();j++) {
						
						PropertyAlias propertyAlias = propertyAliases.get(j);
						QName property = MetasetUtil.jQNameToxQName(propertyAlias.getPropertyName());
						if (property.equals(fromProperty)) {
							String part = propertyAlias.getPart();
							String query = propertyAlias.getQuery();
							DataObject data = (DataObject)variableContainer.getVariable(fromVariable);
							value = data.get(part+query);
						} 
					}
					
				} else if (fromQuery!=null) {
					//from the message part
					System.out.println("FROM variable:"+fromVariable+" query:"+fromQuery);
					value = ((DataObject)var).get(fromQuery);
				} else {
					//from the variable
					System.out.println("FROM variable:"+fromVariable);
					value = var;
				}
			} else if (fromPartnerLink!=null) {
				System.out.println("FROM partnerLink:"+fromPartnerLink+" endpointReference:"+fromEndpointReference);
				PartnerLink partnerLink = deploymentUnit.getPartnerLink(fromPartnerLink);
				// Any endpoint reference name other than "myRole" selects the partner role's
				// endpoint.
				if (fromEndpointReference.equals("myRole")) {
					EndpointReference endpoint = partnerLink.getMyEndpoint();
					value = endpoint;
				} else {
					EndpointReference endpoint = partnerLink.getPartnerEndpoint();
					value = endpoint;
				}
			} else if (fromExpression!=null) {
				System.out.println("FROM expression:"+fromExpression);
				// Expression evaluation is handed to GeneralExpression, with this activity's
				// instance unit as its context.
				value = GeneralExpression.getExpressionValue(fromExpression, this.instanceUnit);
				
			}
			
			// The variable target and the partner link target are separate ifs, not else-ifs, so a
			// copy that names both writes the same value to each.
			if (toVariable!=null) {
				//the to type is a variable
				Object var = variableContainer.getVariable(toVariable);
				//get the variable definition
				VariableDef variableDef = deploymentUnit.getVariableDef(toVariable);
				// Variable targets are tried in this order: part, then property, then query, then
				// the whole variable.
				if (toPart!=null) {
					//to a variable part
					QName messageType = variableDef.getMessageType();
					String messageTypeURI = messageType.getNamespaceURI();
					String messageTypeLocalPart = messageType.getName();
					// A message variable that has never been set is created from its WSDL message
					// type and stored before its part is read, so later writes and later copies
					// find it.
					if (var==null) {
						//create the message variable
						var = DataFactory.INSTANCE.create(messageTypeURI, messageTypeLocalPart);
						variableContainer.setVariable(toVariable, var);
					}
					Object partVar = ((DataObject) var).get(toPart);
					if (toQuery!=null) {
						//to a variable message part
						System.out.println("TO variable:"+toVariable+" part:"+toPart+" query:"+toQuery);
						// A missing part is built from the part's XML type when it has one,
						// otherwise from its element. When it has neither, partVar stays null.
						if (partVar==null) {
							//create the part variable
							DefinitionsExtended wsdl = deploymentUnit.getWsdl(messageTypeURI);
							Message message = wsdl.getDefinition().getMessage(MetasetUtil.xQNameTojQName(messageType));
							Part part = message.getPart(toPart);
							if (part.getTypeName()!=null) {
								QName partType = MetasetUtil.jQNameToxQName(part.getTypeName());
								String ptUrl = partType.getNamespaceURI();
								String ptLocalName = partType.getName();
								partVar = DataFactory.INSTANCE.create(ptUrl, ptLocalName);
								((DataObject)var).set(toPart, partVar);
							} else if (part.getElementName()!=null) {
								QName element = MetasetUtil.jQNameToxQName(part.getElementName());
								String eUri = element.getNamespaceURI();
								String eLocalName = element.getName();
								partVar = DataFactory.INSTANCE.create(eUri, eLocalName);
								((DataObject)var).set(toPart, partVar);
							}
						}
						
						// The last path step, read on the object that holds it, is used to check the
						// property, e.g. "/a/item" gives "item"; the full query is still used for the write.
						int index = toQuery.indexOf("/");
						// With no slash, e.g. "item", index and last are both -1. The read path is
						// then "item", the owner is partVar itself and the property checked is the
						// whole query.
						String query = toQuery.substring(index+1);
						int last = toQuery.lastIndexOf("/");
						DataObject owner = last>0 ? ((DataObject)partVar).getDataObject(toQuery.substring(0, last)) : (DataObject)partVar;
						if (owner.getProperty(toQuery.substring(last+1)).isMany()) {
							System.out.println(((DataObject)partVar).get(query));
							// A many-valued target gets the value appended instead of replaced.
							// The old entries are copied into a new list, the value is added at
							// the end and the whole list is set back. An empty list becomes a
							// one-element list.
							ArrayList<Object> newValues = new ArrayList<Object>();
							EList<?> oldValues = (EList<?>)((DataObject)partVar).get(query);
							for (int j=0;j<oldValues.size();j++) {
								newValues.add(oldValues.get(j));
							}
							newValues.add(value);
							((DataObject)partVar).set(toQuery, newValues);
							System.out.println(((DataObject)partVar).get(toQuery));
						} else {
						//set the value
							((DataObject)partVar).set(toQuery, value);
						}
					} else {
						System.out.println("TO variable:"+toVariable+" part:"+toPart);
						// An endpoint reference is wrapped in an Address object of the addressing
						// namespace, with the address string in its first property. That object is
						// set on the message under the name "Address".
						if(value instanceof EndpointReference) {
							String address = ((EndpointReference) value).getAddress();
							String wsaURI = "http://www.w3.org/2005/08/addressing";
							DataObject addr = DataFactory.INSTANCE.create(wsaURI, "Address");
							addr.set(0, address);
							((DataObject) var).set("Address", addr);							
						} else {
							((DataObject)var).set(toPart, value);
						}
					}
				} else if (toProperty!=null) {
					String localPart = toProperty.getName();
					System.out.println("TO variable:"+toVariable+" property:"+localPart);
					QName messageType = variableDef.getMessageType();
					String messageTypeURI = messageType.getNamespaceURI();
					String messageTypeLocalPart = messageType.getName();
					// Same rule as for a part target: an unset message variable is created from
					// its message type and stored first.
					if (var==null) {
						//create the messageType variable
						var = DataFactory.INSTANCE.create(messageTypeURI, messageTypeLocalPart);
						variableContainer.setVariable(toVariable, var);
					}
					ArrayList<PropertyAlias> propertyAliases =  deploymentUnit.getPropertyAlias(messageType);
					for (int j=0;j<propertyAliases.size();j++) {
						
						PropertyAlias propertyAlias = propertyAliases.get(j);
						QName property = MetasetUtil.jQNameToxQName(propertyAlias.getPropertyName());
						if (property.equals(toProperty)) {
							String part = propertyAlias.getPart();
							String query = propertyAlias.getQuery();
							// An alias with no query writes the value straight into the part; with
							// a query, the part is created from its XML type, or else its element,
							// first if it is missing.
							if (query!=null) {
								Object partVar = ((DataObject)var).get(part);
								if (partVar==null) {
									//create the part Variable
									DefinitionsExtended wsdl = deploymentUnit.getWsdl(messageTypeURI);
									Message message = wsdl.getDefinition().getMessage(MetasetUtil.xQNameTojQName(messageType));
									Part aliasPart = message.getPart(part);
									// Prefers the part's type name and falls back to its element
									// name.
									QName partType = MetasetUtil.jQNameToxQName(aliasPart.getTypeName()!=null ? aliasPart.getTypeName() : aliasPart.getElementName());
									String ptUrl = partType.getNamespaceURI();
									String ptLocalName = partType.getName();
									partVar = DataFactory.INSTANCE.create(ptUrl, ptLocalName);
									((DataObject)var).set(part, partVar);
								}
								((DataObject)partVar).set(query, value);
								((DataObject)var).set(part, partVar); 
							} else {
								((DataObject)var).set(part, value);
							}	
						} 
					}

				} else if (toQuery!=null) {
					System.out.println("TO variable:"+toVariable+" query:"+toQuery);
					// A variable with no value is created from its declared XML type. When no type
					// is declared, its element is used instead.
					if (var==null) {
						//create the variable
						QName type = variableDef.getType();
						if (type==null) {
							type = variableDef.getElement();
						}
						String typeURI = type.getNamespaceURI();
						String tyepLocalPart = type.getName();
						var = DataFactory.INSTANCE.create(typeURI, tyepLocalPart);
						variableContainer.setVariable(toVariable, var);
					}
					((DataObject)var).set(toQuery, value);
				} else {
					//to a variable
					System.out.println("TO variable:"+toVariable);
					// For an endpoint reference, a new message object is always created and
					// stored, replacing any current value, and the address is wrapped the same way
					// as in the part case.
					if(value instanceof EndpointReference) {
						QName messageType = variableDef.getMessageType();
						String messageTypeURI = messageType.getNamespaceURI();
						String messageTypeLocalPart = messageType.getName();
						var = DataFactory.INSTANCE.create(messageTypeURI, messageTypeLocalPart);
						variableContainer.setVariable(toVariable, var);
						String address = ((EndpointReference) value).getAddress();
						String wsaURI = "http://www.w3.org/2005/08/addressing";
						DataObject addr = DataFactory.INSTANCE.create(wsaURI, "Address");
						addr.set(0, address);
						((DataObject) var).set("Address", addr);							
					} else {
						// Any other value is handed to setVariable unchanged.
						variableContainer.setVariable(toVariable, value);
					}
				}
			} 
			
			// Only the address of the partner role endpoint changes; its port type, service and
			// port stay as set at deploy time.
			if (toPartnerLink!=null) {
				System.out.println("To partnerLink:"+toPartnerLink);
				PartnerLink partnerLink = deploymentUnit.getPartnerLink(toPartnerLink);
				//check if the data type is endpointReference
				EndpointReference endpoint = partnerLink.getPartnerEndpoint();
				if (value instanceof EndpointReference) {
					String address = ((EndpointReference)value).getAddress();
					endpoint.setAddress(address);
				} else {
					// A value that is not an endpoint reference must be a DataObject with an
					// "Address" child. The string form of that child's property at index 0 becomes
					// the new address.
					DataObject uri = (DataObject)((DataObject)value).get("Address");
					String address = uri.get(0).toString();
					endpoint.setAddress(address);
				}
			}
			
		}
		// finish runs only after every copy is applied, so the source links are handled once the
		// assignment is complete.
		super.finish();

	}

}
