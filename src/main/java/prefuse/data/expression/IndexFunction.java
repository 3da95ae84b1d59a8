/*
 * Returns the element at a zero-based position of the ExpressionIterator produced by the first
 * argument, then resets that iterator.
 */
package prefuse.data.expression;

import cn.org.beltavex.sdp.repository.mining.task.graphrewriting.ExpressionIterator;

import prefuse.data.Tuple;

class IndexFunction extends TupleFunction {
	
	/**
	 * Create a new INDEX expression.
	 */
	public IndexFunction() {
		super(2);
	}
	
	/**
	 * @see prefuse.data.expression.FunctionExpression#getName()
	 */
	public String getName() {
		return "INDEX";
	}
	
    /**
     * @see prefuse.data.expression.Expression#get(prefuse.data.Tuple)
     */
    public Object get(Tuple t) {
        if ( paramCount() == 2) {
        	ExpressionIterator it = (ExpressionIterator)param(0).get(t);
        	try {
        		int i = 0;
        		// The position is evaluated against a null tuple rather than t, so it cannot
        		// depend on the current row.
        		int idx = param(1).getInt(null);
        		// Skips idx elements before the final next(). With idx 2 the loop calls next()
        		// twice, so the third element, position 2, is returned.
        		while(i++ < idx && it.hasNext()) {
        			it.next();
        		}
        		return it.next();
        	} finally {
        		// Runs on both the return and an exception, so reset() is called even when next()
        		// throws.
        		it.reset();
        	}
        } else {
            missingParams();
            return null;
        }
    } 
    
}
