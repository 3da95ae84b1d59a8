package prefuse.data.expression;

import cn.org.beltavex.sdp.repository.mining.task.graphrewriting.ExpressionIterator;
import prefuse.data.Schema;
import prefuse.data.Tuple;

/**
 * Base of the graph functions whose value is a group of tuples, an
 * ExpressionIterator.
 */
abstract class CompositeFunction extends GraphFunctionExpression {

	protected CompositeFunction(int arity) {
		super(arity);
	}

	public Class getType(Schema s) {
		return ExpressionIterator.class;
	}

	/** The group that the parameter evaluates to, read from its start. */
	static ExpressionIterator group(Expression parameter, Tuple t) {
		ExpressionIterator group = (ExpressionIterator) parameter.get(t);
		group.reset();
		return group;
	}
}
