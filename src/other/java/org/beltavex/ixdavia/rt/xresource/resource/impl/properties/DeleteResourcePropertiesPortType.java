/*
 * Handles a request to delete entries from a resource's property document. Validation checks that
 * the body holds DeleteResourceProperties with a Delete child carrying a non-empty
 * ResourceProperty attribute. Body generation turns that attribute into a QName and removes every
 * document element with that QName. It then stores the resource through the transaction manager
 * and answers with a delete response element that has no children.
 */
package org.beltavex.ixdavia.rt.xresource.resource.impl.properties;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.soap.ISOAPEnvelope;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;
import org.beltavex.ixdavia.rt.xom.util.MetasetHelper;
import org.beltavex.ixdavia.rt.xresource.basefault.BaseFault;
import org.beltavex.ixdavia.rt.xresource.faults.InvalidRequestFormatFault;
import org.beltavex.ixdavia.rt.xresource.resource.IResource;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceHome;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceProperties;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceContext;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceTransactionManager;
import org.beltavex.ixdavia.rt.xresource.util.WsrpConstants;

public class DeleteResourcePropertiesPortType extends PropertyPortTypeOperation {

	@Override
	protected void validateSOAPMsg(ISOAPEnvelope soapEnv) throws BaseFault {
		Metaset propertyMet = soapEnv.getBody().element("DeleteResourceProperties");
		if(propertyMet == null){
			List<String> exList = new ArrayList<String>();
			exList.add("Occured in DeleteResourcePropertiesPortType#validateSOAPMsg.");
			exList.add("The body of request message is null.");
			throw new InvalidRequestFormatFault(exList);
		}
		
		Metaset deleteMet = propertyMet.element("Delete");
		if(deleteMet == null){
			List<String> exList = new ArrayList<String>();
			exList.add("Occured in DeleteResourcePropertiesPortType#validateSOAPMsg.");
			exList.add("There is no Delete element exist.");
			throw new InvalidRequestFormatFault(exList);
		}
		
		String attrValueString = deleteMet.attributeValue("ResourceProperty");
		if(attrValueString == null || attrValueString.equals("")){
			List<String> exList = new ArrayList<String>();
			exList.add("Occured in DeleteResourcePropertiesPortType#validateSOAPMsg.");
			exList.add("The Delete element has no a attribute called ResourceProperty or the attribute's value is empty.");
			throw new InvalidRequestFormatFault(exList);
		}
	}

	@Override
	protected Metaset generateResponseSOAPBody(ISOAPEnvelope soapEnv) throws BaseFault {
		//get the resource defined in the soap msg
    	ResourceContext ctx = new ResourceContext(soapEnv);
    	IResource resource = ctx.getResource();
    	IResourceHome home = ctx.getResourceHome();
		IResourceProperties irp = resource.getResourceProperties();
		Metaset rpDoc = irp.getdocument();
		
		//get the delete request item
		Metaset deleteMet = soapEnv.getBody().getFirstElement().element(WsrpConstants.DELETE_QNAME);
		String deleteQNameStr = deleteMet.attributeValue("ResourceProperty");
		// The attribute text is turned into a QName with the Delete element passed as the context
		// for resolving its prefix.
		QName deleteQName = MetasetHelper.getInstance().convertStringToQName(deleteQNameStr, deleteMet);
		
		//remove the items in resource properties
		List<Metaset> toDeleteItemList = rpDoc.elements(deleteQName);
		Iterator<Metaset> toDeleteItemIter = toDeleteItemList.iterator();
		while(toDeleteItemIter.hasNext())
			rpDoc.remove(toDeleteItemIter.next());
		
		//store the deletion change
    	ResourceTransactionManager.getInstance().doUpdate(home, resource);
		
		return MetasetBuilder.getInstance().newMetaset(WsrpConstants.DELETE_RESPONSE_QNAME);
	}

}
