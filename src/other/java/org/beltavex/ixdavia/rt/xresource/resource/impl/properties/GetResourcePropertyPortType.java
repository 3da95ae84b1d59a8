/*
 * Answers a request for a single resource property. validateSOAPMsg parses the prefixed QName text
 * of the GetResourceProperty body element into the prefix and propertyName fields.
 * generateResponseSOAPBody, run afterward by the base class, looks up the value by propertyName
 * and throws a fault if it is null. It returns the value as the text of an element whose namespace
 * comes from that prefix. The fields hold per-request state between the two calls.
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

public class GetResourcePropertyPortType extends PropertyPortTypeOperation {
	
	static final Logger logger = LoggerFactory.getLogger(GetResourcePropertyPortType.class);
	
	/**
	 * Set by validateSOAPMsg; when the response is built it is resolved again against the request
	 * element.
	 */
	private String prefix;
	
	private String propertyName;

	@Override
	protected void validateSOAPMsg(ISOAPEnvelope soapEnv) throws BaseFault {
		Metaset propertyMet = soapEnv.getBody().element(WsrpConstants.GET_QNAME);
		if(propertyMet == null){
			List<String> exList = new ArrayList<String>();
			exList.add("Occured in GetResourcePropertyPortType#validateSOAPMsg.");
			exList.add("The body of request message is null. Cause a wsrf-rp:GetResourceProperty does not exist.");
			throw new InvalidRequestFormatFault(exList);
		}
		
		// The text is trimmed before it is parsed, so whitespace around the QName stays in neither
		// the prefix nor the local name.
		String text = propertyMet.getText();
		if(text == null || text.trim().length() == 0){
			List<String> exList = new ArrayList<String>();
			exList.add("Occured in GetResourcePropertyPortType#validateSOAPMsg.");
			exList.add("The QName included in wsrf-rp:GetResourceProperty is null.");
			throw new InvalidRequestFormatFault(exList);
		}
		else{
			text = text.trim();
			int index = text.indexOf(':');
			// A colon must follow at least one character: ns:Foo gives prefix ns and name Foo,
			// while Foo or :Foo throws InvalidRequestFormatFault.
			if(index > 0){
				this.prefix = text.substring(0, index);
				// The prefix is checked here so that the later lookup in generateResponseSOAPBody
				// finds a namespace for it.
				if(propertyMet.getNamespaceForPrefix(this.prefix) == null){
					List<String> exList = new ArrayList<String>();
					exList.add("Occured in GetResourcePropertyPortType#validateSOAPMsg.");
					exList.add("The QName of " + this.prefix + " does not exist.");
					throw new InvalidResourcePropertyQNameFault(exList);
				}
				
				this.propertyName = text.substring(index + 1, text.length());
				// Text ending in the colon, such as ns:, leaves an empty name and throws
				// InvalidResourcePropertyQNameFault.
				if(this.propertyName == null || this.propertyName.trim().length() == 0){
					List<String> exList = new ArrayList<String>();
					exList.add("Occured in GetResourcePropertyPortType#validateSOAPMsg.");
					exList.add("The QName is invalid.");
					throw new InvalidResourcePropertyQNameFault(exList);
				}
			}
			else{
				List<String> exList = new ArrayList<String>();
				exList.add("Occured in GetResourcePropertyPortType#validateSOAPMsg.");
				exList.add("The QName included in wsrf-rp:GetResourceProperty is invalid.");
				throw new InvalidRequestFormatFault(exList);
			}
		}
		
		
	}

	@Override
	protected Metaset generateResponseSOAPBody(ISOAPEnvelope soapEnv) throws BaseFault {
		// get the resource defined in the soap msg
		ResourceContext ctx = new ResourceContext(soapEnv);
    	IResource resource = ctx.getResource();
    	IResourceProperties irp = resource.getResourceProperties();
    	String propertyValue = irp.getProperty(this.propertyName);
    	
    	// A property the resource does not have comes back as null, which is reported as
    	// InvalidResourcePropertyQNameFault instead of an empty response.
    	if(propertyValue == null){
    		List<String> exList = new ArrayList<String>();
			exList.add("Occured in GetResourcePropertyPortType#generateResponseSOAPBody.");
			exList.add("The property value of " + this.propertyName + " is null.");
			throw new InvalidResourcePropertyQNameFault(exList);
    	}
    	
    	//get the response msg metaset
    	MetasetBuilder metBuilder = MetasetBuilder.getInstance();
		Metaset responseMetaset = metBuilder.createElement((WsrpConstants.GET_RESPONSE_QNAME));
		// The request element is fetched again because only the prefix string was kept. Its
		// namespace binding supplies the URI and prefix of the returned element, so the response
		// uses the same prefix as the request.
		Metaset actionMS = soapEnv.getBody().element(WsrpConstants.GET_QNAME);
		
		Namespace propertyNS   = actionMS.getNamespaceForPrefix(this.prefix);
		
		Metaset metProperty = metBuilder.createElement(new QName(propertyNS.getURI(), this.propertyName, propertyNS.getPrefix()));
		
		metProperty.setText(propertyValue);
		
		responseMetaset.add(metProperty);
		
		return responseMetaset;
	}

}
