/*
 * Dispatches standard resource SOAP requests by action name. doAction picks one
 * PropertyPortTypeOperation for the action, lets it process the request envelope, and returns its
 * reply. Exceptions raised during processing come back as a fault envelope built by
 * FaultEnvelopeGenerator rather than being thrown. isStandardOperation tells whether an action
 * name belongs to the handled set.
 */
package org.beltavex.ixdavia.rt.xresource.util;

import org.beltavex.ixdavia.log.Logger;
import org.beltavex.ixdavia.log.LoggerFactory;
import org.beltavex.ixdavia.rt.soap.ISOAPEnvelope;
import org.beltavex.ixdavia.rt.xresource.basefault.BaseFault;
import org.beltavex.ixdavia.rt.xresource.resource.impl.lifetime.DestroyPortType;
import org.beltavex.ixdavia.rt.xresource.resource.impl.lifetime.SetTerminationTimePortType;
import org.beltavex.ixdavia.rt.xresource.resource.impl.properties.DeleteResourcePropertiesPortType;
import org.beltavex.ixdavia.rt.xresource.resource.impl.properties.GetMultipleResourcePropertiesPortType;
import org.beltavex.ixdavia.rt.xresource.resource.impl.properties.GetResourcePropertyDocumentPortType;
import org.beltavex.ixdavia.rt.xresource.resource.impl.properties.GetResourcePropertyPortType;
import org.beltavex.ixdavia.rt.xresource.resource.impl.properties.InsertResourcePropertiesPortType;
import org.beltavex.ixdavia.rt.xresource.resource.impl.properties.PropertyPortTypeOperation;
import org.beltavex.ixdavia.rt.xresource.resource.impl.properties.PutResourcePropertyDocumentPortType;
import org.beltavex.ixdavia.rt.xresource.resource.impl.properties.QueryResourcePropertiesPortType;
import org.beltavex.ixdavia.rt.xresource.resource.impl.properties.SetResourcePropertiesPortType;
import org.beltavex.ixdavia.rt.xresource.resource.impl.properties.UpdateResourcePropertiesPortType;

public class SOAPUtil {

	final static Logger logger = LoggerFactory.getLogger(SOAPUtil.class);
	
	
	/**
	 * <pre>
	 * 处理标准的 WSRF SOAP 消息
	 * soapEnvRequest : 输入的 SOAP 消息
	 * action : 操作名称
	 * return : 为返回的 SOAP 消息
	 * </pre>
	 */
	public static ISOAPEnvelope doAction(ISOAPEnvelope soapEnvRequest,
			String action) {
		String ns = soapEnvRequest.getVersion();
		ISOAPEnvelope soapFaultEnv = null;
		PropertyPortTypeOperation ppto = null;

		// Names are compared exactly and case-sensitively: nine are literals, and the last two
		// come from WsrlConstants. Each match builds a fresh operation object for this call only.
		if (action.equals("GetResourceProperty"))
			ppto = new GetResourcePropertyPortType();
		else if (action
				.equals("GetMultipleResourceProperties"))
			ppto = new GetMultipleResourcePropertiesPortType();
		else if (action
				.equals("GetResourcePropertyDocument"))
			ppto = new GetResourcePropertyDocumentPortType();
		else if (action
				.equals("QueryResourceProperties"))
			ppto = new QueryResourcePropertiesPortType();
		else if (action
				.equals("PutResourcePropertyDocument"))
			ppto = new PutResourcePropertyDocumentPortType();
		else if (action.equals("SetResourceProperties"))
			ppto = new SetResourcePropertiesPortType();
		else if (action.equals("InsertResourceProperties"))
			ppto = new InsertResourcePropertiesPortType();
		else if (action.equals("UpdateResourceProperties"))
			ppto = new UpdateResourcePropertiesPortType();
		else if (action.equals("DeleteResourceProperties"))
			ppto = new DeleteResourcePropertiesPortType();
		else if (action.equals(WsrlConstants.DESTROY_ACTION))
			ppto = new DestroyPortType();
		else if (action.equals(WsrlConstants.SET_TERMINATION_ACTION))
			ppto = new SetTerminationTimePortType();

		// An action that matches none of the names leaves ppto null. The call below then throws,
		// and the general catch returns a fault envelope for that exception.
		try {
			return ppto.processRequestSOAPMsg(soapEnvRequest);
		} catch (BaseFault e) {
			// A BaseFault is passed through unchanged, so its own content becomes the fault
			// detail; the generator wraps other exceptions in a new BaseFault.
			return FaultEnvelopeGenerator.getInstance().generateFaultEnvelope(
					soapEnvRequest, e);
		} catch (Exception e) {
			return FaultEnvelopeGenerator.getInstance().generateFaultEnvelope(
					soapEnvRequest, e);
		}
	}

	/**
	 * Accepts the eleven names doAction dispatches on, plus one comparison with
	 * WsrpConstants.DEFAULT_DOCUMENT_QNAME, and returns false for any other name.
	 */
	public static boolean isStandardOperation(String action) {
		boolean result = false;
		if (action.equals("GetResourceProperty")
				|| action.equals("GetResourcePropertyDocument")
				|| action.equals("GetMultipleResourceProperties")
				|| action.equals(WsrpConstants.DEFAULT_DOCUMENT_QNAME)
				|| action.equals("QueryResourceProperties")
				|| action.equals("PutResourcePropertyDocument")
				|| action.equals("SetResourceProperties")
				|| action.equals("InsertResourceProperties")
				|| action.equals("UpdateResourceProperties")
				|| action.equals("DeleteResourceProperties")
				|| action.equals(WsrlConstants.DESTROY_ACTION)
				|| action.equals(WsrlConstants.SET_TERMINATION_ACTION))
			result = true;
		return result;
	}

}
