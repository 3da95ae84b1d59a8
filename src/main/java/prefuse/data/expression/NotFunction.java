package prefuse.data.expression;

import prefuse.data.Tuple;

/**
 * Logical NOT function: the sub-predicate is negated.
 * 
 */
class NotFunction extends BooleanFunction {
    
    public NotFunction() {
        super(1);
    }
    
    
	/**
	 * @see prefuse.data.expression.FunctionExpression#getName()
	 */
	public String getName() {
		return "NOT";
	}

	/**
	 * @see prefuse.data.expression.Expression#getBoolean(prefuse.data.Tuple)
	 */
	public boolean getBoolean(Tuple t) {
		// Negates the single sub-predicate; taking more than one parameter is not expected.
		return !param(0).getBoolean(t);
	}

  
}
