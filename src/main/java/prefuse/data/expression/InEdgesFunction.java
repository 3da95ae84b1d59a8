package prefuse.data.expression;

import cn.org.beltavex.sdp.repository.mining.task.graphrewriting.ExpressionIterator;

import prefuse.data.Node;
import prefuse.data.Tuple;

/**
 * Takes no arguments and returns a new ExpressionIterator over the incoming edges of the tuple
 * being evaluated, or null when that tuple is not a Node.
 */
class InEdgesFunction extends CompositeFunction {
	
	public InEdgesFunction() {
		super(0);
	}

	/**
	 * @see prefuse.data.expression.FunctionExpression#getName()
	 */
	public String getName() {
		return "INEDGES";
	}
	
	public Object get(Tuple t) {
		if ( !(t instanceof Node) )
			return null;
		return new ExpressionIterator( ((Node)t).inEdges() );
	}

	

}
