/*
 * Runs a receive activity. It takes the inbound service context for the activity's partner link
 * and operation and stores it again under that same pair. It then converts the SOAP body element
 * named after the operation into an SDO data object of the variable's message type, and stores
 * that object as the process variable. If the receive has correlations marked to initiate, each
 * one builds a correlation set instance from property values read out of the new variable. That
 * set instance is registered with the deployment unit and tagged with this instance's id.
 */
package org.beltavex.ixdavia.engine.rt.bpel11;

import commonj.sdo.DataObject;
import commonj.sdo.Type;
import commonj.sdo.helper.DataFactory;
import commonj.sdo.helper.TypeHelper;

import java.util.ArrayList;

import org.beltavex.ixdavia.bpel.wsdl.PropertyAlias;
import org.beltavex.ixdavia.bpel11.TBoolean;
import org.beltavex.ixdavia.bpel11.TCorrelation;
import org.beltavex.ixdavia.bpel11.TCorrelationSet;
import org.beltavex.ixdavia.bpel11.TCorrelations;
import org.beltavex.ixdavia.bpel11.TReceive;
import org.beltavex.ixdavia.engine.rt.CorrelatedInstanceUnit;
import org.beltavex.ixdavia.engine.rt.CorrelationSetInstance;
import org.beltavex.ixdavia.engine.rt.PropertyInstance;
import org.beltavex.ixdavia.engine.rt.VariableDef;
import org.beltavex.ixdavia.engine.rt.utils.DataUtil;
import org.beltavex.ixdavia.engine.rt.utils.QNameUtil;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.utils.MetasetUtil;
import org.beltavex.ixdavia.rt.soap.ISOAPBody;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;

public class ReceiveInstance extends Bpel11ActivityInstance{
	
	public static String XMLNS_XSD = "http://www.w3.org/2001/XMLSchema";
	
	public ReceiveInstance(TReceive receive, Bpel11InstanceUnit instanceUnit){
		this.type = "Receive";
		this.name = receive.getName();
		this.activity = receive;
		this.instanceUnit = instanceUnit;
	}
	
	public void run() throws Exception{
		super.start();

		TReceive receive = (TReceive)activity;
		Bpel11InstanceUnit instanceUnit = (Bpel11InstanceUnit)this.instanceUnit;
		String partnerLink = receive.getPartnerLink();
		String operation = receive.getOperation();
		String varName = receive.getVariable();
		TCorrelations correlations = receive.getCorrelations();
		Bpel11DeploymentUnit deploymentUnit = (Bpel11DeploymentUnit)instanceUnit.getDeploymentUnit();
		
		System.out.println("partnerLink: " + partnerLink + " operation: " + operation + "  variable: " + varName); 
		
		// The context is fetched and stored under the same partner link and operation pair before
		// the body is read.
		IServiceContext message = instanceUnit.getMessage(partnerLink, operation);
		instanceUnit.storeMessageContext(partnerLink, operation, message);
		
		ISOAPBody body = message.getInMessageBody();
		// Only the child element named after the operation is used as the variable's source.
		Metaset paras = body.element(operation);
			
		VariableDef variableDef = deploymentUnit.getVariableDef(varName);
			
		QName messageType = variableDef.getMessageType();
		String messageTypeURI = messageType.getNamespaceURI();
		String messageTypeLocalPart = messageType.getName();
			
		// The SDO type is looked up by the message type's namespace and local name, and the empty
		// data object created from it is filled below.
		Type varType = (Type) TypeHelper.INSTANCE.getType(messageTypeURI, messageTypeLocalPart);
		DataObject var = DataFactory.INSTANCE.create(varType);
			
		// For a deployment unit with id "bank", the first element's text is split on single
		// spaces. Each token becomes a child named para0, para1 and so on under a wrapper named
		// para1. For example, text "a b" gives para0="a" and para1="b".
		if((deploymentUnit.getId()).equals("bank")){
			String arg = paras.getFirstElement().getStringValue();
			System.out.println(arg);
			// Splitting on a single space keeps empty tokens between repeated spaces, so "a  b"
			// yields three tokens, the middle one empty.
			Object[] args = arg.split(" ");
			Metaset para1 = MetasetBuilder.getInstance().newMetaset("para1");
			for(int i=0 ; i<args.length ; i++){
				Metaset para = MetasetBuilder.getInstance().newMetaset("para"+i);
				para.setText(args[i].toString());
				para1.add(para);
			}	
			DataUtil.metaset2data(para1, var);
		}
		else
			DataUtil.metaset2data(paras, var);
			
		// The variable is filled before correlation processing, because the property values below
		// are read out of it.
		instanceUnit.getVariableContainer().setVariable(varName, var);
			
		if( correlations != null )
		{
			for(int i=0 ; i<correlations.getCorrelation().size() ; i++){
			TCorrelation correlation = (TCorrelation)correlations.getCorrelation().get(i);
			// Only correlations with initiate set to yes create a set instance; every other
			// correlation is passed over.
			if(correlation.getInitiate().equals(TBoolean.YES)){
			String set = correlation.getSet();
			// Each initiating correlation gets its own correlated unit, which links this
			// instance's id to one correlation set instance.
			CorrelatedInstanceUnit correlatedInstanceUnit = new CorrelatedInstanceUnit();
			correlatedInstanceUnit.setInstanceId(this.instanceUnit.getId());
			
			//set up correlation set instance
			CorrelationSetInstance correlationSetInstance = new CorrelationSetInstance();
			correlationSetInstance.setName(set);
			
			TCorrelationSet correlationSet = deploymentUnit.getCorrelationSet(set);
			for(int j=0 ; j<correlationSet.getProperties().size() ; j++)
			{
				// The EMF QName is translated into the engine's QName so it can be compared with
				// alias property names converted by MetasetUtil.
				QName property = QNameUtil.translate((org.eclipse.emf.ecore.xml.type.internal.QName)correlationSet.getProperties().get(j));
				
				//set up property instance
				PropertyInstance propertyInstance = new PropertyInstance();
				propertyInstance.setQname(property);
					
				// Of the aliases for the variable's message type, only those of this property
				// give its value.
				ArrayList<PropertyAlias> propertyAliases = deploymentUnit.getPropertyAlias(messageType);
				for(int k=0 ; k<propertyAliases.size() ; k++)
				{
					PropertyAlias propertyAlias = propertyAliases.get(k);
					if( !MetasetUtil.jQNameToxQName(propertyAlias.getPropertyName()).equals(property) )
						continue;
					String part = propertyAlias.getPart();
					String query = propertyAlias.getQuery();
						
					// The alias part name is prefixed to its query to form the SDO path; for
					// example, part "payload" and query "/id" give "payload/id". With a null part,
					// the query alone is the path.
					String path = query;
					if( part != null )
						path = part + path;
					// When several aliases match the same property, each calls setValue, so the
					// last match's value is kept.
					Object value = var.get(path);
						
					// With no alias of this property, setValue is never called.
					propertyInstance.setValue(value);
				}
				correlationSetInstance.addPropertyInstance(propertyInstance);
				
			}		
			correlatedInstanceUnit.setCorrelationSetInstance(correlationSetInstance);
			// The correlated unit is registered only after every property of the set has been
			// added.
			deploymentUnit.addCorrelatedInstanceUnit(correlatedInstanceUnit);
			
			}
			
			}
		}
			
		super.finish();

	}
	
}
