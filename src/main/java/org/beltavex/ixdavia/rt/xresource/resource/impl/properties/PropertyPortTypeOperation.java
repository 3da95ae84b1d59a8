/*
 * Runs a resource-property SOAP request through fixed steps: subclass validation, then response
 * header blocks derived from the request header, then a body built by the subclass, and finally a
 * response envelope in the request's SOAP version.
 */
package org.beltavex.ixdavia.rt.xresource.resource.impl.properties;

import java.rmi.RemoteException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.beltavex.ixdavia.rt.soap.ISOAPEnvelope;
import org.beltavex.ixdavia.rt.soap.ISOAPHeaderBlock;
import org.beltavex.ixdavia.rt.soap.util.SOAPMessageUtil;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xresource.basefault.BaseFault;
import org.beltavex.ixdavia.rt.xresource.util.ResourceUtil;

public abstract class PropertyPortTypeOperation {
	static final Logger logger = LoggerFactory.getLogger(PropertyPortTypeOperation.class);
	
	/**
	 * A fault from validateSOAPMsg ends the request before any response is built; subclasses may
	 * set fields during validation that generateResponseSOAPBody then reads.
	 */
	public ISOAPEnvelope processRequestSOAPMsg(ISOAPEnvelope soapEnv) throws BaseFault, RemoteException{
		validateSOAPMsg(soapEnv);
		List<ISOAPHeaderBlock> inMessageHeaders = generateResponseSOAPHeader(soapEnv);
		Metaset responseMetaset = generateResponseSOAPBody(soapEnv);
		return SOAPMessageUtil.creatResponseMessage(soapEnv.getVersion(), responseMetaset, inMessageHeaders);
	}
	
	protected abstract void validateSOAPMsg(ISOAPEnvelope soapEnv) throws BaseFault;
	
	protected List<ISOAPHeaderBlock> generateResponseSOAPHeader(ISOAPEnvelope soapEnv) throws BaseFault{
		return ResourceUtil.getInstance().generateResponseSOAPHeader(soapEnv.getHeader());
	}
	
	protected abstract Metaset generateResponseSOAPBody(ISOAPEnvelope soapEnv) throws BaseFault, RemoteException;
}
