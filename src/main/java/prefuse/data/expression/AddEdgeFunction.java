package prefuse.data.expression;

import prefuse.data.Node;
import prefuse.data.Tuple;

/**
 * ADDEDGE(source, target): a new edge from one node to the other, in their
 * graph.
 */
class AddEdgeFunction extends TupleFunction {

	public AddEdgeFunction() {
		super(2);
	}

	public String getName() {
		return "ADDEDGE";
	}

	public Object get(Tuple t) {
		// Both parameters must evaluate to nodes; the edge goes into the source node's graph.
		Node source = (Node) param(0).get(t);
		return source.getGraph().addEdge(source, (Node) param(1).get(t));
	}
}
