/*
 * Checked exception that only carries a message; it adds no state.
 */
package org.beltavex.ixdavia.rt.metaset.impl.expression;

public class PathExpressionException extends Exception {

	private static final long serialVersionUID = 1L;

	public PathExpressionException(String message) {
		super(message);
	}
}
