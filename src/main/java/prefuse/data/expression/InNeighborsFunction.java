package prefuse.data.expression;

import cn.org.beltavex.sdp.repository.mining.task.graphrewriting.ExpressionIterator;

import prefuse.data.Node;
import prefuse.data.Tuple;

/**
 * Takes no arguments and returns a new ExpressionIterator over the nodes with edges into the
 * current node, or null when the tuple is not a Node.
 */
class InNeighborsFunction extends CompositeFunction {
	
	public InNeighborsFunction() {
		super(0);
	}

	/**
	 * @see prefuse.data.expression.FunctionExpression#getName()
	 */
	public String getName() {
		return "INNEIGHBORS";
	}
	
	public Object get(Tuple t) {
		if ( !(t instanceof Node) )
			return null;
		return new ExpressionIterator( ((Node)t).inNeighbors() );
	}
}
