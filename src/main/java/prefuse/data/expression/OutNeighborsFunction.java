/*
 * Takes no arguments and returns a new ExpressionIterator over the nodes the current node has
 * edges to, or null when the tuple is not a Node.
 */
package prefuse.data.expression;

import cn.org.beltavex.sdp.repository.mining.task.graphrewriting.ExpressionIterator;

import prefuse.data.Node;
import prefuse.data.Tuple;

class OutNeighborsFunction extends CompositeFunction {
	
	public OutNeighborsFunction() {
		super(0);
	}

	/**
	 * @see prefuse.data.expression.FunctionExpression#getName()
	 */
	public String getName() {
		return "OUTNEIGHBORS";
	}
	
	public Object get(Tuple t) {
		if ( !(t instanceof Node) )
			return null;
		return new ExpressionIterator( ((Node)t).outNeighbors() );
	}
}
