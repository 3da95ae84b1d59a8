/*
 * Holds a variable binding: one identifier paired with exactly one expression, built directly or
 * parsed from a policy XML element. Every path that stores an expression also makes this element
 * the expression's parent, so the expression can walk up the element tree.
 * VariableReference.evaluate finds these definitions by id through the enclosing Policy and
 * evaluates the expression they hold.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.policy.rule;

import java.util.List;

import org.beltavex.ixdavia.rt.xom.Attribute;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.AXacmlElement;
import org.beltavex.ixdavia.rt.xsecurity.xacml.IExpression;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.IndeterminateException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.UtilMetaset;

public class VariableDefinition extends AXacmlElement {

	public final static String VARIABLE_ID = "VariableId";

	// Contained child tag
	public final static String EXPRESSION = "Expression";

	// Properties
	private String variableId = null;
	/**
	 * Cast to AXacmlElement whenever its parent is set, so any expression stored here must be an
	 * AXacmlElement subclass or a ClassCastException follows.
	 */
	private IExpression expression = null;

	public VariableDefinition() {

	}

	public VariableDefinition(String variableId, IExpression expression) {
		this.variableId = variableId;
		this.expression = expression;
		((AXacmlElement) this.expression).setParent(this);
	}

	public VariableDefinition(Metaset xmlElement)
			throws PolicySyntaxErrorException, DataTypeMappingException,
			IndeterminateException {
		super(xmlElement);
		// VariableId
		Attribute[] defIdAttrs = UtilMetaset.extractAttributesByName(
				xmlElement, VARIABLE_ID);
		UtilMetaset.checkEmpty(defIdAttrs, VARIABLE_ID);
		// Together with checkEmpty this requires exactly one VariableId attribute; its value is
		// trimmed, so " v1 " is stored as "v1".
		UtilMetaset.checkNumber(defIdAttrs, 1, VARIABLE_ID);
		variableId = defIdAttrs[0].getValue().trim();

		// Expression
		List<Metaset> expList = xmlElement.elements();
		// Every child element counts, whatever its tag name, so exactly one child of any kind must
		// be present; ExpressionFactory decides which expression class it becomes.
		Metaset[] expChildren = (Metaset[]) expList.toArray(new Metaset[0]);
		UtilMetaset.checkEmpty(expChildren, EXPRESSION);
		UtilMetaset.checkNumber(expChildren, 1, EXPRESSION);
		expression = ExpressionFactory.newExpression(expChildren[0]);
		((AXacmlElement) expression).setParent(this);
	}

	// ************************** Getters and Setters
	// *****************************

	public IExpression getExpression() {
		return expression;
	}

	/**
	 * The field is replaced before setParent runs, so a null argument is stored and then fails
	 * with a NullPointerException on the setParent call.
	 */
	public void setExpression(IExpression expression) {
		this.expression = expression;
		((AXacmlElement) this.expression).setParent(this);
	}

	public String getVariableId() {
		return variableId;
	}

	/**
	 * Unlike the parsing constructor, this setter stores the id untrimmed.
	 */
	public void setVariableId(String variableId) {
		this.variableId = variableId;
	}

}
