/*
 * Stores the second argument's value in the shared variable table under the first argument's
 * string value and returns the stored value itself, so PUTVAR can be nested.
 */
package prefuse.data.expression;

import prefuse.data.Tuple;

class PutVariableFunction extends AnyFunction {
	
	public PutVariableFunction() {
		super(2);
	}

	/**
	 * @see prefuse.data.expression.FunctionExpression#getName()
	 */
	public String getName() {
		return "PUTVAR";
	}
	
	public Object get(Tuple t) {
		String name = param(0).get(t).toString();
		Object var = param(1).get(t);
		putVar(name, var);
		return var;
	}
	

}
