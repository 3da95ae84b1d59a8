/*
 * Logical OR of any number of sub-predicates, each evaluated against the same tuple.
 */
package prefuse.data.expression;

import prefuse.data.Tuple;

class OrFunction extends BooleanFunction {
    
    public OrFunction() {
        super(-1);
    }
	
	/**
	 * @see prefuse.data.expression.FunctionExpression#getName()
	 */
	public String getName() {
		return "OR";
	}

	/**
	 * @see prefuse.data.expression.Expression#getBoolean(prefuse.data.Tuple)
	 */
	public boolean getBoolean(Tuple t) {
		boolean flag = false;
		for ( int i=0; i<paramCount(); ++i ) {
			// |= does not short-circuit, so every argument is evaluated even after one is true;
			// with no arguments the result stays false.
			flag |= param(i).getBoolean(t);
		}
		return flag;
	}


}
