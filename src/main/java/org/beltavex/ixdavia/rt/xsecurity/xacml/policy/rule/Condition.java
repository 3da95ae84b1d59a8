/*
 * Wraps the single boolean expression of a rule condition and turns its evaluated value into a
 * Java boolean. The expression is either passed in or built by ExpressionFactory from the only
 * child element of the parsed condition, and in both cases it is linked back to this object as its
 * parent. A null value, or any value other than the shared TRUE or FALSE attribute values, makes
 * evaluation indeterminate.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.policy.rule;

import java.util.List;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.AXacmlElement;
import org.beltavex.ixdavia.rt.xsecurity.xacml.IExpression;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.IRequest;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.IndeterminateException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.UtilMetaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target.AttributeValue;
import org.beltavex.ixdavia.rt.xsecurity.xacml.util.Constants;

public class Condition extends AXacmlElement {

	public static final String EXPRESSION = "Expression";

	private IExpression expression = null;

	/**
	 * The expression must be a non-null AXacmlElement, otherwise the cast or the setParent call
	 * throws.
	 */
	public Condition(IExpression expression) {
		this.expression = expression;
		((AXacmlElement) this.expression).setParent(this);
	}

	public Condition(Metaset xmlElement) throws PolicySyntaxErrorException,
			DataTypeMappingException, IndeterminateException {
		super(xmlElement);
		// Expression, mandatory
		List<Metaset> expList = xmlElement.elements();
		// Every child element is counted, whatever its name, so any extra child counts against the
		// single expression expected.
		Metaset[] expChildren = expList.toArray(new Metaset[0]);
		UtilMetaset.checkEmpty(expChildren, EXPRESSION);
		UtilMetaset.checkNumber(expChildren, 1, EXPRESSION);
		this.expression = ExpressionFactory.newExpression(expChildren[0]);
		((AXacmlElement) this.expression).setParent(this);
	}

	public boolean evaluate(IRequest request) throws IndeterminateException,
			DataTypeMappingException {
		// A missing expression reports a syntax-error status, while a null result below reports a
		// processing error.
		if (expression == null) {
			throw new IndeterminateException(Constants.STATUS_SYNTAXERROR,
					"The expression of condition is null!", null);
		}
		Object result = expression.evaluate(request);
		if (result == null) {
			throw new IndeterminateException(
					Constants.STATUS_PROCESSINGERROR,
					"The expression of condition evaluates to null!", null);
		}
		// This is an identity comparison: only the shared TRUE and FALSE instances count, so any
		// other object, even one holding a boolean, goes to the indeterminate branch.
		if (result == AttributeValue.TRUE) {
			return true;
		} else if (result == AttributeValue.FALSE) {
			return false;
		} else {
			throw new IndeterminateException(
					Constants.STATUS_PROCESSINGERROR,
					"The expression of condition evaluates to a non-Boolean result!",
					null);
		}
	}

	public IExpression getExpression() {
		return expression;
	}

	public void setExpression(IExpression expression) {
		this.expression = expression;
		((AXacmlElement) this.expression).setParent(this);
	}

}
