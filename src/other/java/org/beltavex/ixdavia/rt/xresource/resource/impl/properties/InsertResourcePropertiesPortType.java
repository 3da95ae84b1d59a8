/*
 * Handles a request to insert entries into a resource's property document. Validation requires an
 * InsertResourceProperties body element with an Insert child that has at least one child of its
 * own, and all of those children must share one QName. Body generation adds each Insert child to
 * the document through createCopy. It then stores the resource through the transaction manager and
 * returns an insert response element that has no children.
 */
package org.beltavex.ixdavia.rt.xresource.resource.impl.properties;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.beltavex.ixdavia.log.Logger;
import org.beltavex.ixdavia.log.LoggerFactory;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.soap.ISOAPEnvelope;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;
import org.beltavex.ixdavia.rt.xresource.basefault.BaseFault;
import org.beltavex.ixdavia.rt.xresource.faults.InvalidRequestFormatFault;
import org.beltavex.ixdavia.rt.xresource.faults.InvalidResourcePropertyQNameFault;
import org.beltavex.ixdavia.rt.xresource.resource.IResource;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceHome;
import org.beltavex.ixdavia.rt.xresource.resource.IResourceProperties;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceContext;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceTransactionManager;
import org.beltavex.ixdavia.rt.xresource.util.WsrpConstants;

public class InsertResourcePropertiesPortType extends PropertyPortTypeOperation {
	
	static final Logger logger = LoggerFactory.getLogger(InsertResourcePropertiesPortType.class);

	@Override
	protected void validateSOAPMsg(ISOAPEnvelope soapEnv) throws BaseFault {
		Metaset propertyMet = soapEnv.getBody().element("InsertResourceProperties");
		if(propertyMet == null){
			List<String> exList = new ArrayList<String>();
			exList.add("Occured in InsertResourcePropertiesPortType#validateSOAPMsg.");
			exList.add("The body of request message is null.");
			throw new InvalidRequestFormatFault(exList);
		}
		
		Metaset insertMet = propertyMet.element("Insert");
		if(insertMet == null){
			List<String> exList = new ArrayList<String>();
			exList.add("Occured in InsertResourcePropertiesPortType#validateSOAPMsg.");
			exList.add("There is no Insert element exist.");
			throw new InvalidRequestFormatFault(exList);
		}
		
		//check if the element in Insert has children, not check further whether has grand-children etc...
		List<Metaset> elemList = insertMet.elements();
		// A null list is rejected the same way as an empty one.
		if(elemList == null || elemList.size() == 0){
			List<String> exList = new ArrayList<String>();
			String nameStr = insertMet.getName();
			exList.add("Occured in InsertResourcePropertiesPortType#validateSOAPMsg.");
			exList.add("The element " + nameStr + " has no children.");
			throw new InvalidRequestFormatFault(exList);
		}
		
		//each child of Insert must have the same QName
		QName tnsQName = elemList.get(0).getQName();
		for(int i = 1; i < elemList.size(); i++){
			if(!elemList.get(i).getQName().equals(tnsQName)){
				List<String> exList = new ArrayList<String>();
				exList.add("Occured in InsertResourcePropertiesPortType#validateSOAPMsg.");
				String faultStr = "If there are multiple child elements of the Insert component," +
						" each MUST have the same namespace and name.";
				exList.add(faultStr);
				throw new InvalidResourcePropertyQNameFault(exList);
			}
		}
		
	}

	/**
	 * Validation has already ensured at least one child with a common QName, so the loop below
	 * adds one or more items.
	 */
	@Override
	protected Metaset generateResponseSOAPBody(ISOAPEnvelope soapEnv) throws BaseFault,
			RemoteException {
		//get the resource defined in the soap msg
    	ResourceContext ctx = new ResourceContext(soapEnv);
    	IResource resource = ctx.getResource();
    	IResourceHome home = ctx.getResourceHome();
		IResourceProperties irp = resource.getResourceProperties();
		Metaset rpDoc = irp.getdocument();
		
		//get the insertion request item(s)
		Metaset insertMet = soapEnv.getBody().getFirstElement().element(WsrpConstants.INSERT_QNAME);
		List<Metaset> insertMetList = insertMet.elements();
		Iterator<Metaset> iter = insertMetList.iterator();
		Metaset insertItem = null;
		while(iter.hasNext()){
			insertItem = iter.next();
			// Children are added one at a time in request order. Existing document elements with
			// the same QName are not removed, so an insert adds to them rather than replacing
			// them.
			rpDoc.add(insertItem.createCopy());
		}
		
		//store the insertion change
    	ResourceTransactionManager.getInstance().doUpdate(home, resource);
		
		return MetasetBuilder.getInstance().newMetaset(WsrpConstants.INSERT_RESPONSE_QNAME);
	}

}
