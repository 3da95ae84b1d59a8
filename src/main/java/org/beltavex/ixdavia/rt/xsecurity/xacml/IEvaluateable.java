package org.beltavex.ixdavia.rt.xsecurity.xacml;

import org.beltavex.ixdavia.rt.xsecurity.xacml.context.IRequest;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.Result;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;

/**
 * Implementations return null when the evaluation is not applicable to the request.
 */
public interface IEvaluateable {
	//return null if the Evaluate is not applicable
	public Result evaluate(IRequest request) throws DataTypeMappingException;
}
