/*
 * Evaluates the predicate (parameter 1) on each tuple of the group from parameter 0. It collects
 * the tuples that pass into a fresh iterator and resets the source group after the scan.
 */
package prefuse.data.expression;

import java.util.ArrayList;
import java.util.List;

import cn.org.beltavex.sdp.repository.mining.task.graphrewriting.ExpressionIterator;
import prefuse.data.Tuple;

/**
 * FILTER(group, predicate): the elements of the group for which the predicate
 * holds.
 */
class FilterFunction extends CompositeFunction {

	public FilterFunction() {
		super(2);
	}

	public String getName() {
		return "FILTER";
	}

	public Object get(Tuple t) {
		ExpressionIterator group = group(param(0), t);
		List<Object> kept = new ArrayList<Object>();
		while (group.hasNext()) {
			Tuple element = (Tuple) group.next();
			if (param(1).getBoolean(element))
				kept.add(element);
		}
		group.reset();
		return new ExpressionIterator(kept.iterator());
	}
}
