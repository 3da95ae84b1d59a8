/*
 * Takes no arguments and returns a new ExpressionIterator over the outgoing edges of the current
 * node, or null when the tuple is not a Node.
 */
package prefuse.data.expression;

import cn.org.beltavex.sdp.repository.mining.task.graphrewriting.ExpressionIterator;

import prefuse.data.Node;
import prefuse.data.Tuple;

class OutEdgesFunction extends CompositeFunction {
	
	public OutEdgesFunction() {
		super(0);
	}

	/**
	 * @see prefuse.data.expression.FunctionExpression#getName()
	 */
	public String getName() {
		return "OUTEDGES";
	}
	
	public Object get(Tuple t) {
		if ( !(t instanceof Node) )
			return null;
		return new ExpressionIterator( ((Node)t).outEdges() );
	}
}
