/*
 * Loads a BPEL process file into a deployment unit and derives the runtime structures that
 * activities later read from it. deploy parses the file and stores the process. It then builds the
 * partner links, with my-role and partner-role endpoints resolved from the WSDL services, and
 * registers any correlation sets. Finally it records a definition for each variable and defines an
 * SDO type for each message-typed one. The process must be stored first, because both helper steps
 * read it back from the unit, and they look up WSDL definitions by namespace through the unit.
 */
package org.beltavex.ixdavia.engine.rt.bpel20;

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
import org.beltavex.ixdavia.bpel20.TCorrelationSet;
import org.beltavex.ixdavia.bpel20.TCorrelationSets;
import org.beltavex.ixdavia.bpel20.TPartnerLink;
import org.beltavex.ixdavia.bpel20.TPartnerLinks;
import org.beltavex.ixdavia.bpel20.TProcess;
import org.beltavex.ixdavia.bpel20.TVariable;
import org.beltavex.ixdavia.bpel20.TVariables;
import org.beltavex.ixdavia.bpel20.util.ExecutableXMLProcessor;
import org.beltavex.ixdavia.engine.rt.PartnerLink;
import org.beltavex.ixdavia.engine.rt.VariableDef;
import org.beltavex.ixdavia.engine.rt.addressing.EndpointReference;
import org.beltavex.ixdavia.engine.rt.utils.QNameUtil;
import org.beltavex.ixdavia.engine.rt.utils.XSDUtil;
import org.beltavex.ixdavia.rt.metaset.utils.MetasetUtil;
import org.beltavex.ixdavia.rt.xom.QName;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * This class can be used to deploy a BPEL file and store its data in the DeploymentUnit:
 * the partnerLinks with endpointReference info, the correlation sets and the variable
 * definitions used for dynamic definition/creation of variable types.
 */
 
public class Bpel20BarDeploy
  {

    /**
     * Exceptions from opening or parsing the file, or from later lookups, propagate to the caller.
     * Anything added to the unit before the failure is kept.
     */
    public static void deploy(Bpel20DeploymentUnit deploymentUnit, File bpelFile) throws Exception
      {
        
        ExecutableXMLProcessor processor = new ExecutableXMLProcessor();
        FileInputStream is = new FileInputStream(bpelFile.toString());
        Resource resource = processor.load(is, Collections.EMPTY_MAP);
        // The process is the first child of the first root object of the loaded resource, which
        // wraps the process element.
        EObject eo = (EObject) resource.getContents().get(0);
        TProcess process = (TProcess) eo.eContents().get(0);

        // Must come before the helper calls, since both read the process back with getBpel.
        deploymentUnit.setBpel(process);

        // create the partnerLink list for this bpel process.
        createPartnerLinkList(deploymentUnit);

        // create correlation set list for further use.
        TCorrelationSets correlationSets = process.getCorrelationSets();
        // Correlation sets are optional; when present, they are added in document order.
        if (correlationSets != null)
          {
            for (int i = 0; i < correlationSets.getCorrelationSet().size(); i++)
              {
                TCorrelationSet correlationSet = (TCorrelationSet) correlationSets.getCorrelationSet().get(i);
                deploymentUnit.addCorrelationSet(correlationSet);
              }
          }

        // define the Variable Type for this bpel process.
        defineVariableType(deploymentUnit);
      }

    // Create the partnerLink list for given bpel process.
    private static void createPartnerLinkList(Bpel20DeploymentUnit deploymentUnit)
      {
        TProcess process = deploymentUnit.getBpel();

        TPartnerLinks tpartnerLinks = process.getPartnerLinks();

        // Each declared partner link becomes one PartnerLink, added to the unit after its roles
        // are resolved.
        for (int i = 0; i < tpartnerLinks.getPartnerLink().size(); i++)
          {
            TPartnerLink tpartnerLink = (TPartnerLink) tpartnerLinks.getPartnerLink().get(i);

            PartnerLink partnerLink = new PartnerLink();

            partnerLink.setName(tpartnerLink.getName());

            QName tpartnerLinkType = QNameUtil.translate(tpartnerLink.getPartnerLinkType());
            String pltURI = tpartnerLinkType.getNamespaceURI();
            String pltLocalPart = tpartnerLinkType.getName();

            // The partner link type is looked up in the WSDL registered under the type's namespace
            // URI.
            DefinitionsExtended wsdl = deploymentUnit.getWsdl(pltURI);
            PartnerLinkType partnerLinkType = wsdl.getPartnerLinkType(pltLocalPart);
            partnerLink.setPartnerLinkType(partnerLinkType);

            String myRole = tpartnerLink.getMyRole();
            // Each role is resolved only when declared, so a link can have my role, partner role
            // or both, each with its own endpoint.
            if (myRole != null)
              {
                partnerLink.setMyRole(myRole);

                EndpointReference endpoint = new EndpointReference();
                QName portTypeNS = MetasetUtil.jQNameToxQName(partnerLinkType.getRole(myRole).getPortType().getName());
                // The port type may be defined in a different WSDL from the partner link type, so
                // definitions are fetched again by the port type's namespace.
                wsdl = deploymentUnit.getWsdl(portTypeNS.getNamespaceURI());
                PortType portType = wsdl.getDefinition().getPortType(MetasetUtil.xQNameTojQName(portTypeNS));
                endpoint.setPortType(portType);

                // Searches every service in that WSDL for ports whose binding uses this same port
                // type object (reference equality). If several ports match, the last one visited
                // wins; with no match, service and port stay unset.
                Service[] services = (Service[]) wsdl.getDefinition().getServices().values().toArray(new Service[0]);
                for (int j = 0; j < services.length; j++)
                  {
                    Service service = services[j];
                    Port ports[] = (Port[]) service.getPorts().values().toArray(new Port[0]);
                    for (int k = 0; k < ports.length; k++)
                      {
                        Port port = ports[k];
                        if (port.getBinding().getPortType() == portType)
                          {
                            endpoint.setService(service);
                            endpoint.setPort(port);

                          }
                      }
                  }
                // My endpoint gets no address here; only the partner endpoint below takes one from
                // the port.
                partnerLink.setMyEndpoint(endpoint);
              }

            String partnerRole = tpartnerLink.getPartnerRole();
            if (partnerRole != null)
              {
                partnerLink.setPartnerRole(partnerRole);

                EndpointReference endpoint = new EndpointReference();
                QName portTypeNS = MetasetUtil.jQNameToxQName(partnerLinkType.getRole(partnerRole).getPortType()
                                                                             .getName());

                wsdl = deploymentUnit.getWsdl(portTypeNS.getNamespaceURI());
                PortType portType = wsdl.getDefinition().getPortType(MetasetUtil.xQNameTojQName(portTypeNS));

                endpoint.setPortType(portType);
                Service[] services = (Service[]) wsdl.getDefinition().getServices().values().toArray(new Service[0]);
                for (int j = 0; j < services.length; j++)
                  {
                    Service service = services[j];
                    Port ports[] = (Port[]) service.getPorts().values().toArray(new Port[0]);
                    for (int k = 0; k < ports.length; k++)
                      {
                        Port port = ports[k];
                        if (port.getBinding().getPortType() == portType)
                          {
                            endpoint.setService(service);
                            endpoint.setPort(port);

                            // The address comes from the location attribute of each port
                            // extensibility element whose local name is "address". Each such
                            // element overwrites the last, so the final one wins.
                            List<UnknownExtensibilityElement> elements = port.getExtensibilityElements();
                            for (int m = 0; m < elements.size(); m++)
                              {
                                UnknownExtensibilityElement element = elements.get(m);
                                if (element.getElement().getLocalName().equals("address"))
                                  {
                                    String address = element.getElement().getAttribute("location");
                                    endpoint.setAddress(address);
                                  }
                              }

                          }
                      }
                  }

                partnerLink.setPartnerEndpoint(endpoint);
              }

            deploymentUnit.addPartnerLink(partnerLink);

          }

      }

    // define the variable type for the given bpel process based on the wsdl
      private static void defineVariableType(Bpel20DeploymentUnit deploymentUnit)
      {
        TProcess process = deploymentUnit.getBpel();

        TVariables variables = process.getVariables();

        // Every process variable gets a VariableDef, whether it is declared by message type, by
        // type or by element.
        for (int j = 0; j < variables.getVariable().size(); j++)
          {
            
            VariableDef variableDef = new VariableDef();
            
            TVariable variable = (TVariable) variables.getVariable().get(j);
            String varName = variable.getName();
            variableDef.setName(varName);

            QName messageType = QNameUtil.translate(variable.getMessageType());

            // An SDO type is defined here only for message-typed variables; type- and
            // element-based ones are just recorded.
            if (messageType!=null)
              {
                variableDef.setMessageType(messageType);
                
                String msgTypeURI = messageType.getNamespaceURI();
                String msgTypeLocalPart = messageType.getName();
                DefinitionsExtended wsdl = deploymentUnit.getWsdl(msgTypeURI);
                Message message = wsdl.getDefinition().getMessage(MetasetUtil.xQNameTojQName(messageType));

                // define Messge Type
                DataObject messageObject = DataFactory.INSTANCE.create("commonj.sdo", "Type");
                // A commonj.sdo Type data object describes the new type. Its uri and name match
                // the message QName, so DataFactory can later create message objects from that
                // namespace and name.
                messageObject.set("uri", msgTypeURI);
                messageObject.set("name", msgTypeLocalPart);

                // Parts come back in declaration order, so the type's properties follow the WSDL
                // part order.
                List parts = message.getOrderedParts(null);

                for (int k = 0; k < parts.size(); k++)
                  {
                    Part part = (Part) parts.get(k);
                    // Each part becomes one property with the part's name.
                    DataObject ptProperty = messageObject.createDataObject("property");
                    ptProperty.set("name", part.getName());
                    QName partType = null;
                    if (part.getTypeName() != null)
                      {
                        partType = MetasetUtil.jQNameToxQName(part.getTypeName());
                      }

                    if (partType != null)
                      {
                        Type type = null;
                        String uri = partType.getNamespaceURI();
                        String local = partType.getName();
                        // check the xsd datatype
                        if (uri.equals("http://www.w3.org/2001/XMLSchema"))
                          {
                            // Built-in schema types are mapped through XSDUtil by local name;
                            // types in any other namespace are looked up in TypeHelper.
                            type = XSDUtil.getType(partType.getName());
                          }
                        else
                          {
                            type = TypeHelper.INSTANCE.getType(uri, local);
                          }
                        ptProperty.set("type", type);
                      }
                    else
                      {
                        // A part declared by element instead of type takes the type registered
                        // under the element's QName; a part with neither gets a property with no
                        // type.
                        QName element = null;
                        if (part.getElementName() != null)
                          {
                            element = MetasetUtil.jQNameToxQName(part.getElementName());
                          }
                        if (element != null)
                          {
                            String uri = element.getNamespaceURI();
                            String local = element.getName();
                            Type type = TypeHelper.INSTANCE.getType(uri, local);
                            ptProperty.set("type", type);
                          }

                      }

                  }

                // Registers the type, which is what lets an unset message variable of this type be
                // created at run time.
                TypeHelper.INSTANCE.define(messageObject);
              }
            
            
            // Type and element are stored separately; the assign activity falls back from type to
            // element when it has to create such a variable.
            QName type = QNameUtil.translate(variable.getType());
            if (type!=null)
              {
                variableDef.setType(type);
              }
            QName element = QNameUtil.translate(variable.getElement());
            if (element!=null)
              {
                variableDef.setElement(element);
              }
            
            
            // Added after all fields are set.
            deploymentUnit.addVariableDef(variableDef);
          }
      }
  }
