package prefuse.data.expression;

import prefuse.data.Tuple;

/**
 * GETS(tuple, field): the value of the named field of the tuple.
 */
class GetByKeyFunction extends AnyFunction {

	public GetByKeyFunction() {
		super(2);
	}

	public String getName() {
		return "GETS";
	}

	public Object get(Tuple t) {
		// A null tuple or null field name throws NullPointerException here.
		return ((Tuple) param(0).get(t)).get(param(1).get(t).toString());
	}
}
