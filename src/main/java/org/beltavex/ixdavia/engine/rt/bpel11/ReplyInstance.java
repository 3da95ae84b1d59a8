/*
 * Runs a reply activity. It fetches the service context kept for the partner link and operation,
 * and builds an empty SOAP message. It then adds to the body an element named after the operation
 * plus "Response", in the port type's namespace, filled from the reply variable. The context is
 * given this envelope as its out message and then put on the instance's outbound queue. Whether
 * the body keeps the part wrappers depends on the WSDL style.
 */
package org.beltavex.ixdavia.engine.rt.bpel11;

import java.util.List;

import org.beltavex.ixdavia.bpel.wsdl.DefinitionsExtended;
import org.beltavex.ixdavia.bpel11.TReply;
import org.beltavex.ixdavia.engine.rt.utils.DataUtil;
import org.beltavex.ixdavia.engine.rt.utils.SoapUtil;
import org.beltavex.ixdavia.engine.rt.utils.WSDLUtil;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.soap.ISOAPEnvelope;
import org.beltavex.ixdavia.rt.soap.util.SOAPMessageUtil;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.eclipse.emf.ecore.xml.type.internal.QName;

public class ReplyInstance extends Bpel11ActivityInstance{
	
	public ReplyInstance(TReply reply, Bpel11InstanceUnit instanceUnit){
		this.type = "Reply";
		this.name = reply.getName();
		this.activity = reply;
		this.instanceUnit = instanceUnit;
	}
	
	public void run() throws Exception{
		super.start();

		TReply reply = (TReply)activity;
		Bpel11InstanceUnit instanceUnit = (Bpel11InstanceUnit)this.instanceUnit;
		String partnerLink = reply.getPartnerLink();
		QName portType = (QName)reply.getPortType();
		String operation = reply.getOperation();
		String variable = reply.getVariable();
		
		System.out.println("partnerLink: " + partnerLink + " operation: " + operation + "  variable: " + variable); 

		IServiceContext context = instanceUnit.getContext(partnerLink, operation);
		Metaset soapMsg = SoapUtil.createEmptySoap();
		Metaset body = soapMsg.element("Body");
		
		String opUri = portType.getNamespaceURI();

		Bpel11DeploymentUnit deploymentUnit = (Bpel11DeploymentUnit)instanceUnit.getDeploymentUnit();
		// The WSDL is chosen by the port type's namespace, and its style decides how the reply
		// parts are wrapped.
		DefinitionsExtended wsdl = deploymentUnit.getWsdl(opUri);
		boolean isDocument = WSDLUtil.isDocument(wsdl);
		
		// For operation "getQuote", the body element is "getQuoteResponse" with prefix "ns".
		Metaset paras = creatReply(operation + "Response", opUri, variable, isDocument);
		body.add(paras);

		ISOAPEnvelope envelope = SOAPMessageUtil.convertMetasetToSOAPEnvelope(soapMsg);
		context.setOutMessage(envelope);
			
		// The out message is set on the context before the context is queued.
		this.instanceUnit.getMessageOut().put(context);
		
		super.finish();
	
	}
	
	/**
	 * Fills a new element named op from the variable via data2metaset and returns it as-is for
	 * non-document style. For document style, each part element is removed from the filled
	 * element. Each of that part's children is removed from it and added to a second fresh element
	 * of the same name, which is returned instead.
	 */
	private Metaset creatReply(String op, String opUri, String inputVariable, boolean isDocument)
	{
		Bpel11InstanceUnit instanceUnit = (Bpel11InstanceUnit)this.instanceUnit;
			
		Metaset paras = MetasetBuilder.getInstance().newMetaset(opUri, op, "ns");
				
		DataUtil.data2metaset(instanceUnit, inputVariable, paras);
			
		if( isDocument == true )
		{
			Metaset paras0 = MetasetBuilder.getInstance().newMetaset(opUri, op, "ns");
				
			List<Metaset> parts = paras.elements();
			for( int i=0 ; i<parts.size() ; i++ )
			{
				Metaset part = (Metaset)parts.get(i);
				paras.remove(part);
					
				List<Metaset> elements = (List<Metaset>)part.elements();
				for( int j=0 ; j<elements.size() ; j++ )
				{
					Metaset element = (Metaset)elements.get(j);
					part.remove(element);
					paras0.add(element);
				}
			}
				
			return paras0;
		}else{
			return paras;
		}
	}
	
}
