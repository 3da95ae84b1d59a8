/*
 * Runs a receive activity: it takes the inbound message context for the activity's partner link
 * and operation, copies the body element named after the operation into an SDO data object of the
 * target variable's message type, and stores that object as the variable. For each correlation
 * marked to initiate, it reads the correlation set's property values out of the same data object
 * through the deployment's property aliases. It then registers them on the deployment unit, tagged
 * with this instance's id. All work happens between start and finish, so an exception thrown
 * midway leaves run before finish is reached.
 */
package org.beltavex.ixdavia.engine.rt.bpel20;

import commonj.sdo.DataObject;
import commonj.sdo.Type;
import commonj.sdo.helper.DataFactory;
import commonj.sdo.helper.TypeHelper;

import java.util.ArrayList;

import org.beltavex.ixdavia.bpel.wsdl.PropertyAlias;
import org.beltavex.ixdavia.bpel20.TInitiate;
import org.beltavex.ixdavia.bpel20.TCorrelation;
import org.beltavex.ixdavia.bpel20.TCorrelationSet;
import org.beltavex.ixdavia.bpel20.TCorrelations;
import org.beltavex.ixdavia.bpel20.TReceive;
import org.beltavex.ixdavia.engine.rt.CorrelatedInstanceUnit;
import org.beltavex.ixdavia.engine.rt.CorrelationSetInstance;
import org.beltavex.ixdavia.engine.rt.PropertyInstance;
import org.beltavex.ixdavia.engine.rt.VariableDef;
import org.beltavex.ixdavia.engine.rt.utils.DataUtil;
import org.beltavex.ixdavia.rt.metaset.utils.MetasetUtil;
import org.beltavex.ixdavia.rt.soap.ISOAPEnvelope;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;

public class ReceiveInstance extends Bpel20ActivityInstance {
    public static String XMLNS_XSD = "http://www.w3.org/2001/XMLSchema";

    public ReceiveInstance(TReceive activity, Bpel20InstanceUnit bpel20) {
        this.type = "Receive";
        this.name = activity.getName();
        this.activity = activity;
        this.instanceUnit = bpel20;
    }

    public void run() throws Exception {
        super.start();

        TReceive receive = (TReceive) activity;
        Bpel20InstanceUnit bpel20Instance = (Bpel20InstanceUnit) instanceUnit;

        String pLink = receive.getPartnerLink();
        String opera = receive.getOperation();
        String varName = receive.getVariable();
        TCorrelations correlations = receive.getCorrelations();
        Bpel20DeploymentUnit bpel20Depoly = (Bpel20DeploymentUnit) bpel20Instance
                .getDeploymentUnit();

        System.out.println("partnerLink: " + pLink + " operation: " + opera
                + "  variable: " + varName);
        //从getMessage()获取到context
        IServiceContext sc = instanceUnit.getMessage(pLink, opera);
        //获取partnerLink
        bpel20Depoly.getPartnerLink(pLink);
        //存储消息上下文
        instanceUnit.storeMessageContext(pLink, opera, sc);
        // get soap message
        ISOAPEnvelope isoapEnv = sc.getInMessage();
        
        //get opera from envelope
        Metaset metas = isoapEnv.getBody().element(opera);
        VariableDef varDef = bpel20Depoly.getVariableDef(varName);
        QName messageType = varDef.getMessageType();
        //get xns from var
        String xns = messageType.getNamespaceURI();
        String typeName = messageType.getName();
        // The SDO type is looked up by the message type's namespace URI and local name, so it has
        // to be registered under exactly that pair.
        Type type = TypeHelper.INSTANCE.getType(xns, typeName);
        //把variable绑定到指定的schema
        DataObject data = DataFactory.INSTANCE.create(type);
        // The same data object is both stored as the variable and used below as the source of
        // correlation values.
        DataUtil.metaset2data(metas, data);
        //存储到variableContainer
        bpel20Instance.getVariableContainer().setVariable(varName, data);
        if (correlations != null) {
            for (int i = 0; i < correlations.getCorrelation().size(); i++) {
                TCorrelation correlation = (TCorrelation) correlations.getCorrelation().get(
                        i);
                // Only correlations marked YES create a correlation record; the others are skipped
                // here.
                if (correlation.getInitiate().equals(TInitiate.YES)) {
                    String setName = correlation.getSet();
                    CorrelatedInstanceUnit correlatedInstance = new CorrelatedInstanceUnit();
                    correlatedInstance.setInstanceId(instanceUnit.getId());
                    CorrelationSetInstance correlationSetInstance = new CorrelationSetInstance();
                    correlationSetInstance.setName(setName);
                    TCorrelationSet correlationSet = bpel20Depoly
                            .getCorrelationSet(setName);
                    for (int j = 0; j < correlationSet.getProperties().size(); j++) {
                    	// Property names are converted to the engine's QName type so they can be
                    	// compared with alias property names converted the same way.
                    	QName qname = MetasetUtil.jQNameToxQName((javax.xml.namespace.QName)correlationSet.getProperties().get(j));
                        PropertyInstance propertyInstance = new PropertyInstance();
                        propertyInstance.setQname(qname);
                        // Of the aliases for the variable's message type, only those of this
                        // property give its value.
                        ArrayList<PropertyAlias> propertyAliases = bpel20Depoly.getPropertyAlias(messageType);
                        for (int k = 0; k < propertyAliases.size(); k++) {
                            PropertyAlias propertyAlias = propertyAliases.get(k);
                            if (!MetasetUtil.jQNameToxQName(propertyAlias.getPropertyName()).equals(qname))
                                continue;
                            String part = propertyAlias.getPart();
                            String query = propertyAlias.getQuery();
                            // Each alias path is the part name followed by its query.
                            Object value = data.get(part + query);
                            // If several aliases match, each later one overwrites the value, so
                            // the last match wins; with no match, setValue is never called for
                            // this property.
                            propertyInstance.setValue(value);
                        }
                        correlationSetInstance.addPropertyInstance(propertyInstance);
                    }
                    correlatedInstance.setCorrelationSetInstance(correlationSetInstance);
                    // The record, holding this instance's id and the set's property values, is
                    // kept on the deployment unit rather than on this instance.
                    bpel20Depoly.addCorrelatedInstanceUnit(correlatedInstance);
                }
            }
        }
        super.finish();
    }
}
