package org.beltavex.ixdavia.rt.xsecurity.xacml.pdp.function;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a static method (IRequest, Object[]) of a function provider as the
 * XACML function of each identifier given.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface XacmlFunctionAnnotation {
	/**
	 * Each entry must parse as a URI. One method can serve several identifiers.
	 */
	String[] funcURIs();
}
