package prefuse.data.expression;

import cn.org.beltavex.sdp.repository.mining.task.graphrewriting.ExpressionIterator;
import prefuse.data.Tuple;

/**
 * EXIST(group, predicate): whether the predicate holds for an element of the
 * group.
 */
class ExistFunction extends BooleanFunction {

	public ExistFunction() {
		super(2);
	}

	public String getName() {
		return "EXIST";
	}

	public boolean getBoolean(Tuple t) {
		// The whole group is always counted; there is no early exit on the first match.
		return count(param(0), param(1), t, true) > 0;
	}

	/** How many elements of the group give the predicate that value; the group is left reset. */
	static int count(Expression groupExpression, Expression predicate, Tuple t, boolean value) {
		ExpressionIterator group = CompositeFunction.group(groupExpression, t);
		int count = 0;
		while (group.hasNext()) {
			// Each element is cast to Tuple, so a non-tuple element throws ClassCastException.
			if (predicate.getBoolean((Tuple) group.next()) == value)
				count++;
		}
		group.reset();
		return count;
	}
}
