/*
 * Returns the whole resource property document. Validation only checks that the body holds a
 * GetResourcePropertyDocument element, and body generation puts a copy of the resource's document
 * inside the get-document response element.
 */
package org.beltavex.ixdavia.rt.xresource.resource.impl.properties;

import java.util.ArrayList;
import java.util.List;

import org.beltavex.ixdavia.log.Logger;
import org.beltavex.ixdavia.log.LoggerFactory;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.soap.ISOAPEnvelope;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xresource.basefault.BaseFault;
import org.beltavex.ixdavia.rt.xresource.faults.InvalidRequestFormatFault;
import org.beltavex.ixdavia.rt.xresource.resource.IResource;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceContext;
import org.beltavex.ixdavia.rt.xresource.util.WsrpConstants;

public class GetResourcePropertyDocumentPortType extends PropertyPortTypeOperation {
	
	static final Logger logger = LoggerFactory.getLogger(GetResourcePropertyDocumentPortType.class);

	@Override
	protected void validateSOAPMsg(ISOAPEnvelope soapEnv) throws BaseFault {
		// Only the element's presence is checked; its content, if any, is ignored.
		Metaset bodyContentMet = soapEnv.getBody().element("GetResourcePropertyDocument");
		if(bodyContentMet == null){
			List<String> exList = new ArrayList<String>();
			exList.add("Occured in GetResourcePropertyDocumentPortType#validateSOAPMsg.");
			exList.add("The body of request message is null.");
			throw new InvalidRequestFormatFault(exList);
		}
	}

	@Override
	protected Metaset generateResponseSOAPBody(ISOAPEnvelope soapEnv) throws BaseFault {
		//get the resource defined in the soap msg
		ResourceContext ctx = new ResourceContext(soapEnv);
    	IResource resource = ctx.getResource();
    	
    	//get the response msg metaset
		MetasetBuilder metBuilder = MetasetBuilder.getInstance();
		Metaset responseMetaset = metBuilder.createElement((WsrpConstants.GET_DOCUMENT_RESPONSE_QNAME));
		
		Metaset rpDoc = resource.getResourceProperties().getdocument();
		// The response gets the result of createCopy on the document, not the document object held
		// by the resource properties.
		responseMetaset.add(rpDoc.createCopy());
		
		return responseMetaset;
	}

}
