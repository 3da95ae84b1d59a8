/*
 * A checked exception carrying only a message, declared by PathExpression's constructor.
 */
package org.beltavex.ixdavia.rt.metaset.impl.expression;

public class ElementExpressionException extends Exception {

	private static final long serialVersionUID = 1L;

	public ElementExpressionException(String message) {
		super(message);
	}
}
