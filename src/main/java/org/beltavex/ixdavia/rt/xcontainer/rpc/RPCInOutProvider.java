/*
 * Handles request-response operations in the RPC style. It finds the Java method that matches the
 * operation on the service class and turns the request element's children into that method's
 * arguments. It then invokes the method on the service's implementation object and serializes any
 * result into a new response element. Finally it stores a SOAP response carrying that element and
 * the request headers as the context's out message. A missing method or request body throws
 * ProviderProcessException; failures of conversion or invocation throw ServiceProcessException.
 */
package org.beltavex.ixdavia.rt.xcontainer.rpc;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.soap.util.SOAPMessageUtil;
import org.beltavex.ixdavia.rt.xcontainer.framework.IxdaViaFault;
import org.beltavex.ixdavia.rt.xcontainer.framework.provider.AbstractInOutProvider;
import org.beltavex.ixdavia.rt.xcontainer.framework.provider.ProviderProcessException;
import org.beltavex.ixdavia.rt.xcontainer.framework.provider.ServiceProcessException;
import org.beltavex.ixdavia.rt.xcontainer.framework.util.ServiceUtil;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcOperation;
import org.beltavex.ixdavia.rt.xcontainer.util.JavaObjectDeserializeUtil;
import org.beltavex.ixdavia.rt.xcontainer.util.JavaObjectSerializeUtil;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;

/**
 * Serves plain Java objects in the RPC style: the children of the request
 * element are the arguments of the method named by the operation, and the
 * reply element "&lt;operation&gt;Response", in the namespace of the request,
 * holds its result as "return".
 */
public class RPCInOutProvider extends AbstractInOutProvider {

	protected IServiceContext invokeBusinessLogic(IServiceContext serviceContext)
			throws ProviderProcessException, ServiceProcessException {
		XcOperation operation = serviceContext.getXcOperation();
		Method method;
		try {
			// A fault raised while looking up the method is reported as a provider error, not a
			// service error.
			method = ServiceUtil.findMethod(operation, serviceContext.getXcService().getServiceClass(), false);
		} catch (IxdaViaFault e) {
			throw new ProviderProcessException(e);
		}
		if (method == null)
			throw new ProviderProcessException("method Does Not Exist for " + operation.getQName());
		// Only the first element of the body is read; any further body elements are ignored.
		Metaset request = serviceContext.getInMessageBody().getFirstElement();
		if (request == null)
			throw new ProviderProcessException("Error Parameter in InSOAPMessage for Operation " + operation.getQName());
		Metaset response = MetasetBuilder.getInstance().createElement(
				new QName(operation.getQName().getName() + "Response", request.getNamespace()));
		try {
			// The generic parameter types let the deserializer build typed elements for parameters
			// such as List<String>.
			Object[] args = JavaObjectDeserializeUtil.deserializeJavaObject(request, method.getGenericParameterTypes());
			Object result = method.invoke(getImplementationObject(serviceContext.getXcService()), args);
			// A void method leaves the response element empty. A null result from a non-void
			// method is still handed to the serializer.
			if (!void.class.equals(method.getReturnType())) {
				for (Metaset item : JavaObjectSerializeUtil.serializeParameter(result, "return", null, false))
					response.add(item);
			}
		} catch (DeserializationException | SerializationException | IllegalArgumentException | IllegalAccessException e) {
			throw new ServiceProcessException(e);
		} catch (InvocationTargetException e) {
			// The cause is unwrapped so the service's own exception is reported, not the
			// reflection wrapper.
			throw new ServiceProcessException(e.getCause());
		}
		// The response uses the request's SOAP version and carries the request's headers.
		serviceContext.setOutMessage(SOAPMessageUtil.creatResponseMessage(serviceContext.getInMessage().getVersion(),
				response, serviceContext.getInMessageHeaders()));
		return serviceContext;
	}
}
