package prefuse.data.expression;

import prefuse.data.Schema;

/**
 * Base of the graph functions whose value may be of any type.
 */
abstract class AnyFunction extends GraphFunctionExpression {

	protected AnyFunction(int arity) {
		super(arity);
	}

	/**
	 * Object for every schema, so the value's type is never narrowed.
	 */
	public Class getType(Schema s) {
		return Object.class;
	}
}
