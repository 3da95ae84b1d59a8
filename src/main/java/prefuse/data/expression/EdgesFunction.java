package prefuse.data.expression;

import cn.org.beltavex.sdp.repository.mining.task.graphrewriting.ExpressionIterator;
import prefuse.data.Node;
import prefuse.data.Tuple;

/**
 * The edges of the current node, in and out; null for a tuple that is not a node.
 */
class EdgesFunction extends CompositeFunction {

	public EdgesFunction() {
		super(0);
	}

	public String getName() {
		return "EDGES";
	}

	public Object get(Tuple t) {
		if (!(t instanceof Node))
			return null;
		// Wrapped in an ExpressionIterator, the type the group functions here read as a group.
		return new ExpressionIterator(((Node) t).edges());
	}
}
