package prefuse.data.expression;

import prefuse.data.Tuple;

/**
 * Runs each step for its side effects; with no parameters the result is null.
 */
class SequenceFunction extends AnyFunction {
	
	public SequenceFunction() {
		super(-1);
	}

	/**
	 * @see prefuse.data.expression.FunctionExpression#getName()
	 */
	public String getName() {
		return "SEQUNENCE";
	}
	
	/**
	 * Evaluates all parameters in order and returns the last result.
	 */
	public Object get(Tuple t) {
		Object r = null;
		for (int i=0; i<this.paramCount(); ++i) {
			r = param(i).get(t);
		}
		return r;
	}

}
