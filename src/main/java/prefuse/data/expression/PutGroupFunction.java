/*
 * Wraps the Iterator produced by the second argument in an ExpressionIterator and stores it under
 * the first argument's string value, returning whatever that name held before, or null.
 */
package prefuse.data.expression;

import cn.org.beltavex.sdp.repository.mining.task.graphrewriting.ExpressionIterator;

import java.util.Iterator;

import prefuse.data.Tuple;

class PutGroupFunction extends AnyFunction {
	
	public PutGroupFunction() {
		super(2);
	}

	/**
	 * @see prefuse.data.expression.FunctionExpression#getName()
	 */
	public String getName() {
		return "PUTGROUP";
	}
	
	public Object get(Tuple t) {
		return putVar(param(0).get(t).toString(), new ExpressionIterator((Iterator)param(1).get(t)));
	}

}
