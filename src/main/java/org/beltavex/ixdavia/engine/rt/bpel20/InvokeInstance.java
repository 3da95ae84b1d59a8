/*
 * Runs a BPEL invoke activity for one process instance. It resolves the partner link's endpoint
 * address and port-type namespace, builds a request from the input variable, and calls the service
 * through a ServiceClient. An invoke with no output variable is sent without waiting, and no reply
 * is stored. Otherwise the call blocks, and the response is mapped into a new data object stored
 * as the output variable. The base class's start and finish bracket the work, and finish is
 * skipped when a synchronous call throws.
 */
package org.beltavex.ixdavia.engine.rt.bpel20;

import commonj.sdo.DataObject;
import commonj.sdo.helper.DataFactory;

import javax.wsdl.PortType;

import org.beltavex.ixdavia.bpel20.TInvoke;
import org.beltavex.ixdavia.engine.rt.VariableContainer;
import org.beltavex.ixdavia.engine.rt.VariableDef;
import org.beltavex.ixdavia.engine.rt.addressing.EndpointReference;
import org.beltavex.ixdavia.engine.rt.deploy.DeploymentUnit;
import org.beltavex.ixdavia.engine.rt.utils.DataUtil;
import org.beltavex.ixdavia.rt.client.ServiceClient;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;

public class InvokeInstance extends Bpel20ActivityInstance{
	
	/**
	 * Only records the model and the instance unit; the endpoint is not looked up until run.
	 */
	public InvokeInstance(TInvoke invoke,Bpel20InstanceUnit instanceUnit){
		
		this.type="Invoke";
		this.name=invoke.getName();
		this.activity=invoke;
		this.instanceUnit=instanceUnit;
	}

	@Override
	public void run() throws Exception{

		super.start();

		TInvoke invoke=(TInvoke)activity;
		Bpel20InstanceUnit instanceUnit=(Bpel20InstanceUnit)this.instanceUnit;
		String partnerLink=invoke.getPartnerLink();
		String operation=invoke.getOperation();
		String inputVariable=invoke.getInputVariable();
		String outputVariable=invoke.getOutputVariable();
		
		System.out.println("partnerLink: "+partnerLink+" operation: "+operation+"  inputVariable: "+inputVariable+"  outputVariable: "+outputVariable);
		
		EndpointReference endpoint=instanceUnit.getDeploymentUnit().getPartnerLink(partnerLink).getPartnerEndpoint();
		String address=endpoint.getAddress();
		
		// The port type's namespace, not the service address, becomes the namespace of the request
		// element.
		PortType portType=endpoint.getPortType();
		String opUri=portType.getQName().getNamespaceURI();
		
		// The mode is chosen only by whether outputVariable is present.
		if(outputVariable==null){//asyn invoke	
			
			this.invokeAsyn(partnerLink,address, operation, opUri, inputVariable);
			
		}else{//sync invoke
			
			this.invokeSync(partnerLink,address, operation, opUri, inputVariable, outputVariable);
		}
		
		super.finish();		
	}
	
	/*
	 * invoke the corresponding service by Ixdavia' client 
	 * asynchronously 
	 */
	private void invokeAsyn(String partnerLink,String address,String op,String opUri,String inputVariable){

		Metaset request=createRequest(partnerLink,op,opUri,inputVariable);

		ServiceClient client=new ServiceClient(address);
		client.sendReceiveNonBlocking(request);
	}
	
	/*
	 * invoke synchronously and store the response in the output variable
	 */
	private void invokeSync(String partnerLink,String address,String op,String opUri,String inputVariable,String outputVariable) throws Exception{
	
		Metaset request=createRequest(partnerLink,op,opUri,inputVariable);
		try{
			ServiceClient client=new ServiceClient(address);
			// sendReceive blocks until the reply arrives. The whole reply is mapped, unlike the
			// receive handlers, which take only the body child named after the operation.
			Metaset message=client.sendReceive(request);
			
			Bpel20InstanceUnit instanceUnit=(Bpel20InstanceUnit)super.instanceUnit;
			Metaset paras=message;
			DeploymentUnit deploymentUnit=instanceUnit.getDeploymentUnit();
			VariableDef variableDef=deploymentUnit.getVariableDef(outputVariable);
			QName messageType=variableDef.getMessageType();
			String messageTypeURI=messageType.getNamespaceURI();
			String messageTypeLocalPart=messageType.getName();
			// The output variable is built from its message type's namespace and name directly,
			// without the TypeHelper lookup the receive handlers use.
			DataObject var=DataFactory.INSTANCE.create(messageTypeURI, messageTypeLocalPart);
			DataUtil.metaset2data(paras, var);
			VariableContainer vc=instanceUnit.getVariableContainer();
			vc.setVariable(outputVariable, var);
			
		} catch (Exception e) {
			// Send and mapping failures end the instance, whose waiting clients get a fault.
			e.printStackTrace();
			throw e;
		}		
	}
	
	private Metaset createRequest(String partnerLink,String op,String opUri,String inputVariable){
		
		Bpel20InstanceUnit instanceUnit=(Bpel20InstanceUnit)super.instanceUnit;
		// The request element is built from the port-type namespace, the operation name and the
		// fixed string "ns", then filled from the named input variable.
		Metaset paras=MetasetBuilder.getInstance().newMetaset(opUri, op, "ns");
		DataUtil.data2metaset(instanceUnit, inputVariable, paras);
		return paras;
	}

}
