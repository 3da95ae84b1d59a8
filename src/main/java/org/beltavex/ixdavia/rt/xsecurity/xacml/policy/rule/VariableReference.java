/*
 * Stands for a use of a variable inside an expression tree and carries only the variable id. On
 * the first evaluate it walks parent links up to the nearest enclosing Policy, looks up the
 * VariableDefinition with that id and caches its expression in expReferenced. Later calls skip the
 * lookup and delegate straight to the cached expression, so the parent chain must be in place
 * before the first evaluation. Failure to find either the Policy or the definition is reported as
 * a syntax-error IndeterminateException.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.policy.rule;

import org.beltavex.ixdavia.rt.xom.Attribute;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.AXacmlElement;
import org.beltavex.ixdavia.rt.xsecurity.xacml.IExpression;
import org.beltavex.ixdavia.rt.xsecurity.xacml.IXacmlElement;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.IRequest;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.IndeterminateException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.Policy;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.UtilMetaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.util.Constants;

public class VariableReference extends AXacmlElement implements IExpression {

	// Attributes
	public final static String VARIABLE_ID = "VariableId";

	// Properties
	private String variableId = null;
	/**
	 * Null until the first successful evaluate; while it is set the lookup is skipped, so a later
	 * setVariableId no longer changes which expression is evaluated.
	 */
	private IExpression expReferenced = null;

	public VariableReference() {

	}

	/**
	 * Sets no parent; the element must be attached under a Policy before evaluate, or the upward
	 * walk finds nothing and throws.
	 */
	public VariableReference(String variableId) {
		this.variableId = variableId;
	}

	public VariableReference(Metaset xmlElement)
			throws PolicySyntaxErrorException {
		super(xmlElement);
		// VariableId
		Attribute[] vIdAttrs = UtilMetaset.extractAttributesByName(xmlElement,
				VARIABLE_ID);
		UtilMetaset.checkEmpty(vIdAttrs, VARIABLE_ID);
		UtilMetaset.checkNumber(vIdAttrs, 1, VARIABLE_ID);
		variableId = vIdAttrs[0].getValue().trim();
	}

	/**
	 * Reference the variable value based on the containing Policy's VariableDefinition
	 */
	public Object evaluate(IRequest request) throws IndeterminateException,
			DataTypeMappingException {
		if (expReferenced == null) {
			// The walk starts at the parent, not at this element, and stops at the first Policy it
			// meets, so the nearest enclosing Policy supplies the definition.
			IXacmlElement result = this.parent;
			while (result != null && !(result instanceof Policy)) {
				result = result.getParent();
			}
			// The root was reached without passing a Policy.
			if (result == null) {
				IndeterminateException ie = new IndeterminateException(
						Constants.STATUS_SYNTAXERROR,
						"Can not find the containing Policy of the VariableReference!",
						null);
				throw ie;
			}

			Policy policy = (Policy) result;
			VariableDefinition variableDef = policy
					.getVariableDef(this.variableId);
			if (variableDef == null) {
				IndeterminateException ie = new IndeterminateException(
						Constants.STATUS_SYNTAXERROR,
						"Can not find the VariableDefinition of the VariableReference in the containing Policy!",
						null);
				throw ie;
			}
			// Caches the definition's expression object itself, not its value, so each request is
			// still evaluated afresh.
			expReferenced = variableDef.getExpression();
		}

		// Only the lookup is cached; the referenced expression runs against every request passed
		// in.
		return expReferenced.evaluate(request);
	}

	public String getVariableId() {
		return variableId;
	}

	public void setVariableId(String variableId) {
		this.variableId = variableId;
	}
}
