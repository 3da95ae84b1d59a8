package prefuse.data.expression;

import cn.org.beltavex.sdp.repository.mining.task.graphrewriting.ExpressionIterator;
import prefuse.data.Tuple;

/**
 * FOR(group, expression): evaluates the expression on each element of the
 * group; the value of the last one is the result (null for an empty group).
 */
class ForFunction extends AnyFunction {

	public ForFunction() {
		super(2);
	}

	public String getName() {
		return "FOR";
	}

	public Object get(Tuple t) {
		ExpressionIterator group = CompositeFunction.group(param(0), t);
		Object last = null;
		while (group.hasNext())
			last = param(1).get((Tuple) group.next());
		group.reset();
		return last;
	}
}
