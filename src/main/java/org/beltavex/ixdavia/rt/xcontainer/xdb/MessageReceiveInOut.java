package org.beltavex.ixdavia.rt.xcontainer.xdb;

import org.beltavex.ixdavia.rt.soap.ISOAPEnvelope;
import org.beltavex.ixdavia.rt.soap.factory.SOAPFactory;
import org.beltavex.ixdavia.rt.xcontainer.framework.provider.AbstractInOutProvider;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;
import org.beltavex.ixdavia.rt.xcontainer.rpc.SerializationException;

/**
 * Base of the generated in-out message receivers of XML-bound services.
 */
public abstract class MessageReceiveInOut extends AbstractInOutProvider {

	/**
	 * The service context is ignored; every call gets whatever SOAPFactory.getInstance returns.
	 */
	protected SOAPFactory getSOAPFactory(IServiceContext serviceContext) {
		return SOAPFactory.getInstance();
	}

	/** @return an envelope whose body holds the bean written as its own element */
	protected ISOAPEnvelope toEnvelope(SOAPFactory factory, XDBBean bean) throws SerializationException {
		ISOAPEnvelope envelope = factory.getDefaultEnvelope();
		// The bean's own element name is used, so the body child is named by getMyQName.
		envelope.getBody().add(bean.serialize(bean.getMyQName()));
		return envelope;
	}
}
