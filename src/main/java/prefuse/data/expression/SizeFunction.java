/*
 * Counts the elements of the ExpressionIterator produced by its single argument by calling
 * length(), then calls reset() on that same iterator before returning the count.
 */
package prefuse.data.expression;

import cn.org.beltavex.sdp.repository.mining.task.graphrewriting.ExpressionIterator;

import prefuse.data.Tuple;

class SizeFunction extends IntFunction {

  /**
   * Create a new SIZE expression.
   */
  public SizeFunction() {
    super(1);
  }
  
  /**
   * @see prefuse.data.expression.FunctionExpression#getName()
   */
  public String getName() {
    return "SIZE";
  }

  /**
   * @see prefuse.data.expression.Expression#getInt(prefuse.data.Tuple)
   */
  public int getInt(Tuple t) {
	  ExpressionIterator it = (ExpressionIterator)param(0).get(t);
	  int size = it.length();
	  it.reset();
	  return size;
  }

  
}
