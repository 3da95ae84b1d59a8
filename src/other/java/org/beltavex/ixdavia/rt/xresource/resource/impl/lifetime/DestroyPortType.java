/*
 * Handles a destroy request for a resource instance. validateSOAPMsg rejects a body that has no
 * element matching DESTROY_QNAME. generateResponseSOAPBody resolves the target resource's home and
 * ID from the envelope through a ResourceContext and removes it through the shared
 * ResourceTransactionManager. It then returns an empty element built from DESTROY_RESPONSE_QNAME.
 */
package org.beltavex.ixdavia.rt.xresource.resource.impl.lifetime;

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
import org.beltavex.ixdavia.rt.xresource.resource.IResourceHome;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceContext;
import org.beltavex.ixdavia.rt.xresource.resource.impl.ResourceTransactionManager;
import org.beltavex.ixdavia.rt.xresource.resource.impl.properties.PropertyPortTypeOperation;
import org.beltavex.ixdavia.rt.xresource.util.WsrlConstants;

/**
 * WSRF standard interface for destroying explicitly immediately.
 */
public class DestroyPortType extends PropertyPortTypeOperation{

	Logger logger = LoggerFactory.getLogger(DestroyPortType.class);
	/* (non-Javadoc)
	 * @see org.beltavex.ixdavia.rt.xresource.resource.impl.properties.PropertyPortTypeOperation#validateSOAPMsg(org.beltavex.ixdavia.rt.soap.ISOAPEnvelope)
	 */
	@Override
	protected void validateSOAPMsg(ISOAPEnvelope soapEnv) throws BaseFault {
		// The lookup is by qualified name, so a body whose Destroy element sits in another
		// namespace yields null here and is rejected.
		Metaset propertyMet = soapEnv.getBody().element(
				WsrlConstants.DESTROY_QNAME);
		if (propertyMet == null) 
		{
			// The fault carries its detail as an ordered list of message lines: where the fault
			// arose first, then the reason.
			List<String> exList = new ArrayList<String>();
			exList.add("Occured in DestroyPortType#validateSOAPMsg.");
			exList.add("The body of request message is null.");
			throw new InvalidRequestFormatFault(exList);
		}
	}
	
	/* (non-Javadoc)
	 * @see org.beltavex.ixdavia.rt.xresource.resource.impl.properties.PropertyPortTypeOperation#generateResponseSOAPBody(org.beltavex.ixdavia.rt.soap.ISOAPEnvelope)
	 */
	@Override
	protected Metaset generateResponseSOAPBody(ISOAPEnvelope soapEnv) throws BaseFault
	{
		IResourceHome home = null;
		IResource resource = null;
		// The home and the resource are both resolved from this one envelope, so the ID removed
		// below belongs to the resource the request addresses.
		ResourceContext ctx = new ResourceContext(soapEnv);
		home = ctx.getResourceHome();
		resource = ctx.getResource();
		String instanceID = resource.getID();
		// Removal goes by ID through the process-wide manager singleton; this method neither
		// checks nor updates the resource object itself afterwards.
		ResourceTransactionManager.getInstance().doRemove(home, instanceID);
		MetasetBuilder metBuilder = MetasetBuilder.getInstance();
		// The response body is a bare element with no children or text, which acknowledges the
		// removal.
		Metaset bodyContent = metBuilder.newMetaset(WsrlConstants.DESTROY_RESPONSE_QNAME);
		return bodyContent;
	}
}
