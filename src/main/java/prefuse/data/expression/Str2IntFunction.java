/*
 * Parses the argument's text as a base-10 int, for example "42" to 42; text with spaces or
 * non-digits beyond a leading sign throws NumberFormatException.
 */
package prefuse.data.expression;

import prefuse.data.Tuple;

class Str2IntFunction extends StringFunction {
  
  public Str2IntFunction() {
    super(1);
  }
  
  /**
   * @see prefuse.data.expression.FunctionExpression#getName()
   */
  public String getName() {
    return "STR2INT";
  }
  
  public Object get(Tuple t) {
  	return Integer.parseInt(param(0).get(t).toString());
  }
}
