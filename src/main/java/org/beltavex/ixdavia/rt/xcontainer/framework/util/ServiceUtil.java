/*
 * Finds the reflective Method behind a service operation and caches it on the XcOperation, so
 * later lookups return it without scanning the class again.
 */
package org.beltavex.ixdavia.rt.xcontainer.framework.util;

import java.lang.reflect.Method;

import org.beltavex.ixdavia.rt.xcontainer.framework.IxdaViaFault;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.XcOperation;

/**
 * Utility class for (m)service
 *
 */
public class ServiceUtil {
	
	public static Method findMethod(XcOperation xcop, Class<?> implClass, boolean inonly) throws IxdaViaFault {
		Method method = xcop.getMethod();
		if(method != null) {
			return method;
		}
		
		String methodName = xcop.getQName().getName();
		try {			
			// Matches on name alone among public methods. Among overloads, the first one in the
			// array wins, and parameter types are never compared.
			Method[] methods = implClass.getMethods();
			for (int i = 0; i < methods.length; i++) {
				if (methods[i].getName().equals(methodName)) {
					method = methods[i];
					break;
				}
			}
			// For in-only operations, a non-void match is rejected: null is returned and nothing
			// is cached, so the next call scans again.
			if(inonly && method != null && !method.getReturnType().equals(void.class)) {
				return null;
			}

			xcop.setMethod(method);
			return method;
		} catch (Exception e) {
			throw new IxdaViaFault("Error: Can not find method: " + methodName + " in class: " + implClass.getName(), e);
		}
	}

}
