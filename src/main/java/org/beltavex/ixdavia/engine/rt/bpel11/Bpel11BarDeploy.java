/*
 * Deploys a BPEL 1.1 process into a deployment unit. It loads the process model, then builds
 * partner links with their endpoints from the WSDL partner link types, services and ports, then
 * records the correlation sets. Last it builds variable definitions and defines SDO types for
 * message-typed variables from their WSDL parts, recursing into complex schema types. Every WSDL
 * lookup goes through the deployment unit by namespace, so those definitions must be registered
 * there before deploy is called.
 */
package org.beltavex.ixdavia.engine.rt.bpel11;

import commonj.sdo.DataObject;
import commonj.sdo.Type;
import commonj.sdo.helper.DataFactory;
import commonj.sdo.helper.TypeHelper;

import java.io.File;
import java.io.FileInputStream;
import java.util.Collections;
import java.util.List;

import javax.wsdl.Message;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.extensions.UnknownExtensibilityElement;

import org.beltavex.ixdavia.bpel.wsdl.DefinitionsExtended;
import org.beltavex.ixdavia.bpel.wsdl.PartnerLinkType;
import org.beltavex.ixdavia.bpel11.TCorrelationSet;
import org.beltavex.ixdavia.bpel11.TCorrelationSets;
import org.beltavex.ixdavia.bpel11.TPartnerLink;
import org.beltavex.ixdavia.bpel11.TPartnerLinks;
import org.beltavex.ixdavia.bpel11.TProcess;
import org.beltavex.ixdavia.bpel11.TVariable;
import org.beltavex.ixdavia.bpel11.TVariables;
import org.beltavex.ixdavia.bpel11.util.ProcessXMLProcessor;
import org.beltavex.ixdavia.engine.rt.PartnerLink;
import org.beltavex.ixdavia.engine.rt.VariableDef;
import org.beltavex.ixdavia.engine.rt.addressing.EndpointReference;
import org.beltavex.ixdavia.engine.rt.utils.QNameUtil;
import org.beltavex.ixdavia.engine.rt.utils.XSDUtil;
import org.beltavex.ixdavia.rt.metaset.utils.MetasetUtil;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcService;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema.ComplexType;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema.ElementType;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema.MessageSchema;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema.ServiceSchema;
import org.beltavex.ixdavia.rt.xcontainer.wsdl.WSDLParseException;
import org.beltavex.ixdavia.rt.xcontainer.wsdl.schemaImpl.MessagePartParser;
import org.beltavex.ixdavia.rt.xom.QName;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

public class Bpel11BarDeploy {

	/**
	 * setBpel must come before the helpers, since both read the process back through getBpel. The
	 * message types defined here are what AssignInstance later creates with DataFactory.
	 */
	public static void deploy(Bpel11DeploymentUnit deploymentUnit, File bpelFile) throws Exception {
		//load the bpel file
		ProcessXMLProcessor processor = new ProcessXMLProcessor();
		FileInputStream inputStream = new FileInputStream(bpelFile.toString());
		Resource resource = processor.load(inputStream, Collections.EMPTY_MAP);
		EObject documentRoot = (EObject)(resource.getContents().get(0));
		// The first content of the resource is the document root, and its first child is taken as
		// the process.
		TProcess process = (TProcess)documentRoot.eContents().get(0);
		deploymentUnit.setBpel(process);
		//Create partnerLinks
		//Create a new ParnerLink from TParnerLink
		createPartnerLinkList(deploymentUnit);
		//Read correlationSets
		TCorrelationSets correlationSets = process.getCorrelationSets();
		// A process without correlation sets skips this step.
		if (correlationSets!=null) {
		  for (int i=0;i<correlationSets.getCorrelationSet().size();i++) {
			TCorrelationSet correlationSet = (TCorrelationSet)correlationSets.getCorrelationSet().get(i);
			deploymentUnit.addCorrelationSet(correlationSet);
		  }
		}
		
		//define the variable type from TVariable.messageType
		defineVariableType(deploymentUnit);
	}
	
	/**
	 * Builds one PartnerLink per declared partner link, with an endpoint for each role that is
	 * present.
	 */
	private static void createPartnerLinkList(Bpel11DeploymentUnit deploymentUnit) {
		TProcess process = deploymentUnit.getBpel();
		TPartnerLinks tpartnerLinks = process.getPartnerLinks();
		for (int i=0;i<tpartnerLinks.getPartnerLink().size();i++) {
			TPartnerLink tpartnerLink = (TPartnerLink)tpartnerLinks.getPartnerLink().get(i);
			PartnerLink partnerLink = new PartnerLink();
			partnerLink.setName(tpartnerLink.getName());
			//find the partnerLinkType from WSDL document
			QName tpartnerLinkType = QNameUtil.translate(tpartnerLink.getPartnerLinkType());
			String pltURI = tpartnerLinkType.getNamespaceURI();
			String pltLocalPart = tpartnerLinkType.getName();
			// The partner link type is looked up in the WSDL registered for its own namespace.
			DefinitionsExtended wsdl = deploymentUnit.getWsdl(pltURI);
			PartnerLinkType partnerLinkType = wsdl.getPartnerLinkType(pltLocalPart);
			partnerLink.setPartnerLinkType(partnerLinkType);
			String myRole = tpartnerLink.getMyRole();
			if (myRole!=null){
				partnerLink.setMyRole(myRole);
				EndpointReference endpoint = new EndpointReference();
				// The role's port type may live in a different namespace, so the WSDL is looked up
				// again for that namespace and wsdl is reassigned.
				QName portTypeNS = MetasetUtil.jQNameToxQName(partnerLinkType.getRole(myRole).getPortType().getName());
				wsdl = deploymentUnit.getWsdl(portTypeNS.getNamespaceURI());
				PortType portType = wsdl.getDefinition().getPortType(MetasetUtil.xQNameTojQName(portTypeNS));
				endpoint.setPortType(portType);
				Service[] services = (Service[])wsdl.getDefinition().getServices().values().
						toArray(new Service[0]);
				for (int j=0;j<services.length;j++) {
					Service service = services[j];
					Port[] ports = (Port[])service.getPorts().values().toArray(new Port[0]);
					for (int k=0;k<ports.length;k++) {
						Port port = ports[k];
						// A port matches when its binding's port type is the same object (==). The
						// loops never break, so the last matching port across all services is the
						// one kept. The my-role endpoint gets no address.
						if (port.getBinding().getPortType()==portType) {
							endpoint.setService(service);
							endpoint.setPort(port);
						}
					}
				}
				partnerLink.setMyEndpoint(endpoint);
			}
			String partnerRole = tpartnerLink.getPartnerRole();
			if (partnerRole!=null) {
				partnerLink.setPartnerRole(partnerRole);
				EndpointReference endpoint = new EndpointReference();
				QName portTypeNS = MetasetUtil.jQNameToxQName(partnerLinkType.getRole(partnerRole).getPortType().getName());
				wsdl = deploymentUnit.getWsdl(portTypeNS.getNamespaceURI());
				PortType portType = wsdl.getDefinition().getPortType(MetasetUtil.xQNameTojQName(portTypeNS));
				endpoint.setPortType(portType);
				Service[] services = (Service[])wsdl.getDefinition().getServices().values().
						toArray(new Service[0]);
				for (int j=0;j<services.length;j++) {
					Service service = services[j];
					Port[] ports = (Port[])service.getPorts().values().toArray(new Port[0]);
					for (int k=0;k<ports.length;k++) {
						Port port = ports[k];
						if (port.getBinding().getPortType()==portType) {
							endpoint.setService(service);
							endpoint.setPort(port);
							List<UnknownExtensibilityElement> elements = 
									(List<UnknownExtensibilityElement>)port.getExtensibilityElements();
							for (int m=0;m<elements.size();m++) {
								UnknownExtensibilityElement element = elements.get(m);
								// The address comes from the location attribute of a port
								// extension whose local name is "address", as in a SOAP address
								// element; if there are several, the last one wins.
								if (element.getElement().getLocalName().equals("address")) {
									String address = ((UnknownExtensibilityElement)element).getElement().getAttribute("location");
									endpoint.setAddress(address);
								}
							}
						}
					}
				}
				partnerLink.setPartnerEndpoint(endpoint);
			}
	
			// Every partner link is added, even one with neither role.
			deploymentUnit.addPartnerLink(partnerLink);
		}
		
	}
	
	/**
	 * Builds a VariableDef for each declared variable. For message-typed variables it also defines
	 * an SDO type whose properties are the message parts.
	 */
	private static void defineVariableType(Bpel11DeploymentUnit deploymentUnit) {
		TProcess process = deploymentUnit.getBpel();
		TVariables variables = process.getVariables();
		for (int j=0;j<variables.getVariable().size();j++) {
			VariableDef variableDef = new VariableDef();
			TVariable variable = (TVariable)variables.getVariable().get(j);
			String varName = variable.getName();
			variableDef.setName(varName);
			QName messageType = QNameUtil.translate(variable.getMessageType());
			if (messageType!=null) {
				variableDef.setMessageType(messageType);
				String msgTypeURI = messageType.getNamespaceURI();
				String msgTypeLocalPart = messageType.getName();
				DefinitionsExtended wsdl = deploymentUnit.getWsdl(msgTypeURI);
				//set variable messageType definition
				Message message = wsdl.getDefinition().getMessage(MetasetUtil.xQNameTojQName(messageType));
				//create type definition
				DataObject messageObject = DataFactory.INSTANCE.create("commonj.sdo", "Type");
				messageObject.set("uri", msgTypeURI);
				messageObject.set("name", msgTypeLocalPart);
				// Passing null asks WSDL4J for all parts, in their declared order.
				List parts = message.getOrderedParts(null);
                //register simpleTypes from WSDL document
				File wsdlFile = deploymentUnit.getWsdlFile(msgTypeURI);
				MessagePartParser parser = new MessagePartParser(wsdlFile);
				XcService xservice = null;
				try {
					xservice = parser.parseWSDL();
				} catch (WSDLParseException e) {
					e.printStackTrace();
				}
				ServiceSchema schema = xservice.getServiceSchema();
				MessageSchema ms = schema.getMessageSchema(msgTypeLocalPart);
				//get each part name and type
				for (int k=0;k<parts.size();k++) {
					Part part = (Part)parts.get(k);
					DataObject ptProperty = messageObject.createDataObject("property");
					//set the name
					ptProperty.set("name", part.getName());
					//set the type
					Type type = null;
					// Parts are paired with schema elements by position: part k takes the k-th
					// element of the message schema, so both lists must be in the same order.
					ElementType partSchema = (ElementType)ms.getAllElements().get(k);
					String uri = partSchema.getType().getNamespaceURI();
					String local = partSchema.getType().getLocalPart();
					if (partSchema.isSimpleType()){
						//get the type name
						type = XSDUtil.getType(local);
					} else {
						//create the complex type
						ComplexType complexType = partSchema.getComplex();
						DataObject complexObject = DataFactory.INSTANCE.create("commonj.sdo", "Type");
						complexObject.set("name",local);
						complexObject.set("uri", uri);
						registerComplexType(complexObject, complexType);
						// registerComplexType has already defined the type, so this lookup by uri
						// and local name finds it.
						type = TypeHelper.INSTANCE.getType(uri, local);
					}
					ptProperty.set("type", type);
				}
				// Registers the message type, after all of its part properties are added.
				TypeHelper.INSTANCE.define(messageObject);
			}
			// Type and element are recorded whether or not a message type is present.
			// AssignInstance uses them to create a query target.
			QName type = QNameUtil.translate(variable.getType());
			if (type!=null) {
				variableDef.setType(type);
			}
			QName element = QNameUtil.translate(variable.getElement());
			if (element!=null) {
				variableDef.setElement(element);
			}
			deploymentUnit.addVariableDef(variableDef);
		}
	}
	
	/**
	 * Adds one property per schema element and recurses into nested complex types. A child type is
	 * defined before the parent's property refers to it, and the parent is defined last.
	 */
	private static void registerComplexType(DataObject complexObject, ComplexType complexType) {
		List<ElementType> typeElements = complexType.getElementTypes();
		for (int i=0;i<typeElements.size();i++) {
			ElementType typeElement = typeElements.get(i);
			DataObject complexProperty = complexObject.createDataObject("property");
			//set the name
			String name = typeElement.getName();
			complexProperty.set("name", name);
			//set the array
			if (typeElement.isArrayType()) {
				//set many to true
				complexProperty.set("many", Boolean.valueOf(true));
			}
			//set the type
			Type type = null;
			String local = typeElement.getType().getLocalPart();
			String uri = typeElement.getType().getNamespaceURI();
			if (typeElement.isSimpleType()){
				//get the type name
				type = XSDUtil.getType(local);
			} else {
				//create the complex type
				ComplexType childComplexType = typeElement.getComplex();
				DataObject childComplexObject = DataFactory.INSTANCE.create("commonj.sdo", "Type");
				childComplexObject.set("name",local);
				childComplexObject.set("uri", uri);
				registerComplexType(childComplexObject, childComplexType);
				type = TypeHelper.INSTANCE.getType(uri, local);
			}
			complexProperty.set("type", type);
		}
		//register the complex type
		TypeHelper.INSTANCE.define(complexObject);
	}
}
