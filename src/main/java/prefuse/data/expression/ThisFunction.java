/*
 * Takes no arguments and yields the tuple under evaluation when it is a Node, otherwise null,
 * narrowing TupleFunction's default of returning any tuple.
 */
package prefuse.data.expression;

import prefuse.data.Node;
import prefuse.data.Tuple;

class ThisFunction extends TupleFunction {
  
  /**
   * Create a new THIS expression.
   */
  public ThisFunction() {
    super(0);
  }
  
  /**
   * @see prefuse.data.expression.FunctionExpression#getName()
   */
  public String getName() {
    return "THIS";
  }
  
    /**
     * @see prefuse.data.expression.Expression#get(prefuse.data.Tuple)
     */
    public Object get(Tuple t) {
        if ( t instanceof Node ) {
        	return t;
        }
        return null;
    } 

    
}
