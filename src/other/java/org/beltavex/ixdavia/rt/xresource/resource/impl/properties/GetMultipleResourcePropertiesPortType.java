/*
 * Answers a request for several resource properties at once. validateSOAPMsg parses each
 * ResourceProperty child of the request body into a QName and stores them in propertyList in
 * request order. generateResponseSOAPBody, which the base class calls afterward, reads that array,
 * looks up each value on the resource and returns one element per requested QName with the value
 * as its text. The instance therefore carries per-request state between the two calls.
 */
package org.beltavex.ixdavia.rt.xresource.resource.impl.properties;

import java.util.ArrayList;
import java.util.List;

import org.beltavex.ixdavia.log.Logger;
import org.beltavex.ixdavia.log.LoggerFactory;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.soap.ISOAPEnvelope;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.Namespace;
import org.beltavex.ixdavia.rt.xom.QName;
import org.beltavex.ixdavia.rt.xresource.basefault.BaseFault;
import org.beltavex.ixdavia.rt.xresource.faults.InvalidRequestFormatFault;
import org.beltavex.ixdavia.rt.xresource.faults.InvalidResourcePropertyQNameFault;
import org.beltavex.ixdavia.rt.xresource.resource.IResource;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceProperties;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceContext;
import org.beltavex.ixdavia.rt.xresource.util.WsrpConstants;

public class GetMultipleResourcePropertiesPortType extends PropertyPortTypeOperation {
	
	static final Logger logger = LoggerFactory.getLogger(GetMultipleResourcePropertiesPortType.class);
	
	/**
	 * Filled by validateSOAPMsg with one QName per body child, at the same index;
	 * generateResponseSOAPBody depends on it having been set first.
	 */
	private QName[] propertyList;

	@Override
	protected void validateSOAPMsg(ISOAPEnvelope soapEnv) throws BaseFault {
		Metaset bodyMet = soapEnv.getBody().element(WsrpConstants.GET_MULTIPLE_QNAME);
		
		if(bodyMet == null){
			List<String> exList = new ArrayList<String>();
			exList.add("Occured in GetMultipleResourcePropertiesPortType#validateSOAPMsg.");
			exList.add("The body of request message is null.");
			throw new InvalidRequestFormatFault(exList);
		}
		
		//get the child-elements of body Metaset
		List<Metaset> childrenList = bodyMet.elements();
		// The array is sized from the child count, so a request body with no children gives an
		// empty array and a response element with no children.
		this.propertyList = new QName[childrenList.size()];
		
		for(int i = 0; i < this.propertyList.length; i++){
			Metaset tempMet = childrenList.get(i);
			String tempName = tempMet.getName();
			// Every child must be named exactly ResourceProperty; any other child fails the whole
			// request rather than being skipped.
			if(tempName == null || tempName.trim().length() == 0 || !tempName.equals("ResourceProperty")){
				List<String> exList = new ArrayList<String>();
				exList.add("Occured in GetMultipleResourcePropertiesPortType#validateSOAPMsg.");
				exList.add("Included ResourceProperty is invalid.");
				throw new InvalidRequestFormatFault(exList);
			}
			
			String tempText = tempMet.getTextTrim();
			if(tempText == null || tempText.trim().length() == 0){
				List<String> exList = new ArrayList<String>();
				exList.add("Occured in GetMultipleResourcePropertiesPortType#validateSOAPMsg.");
				exList.add("The QName included in ResourceProperty is null.");
				throw new InvalidRequestFormatFault(exList);
			}
			else{
				int index = tempText.indexOf(':');
				// The colon must follow at least one character and come before the last one. For
				// ns:Foo the index is 2 and the length 6, giving prefix ns and local name Foo.
				// Both ns: (index 2, length 3) and :Foo (index 0) are rejected, and so is text
				// without a colon.
				if(index > 0 && index < tempText.length() - 1){
					String tempPrefix = tempText.substring(0, index);
					Namespace tempNS = tempMet.getNamespaceForPrefix(tempPrefix);
					// A prefix with no namespace binding on this child throws
					// InvalidResourcePropertyQNameFault, unlike the format errors above.
					if(tempNS == null){
						List<String> exList = new ArrayList<String>();
						exList.add("Occured in GetResourcePropertyPortType#validateSOAPMsg.");
						exList.add("The QName included in ResourceProperty is invalid.");
						throw new InvalidResourcePropertyQNameFault(exList);
					}
					this.propertyList[i] = new QName(tempNS.getURI(), tempText.substring(index + 1, tempText.length()),
							tempPrefix);
				}
				else{
					List<String> exList = new ArrayList<String>();
					exList.add("Occured in GetMultipleResourcePropertiesPortType#validateSOAPMsg.");
					exList.add("The QName included in ResourceProperty is invalid.");
					throw new InvalidRequestFormatFault(exList);
				}
			}
		}
	}

	@Override
	protected Metaset generateResponseSOAPBody(ISOAPEnvelope soapEnv) throws BaseFault {
		//get the resource defined in the soap msg
		ResourceContext ctx = new ResourceContext(soapEnv);
    	IResource resource = ctx.getResource();
		IResourceProperties iro = resource.getResourceProperties();

    	//get the response msg metaset
		MetasetBuilder metBuilder = MetasetBuilder.getInstance();
		Metaset responseMetaset = metBuilder.createElement((WsrpConstants.GET_MULTIPLE_RESPONSE_QNAME));
    	
		for(int i = 0; i < this.propertyList.length; i++){
			// The value is looked up by local name alone, and the QName's namespace is used only
			// for the response element; a null value is passed to setText unchanged.
			String propertyValue = iro.getProperty(this.propertyList[i].getName());
			Metaset tempMet = metBuilder.createElement(this.propertyList[i]);
			tempMet.setText(propertyValue);
			responseMetaset.add(tempMet);
		}
		
		return responseMetaset;
	}
	
}
