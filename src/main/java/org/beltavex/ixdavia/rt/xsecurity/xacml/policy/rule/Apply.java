/*
 * Represents a function call in a policy expression tree: a function identifier plus an ordered
 * array of argument expressions. It is built either directly or by parsing an element whose child
 * elements each become one argument through ExpressionFactory. Every argument gets this object as
 * its parent. At evaluation the function is resolved from FunctionRegistry by identifier, the
 * arguments are turned into parameter values, and the value returned by invoking the function is
 * passed back unchanged.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.policy.rule;

import java.net.URI;
import java.util.List;

import org.beltavex.ixdavia.rt.xom.Attribute;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.AXacmlElement;
import org.beltavex.ixdavia.rt.xsecurity.xacml.IExpression;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.IRequest;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.IndeterminateException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.XacmlFunctionInvokeException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.XacmlFunctionLoadException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.pdp.function.FunctionRegistry;
import org.beltavex.ixdavia.rt.xsecurity.xacml.pdp.function.XacmlFunction;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.UtilMetaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.util.Constants;

public class Apply extends AXacmlElement implements IExpression {

	public static final String FUNCTION_ID = "FunctionId";

	/**
	 * Resolved against FunctionRegistry on each evaluate call, not at construction, so an
	 * unregistered identifier only shows up when this apply is evaluated.
	 */
	private URI functionId = null;

	/**
	 * Order matters: element i of this array becomes params[i] of the invocation.
	 */
	private IExpression[] expressions = null;

	public Apply() {
	}

	/**
	 * Each argument must be an AXacmlElement, or the cast throws ClassCastException; a null array
	 * throws NullPointerException before any argument is linked.
	 */
	public Apply(URI functionId, IExpression[] expressions) {
		this.functionId = functionId;
		this.expressions = expressions;
		for (int i = 0; i < this.expressions.length; i++) {
			((AXacmlElement) this.expressions[i]).setParent(this);
		}
	}

	public Apply(Metaset xmlElement) throws PolicySyntaxErrorException,
			DataTypeMappingException, IndeterminateException {
		super(xmlElement);
		// the FunctionId attribute, mandatory
		Attribute[] funcIdAttrs = UtilMetaset.extractAttributesByName(
				xmlElement, FUNCTION_ID);
		UtilMetaset.checkEmpty(funcIdAttrs, FUNCTION_ID);
		UtilMetaset.checkNumber(funcIdAttrs, 1, FUNCTION_ID);
		// Surrounding whitespace is removed first; a value that URI.create rejects throws
		// IllegalArgumentException, which is not one of the declared exceptions.
		URI funcId = URI.create(funcIdAttrs[0].getValue().trim());
		this.functionId = funcId;
		// expressions
		List<Metaset> subElems = xmlElement.elements();
		// One argument per child element, in document order; an element with no children gives an
		// empty array and a call with zero parameters.
		IExpression[] subExps = new IExpression[subElems.size()];
		for (int i = 0; i < subExps.length; i++) {
			// Recursive: a nested Apply child runs this same constructor, so the whole argument
			// subtree is built before this constructor returns.
			subExps[i] = ExpressionFactory.newExpression(subElems.get(i));
			((AXacmlElement) subExps[i]).setParent(this);
		}
		this.expressions = subExps;
	}

	@Override
	public Object evaluate(IRequest request) throws IndeterminateException,
			DataTypeMappingException {
		// Both a lookup failure and an invocation failure are rethrown as IndeterminateException
		// with a processing-error status that keeps the cause, while an IndeterminateException
		// from an argument passes through unwrapped.
		try {
			XacmlFunction func = FunctionRegistry.getInstance().lookup(
					functionId);
			Object[] params = new Object[expressions.length];
			// All arguments are evaluated eagerly and left to right before the call; an exception
			// from any argument aborts the apply. A Function argument is handed over as it is, for
			// the higher-order functions to call.
			for (int i = 0; i < expressions.length; i++) {
				params[i] = expressions[i] instanceof Function ? expressions[i] : expressions[i].evaluate(request);
			}
			Object result = func.invoke(request, params);
			return result;
		} catch (XacmlFunctionLoadException e) {
			IndeterminateException ie = new IndeterminateException(
					Constants.STATUS_PROCESSINGERROR,
					"XacmlFunction load error!", e);
			throw ie;
		} catch (XacmlFunctionInvokeException e) {
			IndeterminateException ie = new IndeterminateException(
					Constants.STATUS_PROCESSINGERROR,
					"XacmlFunction invocation error!", e);
			throw ie;
		}
	}

	public IExpression[] getExpressions() {
		return expressions;
	}

	/**
	 * Replaces every argument and reparents each new one; the previous arguments are not touched.
	 */
	public void setExpressions(IExpression[] expressions) {
		this.expressions = expressions;
		for (int i = 0; i < this.expressions.length; i++) {
			((AXacmlElement) this.expressions[i]).setParent(this);
		}
	}

	public URI getFunctionId() {
		return functionId;
	}

	/**
	 * The new identifier takes effect at the next evaluate, because the lookup happens there.
	 */
	public void setFunctionId(URI functionId) {
		this.functionId = functionId;
	}

}
