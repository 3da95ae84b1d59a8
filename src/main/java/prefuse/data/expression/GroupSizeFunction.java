package prefuse.data.expression;

import prefuse.data.Schema;
import prefuse.data.Tuple;

/**
 * Looks up a stored variable by the string form of its single argument and returns the length of
 * the array held there, boxed as an Integer.
 */
class GroupSizeFunction extends AnyFunction {
	
	public GroupSizeFunction() {
		super(1);
	}
	
	/**
	 * @see prefuse.data.expression.Expression#getType(prefuse.data.Schema)
	 */
	public Class getType(Schema s) {
		return int.class;
	}

	/**
	 * @see prefuse.data.expression.FunctionExpression#getName()
	 */
	public String getName() {
		return "GROUPSIZE";
	}
	
	public Object get(Tuple t) {
		// The variable must hold an Object[], and an unset name yields null from the table.
		Object[] a_ = (Object[])getVar(param(0).get(t).toString());
		return a_.length;
	}

}
