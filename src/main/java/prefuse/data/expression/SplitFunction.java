/*
 * Splits the first argument's text, using the second argument's text as a regular expression, and
 * returns the pieces as an ExpressionIterator.
 */
package prefuse.data.expression;

import cn.org.beltavex.sdp.repository.mining.task.graphrewriting.ExpressionIterator;

import prefuse.data.Tuple;

class SplitFunction extends IntFunction {
  
  public SplitFunction() {
    super(2);
  }
  
  /**
   * @see prefuse.data.expression.FunctionExpression#getName()
   */
  public String getName() {
    return "SPLIT";
  }
  
  public Object get(Tuple t) {
  	// String.split drops trailing empty strings, so "a,b,," split on "," gives two pieces, a and
  	// b.
  	String[] strs = param(0).get(t).toString().split(param(1).get(t).toString());
  	return new ExpressionIterator(strs);
  }
}
