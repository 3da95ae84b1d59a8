/*
 * Base for functions whose value is a tuple: getType reports Tuple.class, and the default get
 * returns the evaluated tuple itself, which subclasses override.
 */
package prefuse.data.expression;

import prefuse.data.Schema;
import prefuse.data.Tuple;

abstract class TupleFunction extends FunctionExpression {

  protected TupleFunction(int arity) {
    super(arity);
  }
  
  /**
   * @see prefuse.data.expression.Expression#getType(prefuse.data.Schema)
   */
  public Class getType(Schema s) {
    return Tuple.class;
  }

  /**
   * @see prefuse.data.expression.Expression#get(prefuse.data.Tuple)
   */
  public Object get(Tuple t) {
      return t;
  } 
  

}
