package org.beltavex.ixdavia.rt.xsecurity.xacml.pdp.function;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class of the function package whose annotated methods the function
 * registry offers.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface XacmlFunctionProviderAnnotation {
}
