package org.beltavex.ixdavia.rt.metaset.impl.expression;

import java.util.List;

/**
 * A path: the element expressions of its steps, in order.
 */
public interface IPathExpression {

	/**
	 * Steps in path order; a PathExpression always returns at least one.
	 */
	public List<ElementExpression> getElementList();
}
