/*
 * Maps XACML function identifiers to the Java methods that implement them. The single instance,
 * made on the first getInstance call, scans the provider package once. After that, lookup only
 * reads the map, and an unknown identifier fails with a processing-error status.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.pdp.function;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.XacmlFunctionLoadException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.util.ClassFileLoader;
import org.beltavex.ixdavia.rt.xsecurity.xacml.util.Constants;

/**
 * The XACML functions by identifier: the annotated static methods of the
 * function providers in the package ...pdp.function.impl, found once.
 */
public class FunctionRegistry {

	private static final String PROVIDER_PACKAGE = "org.beltavex.ixdavia.rt.xsecurity.xacml.pdp.function.impl";

	private static FunctionRegistry instance;

	private final Map<URI, XacmlFunction> functions = new HashMap<URI, XacmlFunction>();

	private FunctionRegistry() throws XacmlFunctionLoadException {
		for (Class<?> provider : ClassFileLoader.loadClasses(PROVIDER_PACKAGE)) {
			// Classes without the provider annotation are skipped, even when they carry annotated
			// methods.
			if (!provider.isAnnotationPresent(XacmlFunctionProviderAnnotation.class))
				continue;
			for (Method method : provider.getMethods()) {
				XacmlFunctionAnnotation annotation = method.getAnnotation(XacmlFunctionAnnotation.class);
				// getMethods lists only public methods, so a provider method must be public and
				// static to be registered. Instance methods are left out because XacmlFunction
				// invokes with a null target.
				if (annotation != null && Modifier.isStatic(method.getModifiers())) {
					// One method can serve several identifiers. If two methods claim the same
					// identifier, the one seen last replaces the earlier one.
					for (String uri : annotation.funcURIs())
						functions.put(URI.create(uri), new XacmlFunction(method));
				}
			}
		}
	}

	public static synchronized FunctionRegistry getInstance() throws XacmlFunctionLoadException {
		if (instance == null)
			instance = new FunctionRegistry();
		return instance;
	}

	public XacmlFunction lookup(URI functionId) throws XacmlFunctionLoadException {
		XacmlFunction function = functions.get(functionId);
		if (function == null)
			throw new XacmlFunctionLoadException(Constants.STATUS_PROCESSINGERROR, "Unknown function: " + functionId,
					null);
		return function;
	}
}
