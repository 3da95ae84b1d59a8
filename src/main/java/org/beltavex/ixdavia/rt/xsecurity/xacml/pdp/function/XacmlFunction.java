package org.beltavex.ixdavia.rt.xsecurity.xacml.pdp.function;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.beltavex.ixdavia.rt.xsecurity.xacml.context.IRequest;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.XacmlFunctionInvokeException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.util.Constants;

/**
 * An XACML function: the static method of a function provider that implements
 * it.
 */
public class XacmlFunction {

	private final Method method;

	public XacmlFunction(Method method) {
		this.method = method;
	}

	/** @throws XacmlFunctionInvokeException when the method fails, with its exception as cause */
	public Object invoke(IRequest request, Object[] params) throws XacmlFunctionInvokeException {
		try {
			// The null target only works for a static method, and the registry adds only static
			// ones.
			return method.invoke(null, request, params);
		} catch (InvocationTargetException e) {
			// Unwraps the reflection wrapper so that the message and the cause are the function's
			// own exception. A cause with no message gives "name: null".
			throw new XacmlFunctionInvokeException(Constants.STATUS_PROCESSINGERROR,
					method.getName() + ": " + e.getCause().getMessage(), e.getCause());
		} catch (IllegalAccessException | IllegalArgumentException e) {
			// A method whose parameters are not (IRequest, Object[]) fails here as an
			// IllegalArgumentException.
			throw new XacmlFunctionInvokeException(Constants.STATUS_PROCESSINGERROR, method.getName(), e);
		}
	}
}
