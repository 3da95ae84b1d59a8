/*
 * Contract for parts that test a request for a yes-or-no match, or fail as indeterminate or on
 * data-type mapping.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml;

import org.beltavex.ixdavia.rt.xsecurity.xacml.context.IRequest;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.IndeterminateException;

public interface IMatchable {
	public boolean match(IRequest request) throws IndeterminateException ,DataTypeMappingException;
}
