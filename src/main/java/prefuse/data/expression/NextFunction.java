/*
 * Returns the next element of the iterator stored under the argument's name in the shared variable
 * table, so successive calls walk the same stored iterator.
 */
package prefuse.data.expression;

import java.util.Iterator;

import prefuse.data.Tuple;

class NextFunction extends AnyFunction {
	
	public NextFunction() {
		super(1);
	}

	/**
	 * @see prefuse.data.expression.FunctionExpression#getName()
	 */
	public String getName() {
		return "NEXT";
	}
	
	public Object get(Tuple t) {
		Iterator it = (Iterator)getVar(param(0).get(t).toString());
		return it.next();
	}


}
