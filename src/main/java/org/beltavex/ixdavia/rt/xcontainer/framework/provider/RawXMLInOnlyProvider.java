/*
 * In-only provider that calls a public void method named after the operation, passing it the first
 * element of the incoming body as a Metaset. It produces no out message. The method is resolved
 * once and cached on the XcOperation. Bad parameters and invocation failures become exceptions
 * that AbstractProvider.process turns into SOAP faults.
 */
package org.beltavex.ixdavia.rt.xcontainer.framework.provider;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.beltavex.ixdavia.rt.xcontainer.inf.context.IServiceContext;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcOperation;
import org.beltavex.ixdavia.rt.xom.Metaset;

/**
 * In-only provider invoking a void method that takes the raw Metaset.
 * 
 */
public class RawXMLInOnlyProvider extends AbstractInProvider {


	@Override
	public IServiceContext invokeBusinessLogic(IServiceContext serviceContext)
			throws ProviderProcessException, ServiceProcessException{
		Class<?> serviceClass = serviceContext.getXcService().getServiceClass();
		Object obj = this.getImplementationObject(serviceContext.getXcService());
		XcOperation xcOperation = serviceContext.getXcOperation();

		Method method = findMethod(xcOperation, serviceClass);

		// findMethod returns null when a same-named Metaset method exists but does not return
		// void.
		if (method == null) {
			throw new ProviderProcessException("Method Does Not Exist for "
					+ xcOperation.getQName());
		}


		Metaset parameterMetaset = serviceContext
				.getInMessageBody().getFirstElement();
		// A body with no first element leaves nothing to pass, so the method is not called.
		if(parameterMetaset ==null){
			throw new ProviderProcessException("Error Parameter in InSOAPMessage for Operation "+ xcOperation.getQName());
		}
		
		try {
			method.invoke(obj, parameterMetaset);
			// A null out message means this exchange produces no response.
			serviceContext.setOutMessage(null);
			return serviceContext;
		} catch (IllegalArgumentException e) {
			// An exception thrown by the service method arrives inside InvocationTargetException
			// and is wrapped again here.
			throw new ServiceProcessException(e);
		} catch (IllegalAccessException e) {
			throw new ServiceProcessException(e);
		} catch (InvocationTargetException e) {
			throw new ServiceProcessException(e);
		}

	}



	protected Method findMethod(XcOperation xcop,
			Class<?> implClass) throws ProviderProcessException {
		// A method already cached on the operation is returned without rechecking its return type.
		Method method = xcop.getMethod();

		if (method != null) {
			return method;
		}

		String methodName = xcop.getQName().getName();
		try {
			method = implClass.getMethod(methodName, Metaset.class);

			if (!method.getReturnType().equals(void.class)) {
				return null;
			}

			xcop.setMethod(method);
			return method;
		} catch (NoSuchMethodException e) {
			throw new ProviderProcessException("Error: Can not find method: "
					+ methodName + " in class: " + implClass.getName(), e);
		}

	}
}
