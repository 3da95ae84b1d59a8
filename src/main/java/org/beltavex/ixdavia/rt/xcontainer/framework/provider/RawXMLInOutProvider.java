/*
 * In-out provider that calls a public method named after the operation's local name, taking one
 * Metaset and returning a Metaset. It wraps the result into a response envelope that keeps the
 * request's SOAP version and headers. The method is resolved on first use and cached on the
 * XcOperation. Failures surface as ProviderProcessException or ServiceProcessException for
 * AbstractProvider.process to turn into faults.
 */
package org.beltavex.ixdavia.rt.xcontainer.framework.provider;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.beltavex.ixdavia.rt.soap.util.SOAPMessageUtil;
import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcOperation;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class RawXMLInOutProvider extends AbstractInOutProvider {

	private Method findMethod(XcOperation xcop,
			Class<?> implClass) throws ProviderProcessException {
		// Caching on the operation means only the first call uses reflection; later calls return
		// the stored method without checking its return type.
		Method method = xcop.getMethod();

		if (method != null) {
			return method;
		}

		String methodName = xcop.getQName().getName();
		try {
			method = implClass.getMethod(methodName, Metaset.class);

			// A method with the right name and parameter but another return type, such as void,
			// yields null, which the caller reports as missing; only an absent method throws here.
			if (!method.getReturnType().equals(Metaset.class)) {
				return null;
			}

			xcop.setMethod(method);
			return method;
		} catch (NoSuchMethodException e) {
			throw new ProviderProcessException("Error: Can not find method: "
					+ methodName + " in class: " + implClass.getName(), e);
		}

	}

	@Override
	public IServiceContext invokeBusinessLogic(IServiceContext serviceContext)
			throws ProviderProcessException, ServiceProcessException {
		Class<?> serviceClass = serviceContext.getXcService()
				.getServiceClass();
		Object obj = this.getImplementationObject(serviceContext.getXcService());
		XcOperation xcOperation = serviceContext.getXcOperation();

		Method method = findMethod(xcOperation, serviceClass);

		if (method == null) {
			throw new ProviderProcessException("method Does Not Exist for "
					+ xcOperation.getQName());
		}

		Metaset parameterMetaset = serviceContext
				.getInMessageBody().getFirstElement();
		if(parameterMetaset ==null){
			throw new ProviderProcessException("Error Parameter in InSOAPMessage for Operation "+ xcOperation.getQName());
		}
		
		try {
			// A method found here is declared to return Metaset, so the cast matches its declared
			// type.
			Metaset responseMetaset = (Metaset) method.invoke(obj,
					parameterMetaset);
			serviceContext.setOutMessage(SOAPMessageUtil.creatResponseMessage(serviceContext.getInMessage().getVersion(),responseMetaset,serviceContext.getInMessageHeaders()));
			return serviceContext;
		} catch (IllegalArgumentException e) {
			throw new ServiceProcessException(e);
		} catch (IllegalAccessException e) {
			throw new ServiceProcessException(e);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			throw new ServiceProcessException(e);
		}

	}

}
