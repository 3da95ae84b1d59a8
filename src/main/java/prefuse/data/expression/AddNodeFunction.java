package prefuse.data.expression;

import prefuse.data.Node;
import prefuse.data.Tuple;

/**
 * ADDNODE([label]): a new node in the graph of the current node, its label set
 * when one is given.
 */
class AddNodeFunction extends TupleFunction {

	public AddNodeFunction() {
		// Any number of parameters is accepted, but only the first is used, as the label.
		super(-1);
	}

	public String getName() {
		return "ADDNODE";
	}

	public Object get(Tuple t) {
		// The current tuple must be a node, or the cast throws ClassCastException.
		Node node = ((Node) t).getGraph().addNode();
		if (paramCount() > 0)
			node.set("label", param(0).get(t));
		return node;
	}
}
