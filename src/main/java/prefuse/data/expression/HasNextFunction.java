package prefuse.data.expression;

import java.util.Iterator;

import prefuse.data.Schema;
import prefuse.data.Tuple;

/**
 * Reports whether the iterator stored in the shared variable table, under the argument's string
 * value, has another element.
 */
class HasNextFunction extends AnyFunction {
	
	public HasNextFunction() {
		super(1);
	}
	
	/**
	 * @see prefuse.data.expression.Expression#getType(prefuse.data.Schema)
	 */
	public Class getType(Schema s) {
		return boolean.class;
	}

	/**
	 * @see prefuse.data.expression.FunctionExpression#getName()
	 */
	public String getName() {
		return "HASNEXT";
	}
	
	public Object get(Tuple t) {
		// An unset name gives null here and then a NullPointerException, and a value that is not
		// an Iterator fails the cast.
		Iterator it = (Iterator)getVar(param(0).get(t).toString());
		return it.hasNext();
	}

}
