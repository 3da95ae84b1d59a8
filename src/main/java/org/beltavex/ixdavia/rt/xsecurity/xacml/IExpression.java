/*
 * Contract for policy expressions that compute a value of any type from a request, or fail as
 * indeterminate or on data-type mapping.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml;

import org.beltavex.ixdavia.rt.xsecurity.xacml.context.IRequest;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.IndeterminateException;

public interface IExpression {
	public Object evaluate(IRequest request) throws IndeterminateException, DataTypeMappingException;
}
