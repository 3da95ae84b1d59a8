/*
 * Builds and sends the reply for a partner link and operation. It wraps the variable's contents in
 * a response element inside a new SOAP body and converts that to an envelope. It attaches the
 * envelope as the out message of the context found for the same partner link and operation, then
 * queues the context for sending.
 */
package org.beltavex.ixdavia.engine.rt.bpel20;

import org.beltavex.ixdavia.bpel20.TReply;
import org.beltavex.ixdavia.engine.rt.utils.DataUtil;
import org.beltavex.ixdavia.engine.rt.utils.SoapUtil;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.utils.MetasetUtil;
import org.beltavex.ixdavia.rt.soap.ISOAPEnvelope;
import org.beltavex.ixdavia.rt.soap.util.SOAPMessageUtil;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;

public class ReplyInstance extends Bpel20ActivityInstance {

	public ReplyInstance(TReply activity, Bpel20InstanceUnit bpel20) {
		this.type = "Reply";
		this.name = activity.getName();
		this.activity = activity;
		this.instanceUnit = bpel20;
	}
	
	public void run() throws Exception {
		super.start();
		
		TReply reply = (TReply) activity;
		Bpel20InstanceUnit bpel20Instance = (Bpel20InstanceUnit) instanceUnit;
		
		String pLink = reply.getPartnerLink();
		QName pType = MetasetUtil.jQNameToxQName(reply.getPortType());
		
		String opera = reply.getOperation();
		String varName = reply.getVariable();
		
		System.out.println("partnerLink: " + pLink + " operation: " + opera + "  variable: " + varName);
		
		IServiceContext sc = bpel20Instance.getContext(pLink, opera);
		
		Metaset soapMsg = SoapUtil.createEmptySoap();
		Metaset body = soapMsg.element("Body");
	
		// The wrapper is the operation name plus "Response" in the port type's namespace with
		// prefix ns, e.g. operation approve gives ns:approveResponse.
		Metaset paras = MetasetBuilder.getInstance().newMetaset(pType.getNamespaceURI(), opera + "Response", "ns");
		paras.add(MetasetBuilder.getInstance().newAttribute("xmlns:ns", pType.getNamespaceURI()));
		DataUtil.data2metaset(bpel20Instance, varName, paras);
		body.add(paras);
		
		
		ISOAPEnvelope env = SOAPMessageUtil.convertMetasetToSOAPEnvelope(soapMsg);
		sc.setOutMessage(env);
		// The out message is set before the context is queued, so the queued context already
		// carries the response.
		instanceUnit.getMessageOut().put(sc);
		super.finish();
	}
}
