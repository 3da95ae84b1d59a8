/*
 * Subtype of ElementExpressionException that only passes its message on to the parent constructor.
 */
package org.beltavex.ixdavia.rt.metaset.impl.expression;

public class QNameExpressionException extends ElementExpressionException {

	private static final long serialVersionUID = 1L;

	public QNameExpressionException(String message) {
		super(message);
	}
}
