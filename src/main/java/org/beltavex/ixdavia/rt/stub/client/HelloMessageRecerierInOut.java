/*
 * Handles an incoming in-out request for the sayHello operation on the service side.
 * invokeBusinessLogic takes the implementation object registered for the service and finds the
 * operation from the context. It then decodes the first element of the request body into a Hello
 * and calls HelloSkeleton.sayHello. The returned HelloResponse is wrapped in a SOAP envelope,
 * which is stored as the out message of the same context that is returned.
 */
package org.beltavex.ixdavia.rt.stub.client;

import org.beltavex.ixdavia.rt.soap.ISOAPEnvelope;
import org.beltavex.ixdavia.rt.xcontainer.framework.provider.ProviderProcessException;
import org.beltavex.ixdavia.rt.xcontainer.framework.provider.ServiceProcessException;
import org.apache.axis2.util.JavaUtils;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcOperation;
import org.beltavex.ixdavia.rt.xcontainer.rpc.DeserializationException;
import org.beltavex.ixdavia.rt.xcontainer.rpc.SerializationException;
import org.beltavex.ixdavia.rt.xcontainer.xdb.MessageReceiveInOut;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class HelloMessageRecerierInOut extends MessageReceiveInOut {
    /*
     * (non-Javadoc)
     *
     * @see org.beltavex.ixdavia.rt.xcontainer.xdb.MessageReceiveInOut#invokeBusinessLogic(org.beltavex.ixdavia.rt.xcontainer.inf
     * .context.IServiceContext)
     */
    protected IServiceContext invokeBusinessLogic(IServiceContext serviceContext)
            throws ProviderProcessException, ServiceProcessException {

        // Get service implementation object
        Object implClass = getImplementationObject(serviceContext.getXcService());
        // The implementation object must be a HelloSkeleton; any other type fails here with a
        // ClassCastException.
        HelloSkeleton skel = (HelloSkeleton) implClass;
        ISOAPEnvelope envelope = null;

        XcOperation xcOperation = serviceContext.getXcOperation();
        if (xcOperation == null) {
            throw new ProviderProcessException(
                    "Operation is not located, if this is doclit style the SOAP-ACTION should specified via the SOAP Action to use the RawXMLProvider");
        }

        String methodName;
        // The operation's local name is converted to a Java identifier, and that identifier is
        // compared with "sayHello" below.
        if ((xcOperation.getQName() != null) &
                (methodName = JavaUtils.xmlNameToJava(xcOperation.getQName().getName())) != null) {
            Metaset content = serviceContext.getInMessageBody().getFirstElement();


            if ("sayHello".equals(methodName)) {
                org.beltavex.ixdavia.rt.stub.client.HelloResponse response = null;
                try {
                    org.beltavex.ixdavia.rt.stub.client.Hello sayHello = new org.beltavex.ixdavia.rt.stub.client.Hello().deserialize(content);
                    response = skel.sayHello(sayHello);
                    envelope = toEnvelope(getSOAPFactory(serviceContext), response);
                } catch (SerializationException | DeserializationException e) {
                    // Serialization and deserialization failures are both reported as
                    // ServiceProcessException, with the original exception as the cause.
                    throw new ServiceProcessException(e);
                }
            }

        }
        // For any method name other than sayHello, the envelope is still null when it is set as
        // the out message.
        serviceContext.setOutMessage(envelope);
        return serviceContext;
    }
}
