/*
 * Represents a function that is passed by reference as an argument rather than called. It stores a
 * function identifier together with the XacmlFunction resolved for it from FunctionRegistry. The
 * identifier is looked up eagerly whenever it is set, by either constructor or the setter. A load
 * failure is rethrown as IndeterminateException with a processing-error status. Apply hands
 * Function arguments to the invoked function without evaluating them, which is why evaluate here
 * always throws.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.policy.rule;

import java.net.URI;

import org.beltavex.ixdavia.rt.xom.Attribute;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.AXacmlElement;
import org.beltavex.ixdavia.rt.xsecurity.xacml.IExpression;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.IRequest;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.IndeterminateException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.XacmlFunctionLoadException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.pdp.function.FunctionRegistry;
import org.beltavex.ixdavia.rt.xsecurity.xacml.pdp.function.XacmlFunction;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.UtilMetaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.util.Constants;

public class Function extends AXacmlElement implements IExpression {

	public static final String FUNCTION_ID = "FunctionId";
	
	private URI functionId = null;
	
	private XacmlFunction function = null;
	
	/**
	 * Leaves both fields null; getFunction returns null until setFunctionId completes a lookup.
	 */
	public Function() {
		
	}
	
	public Function(URI functionId) throws IndeterminateException {
		this.functionId = functionId;
		try {
			function = 
					FunctionRegistry.getInstance().lookup(this.functionId);
		} catch (XacmlFunctionLoadException e) {
			IndeterminateException ie = new IndeterminateException(
					Constants.STATUS_PROCESSINGERROR, 
					"XacmlFunction load error", 
					e);
			throw ie;
		}
	}
	
	/**
	 * Reads the FunctionId attribute the same way as Apply does, trimmed before URI.create, but
	 * follows it with an immediate registry lookup.
	 */
	public Function(Metaset xmlElement) 
			throws PolicySyntaxErrorException, IndeterminateException{
		
		super(xmlElement);
		// FunctionId, mandatory
		Attribute[] funcIdAttrs = 
				UtilMetaset.extractAttributesByName(xmlElement, FUNCTION_ID);
		UtilMetaset.checkEmpty(funcIdAttrs, FUNCTION_ID);
		UtilMetaset.checkNumber(funcIdAttrs, 1, FUNCTION_ID);
		String funcIdStr = funcIdAttrs[0].getValue().trim();
		this.functionId = URI.create(funcIdStr);
		// Look up the function in the function registry
		try {
			function = 
					FunctionRegistry.getInstance().lookup(this.functionId);
		} catch (XacmlFunctionLoadException e) {
			IndeterminateException ie = new IndeterminateException(
					Constants.STATUS_PROCESSINGERROR, 
					"XacmlFunction load error", 
					e);
			throw ie;
		}
	}
	/**
	 * Apply avoids this call by testing instanceof Function; any other caller that evaluates a
	 * Function gets an IndeterminateException.
	 */
	@Override
	public Object evaluate(IRequest request) throws IndeterminateException {
		throw new IndeterminateException(
				Constants.STATUS_PROCESSINGERROR,
				"Function class does not support evaluate operation!", 
				null);
	}

	public URI getFunctionId() {
		return functionId;
	}

	public void setFunctionId(URI functionId) throws IndeterminateException {
		this.functionId = functionId;
		try {
			this.function = 
					FunctionRegistry.getInstance().lookup(this.functionId);
		} catch (XacmlFunctionLoadException e) {
			IndeterminateException ie = new IndeterminateException(
					Constants.STATUS_PROCESSINGERROR, 
					"XacmlFunction load error",
					e);
			throw ie;
		}
	}

	/**
	 * Gives receivers of this argument the resolved function without a second registry lookup.
	 */
	public XacmlFunction getFunction() {
		return function;
	}
	
}
