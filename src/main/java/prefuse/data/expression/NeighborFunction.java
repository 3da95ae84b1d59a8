/*
 * Finds the first neighbor of the current node for which the argument is true, evaluating it
 * against that neighbor rather than the node, and returns null when none matches.
 */
package prefuse.data.expression;

import java.util.Iterator;

import prefuse.data.Node;
import prefuse.data.Tuple;

class NeighborFunction extends TupleFunction {
  
  /**
   * Create a new NEIGHBOR expression.
   */
  public NeighborFunction() {
    super(1);
  }
  
  /**
   * @see prefuse.data.expression.FunctionExpression#getName()
   */
  public String getName() {
    return "NEIGHBOR";
  }
  
    /**
     * @see prefuse.data.expression.Expression#get(prefuse.data.Tuple)
     */
    public Object get(Tuple t) {
        // There is no instanceof check here, unlike NEIGHBORS, so a tuple that is not a Node
        // throws ClassCastException.
        Node n = (Node)t;
        Iterator it = n.neighbors();
        while( it.hasNext() ) {
        	Tuple t_ = (Tuple)it.next();
        	if( param(0).getBoolean(t_)) {
        		return t_;
        	}
        }
        return null;
    } 

    
}
