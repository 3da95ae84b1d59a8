/*
 * Executes a BPEL assign activity: each copy element is handled in document order, reading one
 * value from its from-spec and writing it to its to-spec. The from side takes a value from a
 * variable (whole, by part, by query, or by property alias), from a partner link's endpoint, or
 * from an evaluated expression. The to side stores it into a variable, building the message or
 * typed SDO object on first write, and/or into the address of a partner link's partner endpoint.
 * Incoming links are handled by start before the first copy and outgoing links by finish after the
 * last, so later copies see what earlier ones wrote.
 */
package org.beltavex.ixdavia.engine.rt.bpel20;

import commonj.sdo.DataObject;
import commonj.sdo.helper.DataFactory;

import java.util.ArrayList;

import javax.wsdl.Message;

import org.beltavex.ixdavia.bpel.wsdl.DefinitionsExtended;
import org.beltavex.ixdavia.bpel.wsdl.PropertyAlias;
import org.beltavex.ixdavia.bpel20.TAssign;
import org.beltavex.ixdavia.bpel20.TCopy;
import org.beltavex.ixdavia.bpel20.TFrom;
import org.beltavex.ixdavia.bpel20.TTo;
import org.beltavex.ixdavia.engine.rt.PartnerLink;
import org.beltavex.ixdavia.engine.rt.VariableContainer;
import org.beltavex.ixdavia.engine.rt.VariableDef;
import org.beltavex.ixdavia.engine.rt.addressing.EndpointReference;
import org.beltavex.ixdavia.engine.rt.bpel.expression.GeneralExpression;
import org.beltavex.ixdavia.engine.rt.utils.QNameUtil;
import org.beltavex.ixdavia.rt.metaset.utils.MetasetUtil;
import org.beltavex.ixdavia.rt.xom.QName;
import org.eclipse.emf.ecore.util.FeatureMap;

public class AssignInstance extends Bpel20ActivityInstance
  {
    /**
     * Only stores the model and the owning instance unit; nothing is read or evaluated until run.
     */
    public AssignInstance(TAssign assign, Bpel20InstanceUnit instanceUnit)
      {
        type = "Assign";
        this.name = assign.getName();
        this.activity = assign;
        this.instanceUnit = instanceUnit;

      }

    /**
     * Copies run one after another. An exception from any copy leaves run at once: finish is not
     * reached, and the copies already done stay applied.
     */
    public void run() throws Exception
      {
        // Runs the base start, which handles this activity's incoming links, before any copy is
        // made.
        super.start();
        TAssign assign = (TAssign) activity;
        Bpel20InstanceUnit instanceUnit = (Bpel20InstanceUnit) this.instanceUnit;
        Bpel20DeploymentUnit deploymentUnit = (Bpel20DeploymentUnit) instanceUnit.getDeploymentUnit();
        // Every variable read and write below goes through this container, so a copy sees the
        // values written by earlier copies of the same assign.
        VariableContainer variableContainer = instanceUnit.getVariableContainer();

        for (int i = 0; i < assign.getCopy().size(); i++)
          {
            TCopy copy = (TCopy) assign.getCopy().get(i);
            TFrom from = copy.getFrom();
            TTo to = copy.getTo();

            String fromVariable = from.getVariable();
            String fromPart = from.getPart();
            String fromPartnerLink = from.getPartnerLink();
            // Only the partner-link branch uses this name, where it chooses between my endpoint
            // and the partner endpoint.
            String fromEndpointReference = from.getEndpointReference().getName();
            // Translated to the runtime QName type so it can be compared with alias property names
            // converted by MetasetUtil below.
            QName fromProperty = QNameUtil.translate(from.getProperty());
            // The expression text is the first entry of the mixed content; a from-spec without
            // text has none.
            String fromExpression = text(from.getMixed());

                        
            String toVariable = to.getVariable();
            String toPart = to.getPart();
            String toPartnerLink = to.getPartnerLink();
            QName toProperty = QNameUtil.translate(to.getProperty());

            // Stays null when the from-spec names no variable, no partner link and no expression;
            // the to side then goes on with null.
            Object value = null;

            // Source priority: a named variable wins over a partner link, which wins over an
            // expression; lower-priority sources are ignored.
            if (fromVariable != null)
              {
                Object var = variableContainer.getVariable(fromVariable);
                // The definition is only consulted in the property branch, where its message type
                // selects the aliases.
                VariableDef variableDef = deploymentUnit.getVariableDef(fromVariable);

                if (fromPart != null)
                  {
                    if (from.getQuery() != null)
                      {
                        String fromQuery = text(from.getQuery().getMixed());
                        System.out.println("FROM variable:" + fromVariable + " part:" + fromPart + " query:" + fromQuery);
                        // The SDO path is the part name followed directly by the query text. For
                        // example, part "payload" with query "/id" reads the path "payload/id".
                        value = ((DataObject) var).get(fromPart + fromQuery);

                      }
                    else
                      {
                        System.out.println("FROM variable:" + fromVariable + " part:" + fromPart);
                        value = ((DataObject) var).get(fromPart);
                      }
                  }
                else if (fromProperty != null)
                  {                                        
                    // property
                    String localPart = fromProperty.getName();
                    System.out.println("FROM variable:" + fromVariable + " property:" + localPart);

                    //find the pair of PropertyAlias <part,query> for this property in this variable
                    QName messageType = variableDef.getMessageType();
                    // Only aliases registered for this variable's message type are candidates.
                    ArrayList<PropertyAlias> propertyAliases = deploymentUnit.getPropertyAlias(messageType);

                    // The scan never stops early. If several aliases match the property, the value
                    // from the last match is kept; if none matches, value stays null.
                    for (int j = 0; j < propertyAliases.size(); j++)
                      {
                        PropertyAlias propertyAlias = (PropertyAlias) propertyAliases.get(j);
                        QName property = MetasetUtil.jQNameToxQName(propertyAlias.getPropertyName());
                        if (property.equals(fromProperty))
                          {
                            String part = propertyAlias.getPart();
                            String query = propertyAlias.getQuery();
                            DataObject data = (DataObject) variableContainer.getVariable(fromVariable);
                            // With a query, the path is the part name plus the query, as in the
                            // part branch; without one, the whole part object is taken.
                            value = query != null ? data.get(part + query) : data.get(part);
                          }
                      }

                  }
                else
                  {
                    if (from.getQuery() != null)
                      {
                        String fromQuery = text(from.getQuery().getMixed());
                        System.out.println("FROM variable:" + fromVariable + " query:" + fromQuery);
                        // Without a part, the query text alone is the SDO path into the variable's
                        // data object.
                        value = ((DataObject) var).get(fromQuery);
                      }
                    else
                      {
                        System.out.println("FROM variable:" + fromVariable);
                        // The variable's object is passed on as it is; no copy is made here.
                        value = var;
                      }
                  }
              }
            else if (fromPartnerLink != null)
              {
                System.out.println("FROM partnerLink:" + fromPartnerLink + " endpointReference:" + fromEndpointReference);
                // partnerLink                
                PartnerLink partnerLink = deploymentUnit.getPartnerLink(fromPartnerLink);

                // Exactly "myRole" selects this process's own endpoint; any other name selects the
                // partner endpoint.
                if (fromEndpointReference.equals("myRole"))
                  {
                    EndpointReference endpoint = partnerLink.getMyEndpoint();
                    value = (Object) endpoint;
                  }
                else
                  {
                    EndpointReference endpoint = partnerLink.getPartnerEndpoint();
                    value = (Object) endpoint;
                  }
              }
            else if (fromExpression != null)
              {
                System.out.println("FROM expression:" + fromExpression);
                // Evaluated with this activity's instance unit as its context.
                value = GeneralExpression.getExpressionValue(fromExpression, this.instanceUnit);
              }

            // The variable target and the partner-link target are tested independently, so a
            // to-spec naming both writes to both.
            if (toVariable != null)
              {
                Object var = variableContainer.getVariable(toVariable);
                VariableDef variableDef = deploymentUnit.getVariableDef(toVariable);

                if (toPart != null)
                  {
                    QName messageType = variableDef.getMessageType();
                    String messageTypeURI = messageType.getNamespaceURI();
                    String messageTypeLocalPart = messageType.getName();
                    // An unset message variable is created from the SDO type registered under its
                    // message type's namespace and name (Bpel20BarDeploy defines these types at
                    // deploy time). It is stored in the container before any part is set.
                    if (var == null)
                      {
                        var = DataFactory.INSTANCE.create(messageTypeURI, messageTypeLocalPart);
                        variableContainer.setVariable(toVariable, var);
                      }

                    // Null when the part has never been set.
                    Object partVar = ((DataObject) var).get(toPart);

                    if (to.getQuery() != null)
                      {
                        String toQuery = text(to.getQuery().getMixed());
                        System.out.println("TO variable:" + toVariable + " part:" + toPart + " query:" + toQuery);
                        // A missing part object is built from the WSDL part's declared type and
                        // attached to the message first, so the query path has an object to be set
                        // into.
                        if (partVar == null)
                          {

                            DefinitionsExtended wsdl = deploymentUnit.getWsdl(messageTypeURI);
                            javax.wsdl.Message message = wsdl.getDefinition().getMessage(MetasetUtil.xQNameTojQName(messageType));

                            // The part's type name is looked up in the WSDL registered under the
                            // message type's namespace.
                            QName partType = MetasetUtil.jQNameToxQName(message.getPart(toPart).getTypeName());
                            String ptUrl = partType.getNamespaceURI();
                            String ptLocalName = partType.getName();
                            partVar = DataFactory.INSTANCE.create(ptUrl, ptLocalName);
                            ((DataObject) var).set(toPart, partVar);
                          }
                        ((DataObject) partVar).set(toQuery, value);
                      }
                    else
                      {
                        System.out.println("TO variable:" + toVariable + " part:" + toPart);
                        // An endpoint reference is stored as a WS-Addressing Address object, set
                        // on the message under the name "Address". This is the same shape that the
                        // partner-link target branch reads back.
                        if (value instanceof EndpointReference)
                          {
                            String address = ((EndpointReference) value).getAddress();
                            String wsaURI = "http://www.w3.org/2005/08/addressing";
                            DataObject addr = DataFactory.INSTANCE.create(wsaURI, "Address");
                            // Index 0 is the first property of the Address type, which holds the
                            // address string.
                            addr.set(0, address);
                            ((DataObject) var).set("Address", addr);
                          }
                        else
                          {
                            ((DataObject) var).set(toPart, value);
                          }

                      }
                  }
                else if (toProperty != null)
                  {                    
                    // Property target: the aliases of the variable's message type decide which
                    // part, and which path within it, receive the value.
                    String localPart = toProperty.getName();
                    System.out.println("TO variable:" + toVariable + " property:" + localPart);
                    QName messageType = variableDef.getMessageType();
                    String messageTypeURI = messageType.getNamespaceURI();
                    String messageTypeLocalPart = messageType.getName();
                    // Created and stored exactly as in the part case, so an alias can write into a
                    // variable that has not been initialised yet.
                    if (var == null)
                      {
                        var = DataFactory.INSTANCE.create(messageTypeURI, messageTypeLocalPart);
                        variableContainer.setVariable(toVariable, var);
                      }
                    
                    //find the pair of PropertyAlias <part,query> for this property in this variable
                    ArrayList<PropertyAlias> propertyAliases = (ArrayList<PropertyAlias>) deploymentUnit.getPropertyAlias(messageType);

                    // Every matching alias is applied, so a property mapped by several aliases is
                    // written to each mapped location.
                    for (int j = 0; j < propertyAliases.size(); j++)
                      {
                        PropertyAlias propertyAlias = (PropertyAlias) propertyAliases.get(j);
                        QName property = MetasetUtil.jQNameToxQName(propertyAlias.getPropertyName());
                        if (property.equals(toProperty))
                          {
                            String part = propertyAlias.getPart();
                            String query = propertyAlias.getQuery();                            
                            // With a query, the part object is created if it is missing and the
                            // query path is set within it. Without a query, the whole part is
                            // replaced by the value.
                            if (query != null)
                              {
                                Object partVar = ((DataObject) var).get(part);
                                if (partVar == null)
                                  {

                                    DefinitionsExtended wsdl = deploymentUnit.getWsdl(messageTypeURI);
                                    javax.wsdl.Message message = wsdl.getDefinition().getMessage(MetasetUtil.xQNameTojQName(messageType));

                                    QName partType = MetasetUtil.jQNameToxQName(message.getPart(part).getTypeName());
                                    String ptUrl = partType.getNamespaceURI();
                                    String ptLocalName = partType.getName();
                                    partVar = DataFactory.INSTANCE.create(ptUrl, ptLocalName);
                                    ((DataObject) var).set(part, partVar);
                                  }
                                ((DataObject) partVar).set(query, value);
                                ((DataObject) var).set(part, partVar);
                              }
                            else
                              {
                                ((DataObject) var).set(part, value);
                              }

                              
                          }
                      }
                                                                                                                                    
                  }
                else
                  {
                    if (to.getQuery() != null)
                      {
                        String toQuery = text(to.getQuery().getMixed());
                        System.out.println("TO variable:" + toVariable + " query:" + toQuery);
                        // A non-message variable is created from its declared type, or from its
                        // element name when it has no type.
                        if (var == null)
                          {
                            QName type = variableDef.getType();
                            if (type == null)
                              {
                                type = variableDef.getElement();
                              }              
                            String typeURI = type.getNamespaceURI();
                            String tyepLocalPart = type.getName();
                            
                            var = DataFactory.INSTANCE.create(typeURI, tyepLocalPart);
                            variableContainer.setVariable(toVariable, var);
                          }
                        ((DataObject) var).set(toQuery, value);
                      }
                    else
                      {
                        System.out.println("TO variable:" + toVariable);

                        // Assigning an endpoint reference to a whole variable replaces it with a
                        // fresh message object that holds only the Address, discarding any earlier
                        // content.
                        if (value instanceof EndpointReference)
                          {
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
                          }
                        else
                            variableContainer.setVariable(toVariable, value);
                      }
                  }
              }

            // Only the address of the partner endpoint returned by the deployment unit is
            // overwritten; its port type, service and port stay as they were set at deploy time.
            if (toPartnerLink != null)
              {
                System.out.println("To partnerLink:" + toPartnerLink);
                PartnerLink partnerLink = deploymentUnit.getPartnerLink(toPartnerLink);
                EndpointReference endpoint = partnerLink.getPartnerEndpoint();
                if (value instanceof EndpointReference)
                  {
                    String address = ((EndpointReference) value).getAddress();
                    endpoint.setAddress(address);
                  }
                else
                  {
                    // Otherwise the value is read as a data object with an "Address" child, the
                    // shape built by the endpoint branches above. The child's first property is
                    // turned into the address string with toString.
                    DataObject uri = (DataObject) ((DataObject) value).get("Address");
                    String address = uri.get(0).toString();
                    endpoint.setAddress(address);
                  }
              }
          }

        // Signals this activity's outgoing links only once every copy has been applied.
        super.finish();
      }

  
    /** The text of an expression or query: the first entry of its mixed content, or null. */
    private static String text(FeatureMap mixed)
      {
        return mixed.isEmpty() ? null : (String) mixed.getValue(0);
      }
  }
