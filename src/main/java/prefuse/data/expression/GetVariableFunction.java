package prefuse.data.expression;

import prefuse.data.Tuple;

/**
 * GETVAR(name): the value that PUTVAR last put under the name.
 */
class GetVariableFunction extends AnyFunction {

	public GetVariableFunction() {
		super(1);
	}

	public String getName() {
		return "GETVAR";
	}

	public Object get(Tuple t) {
		// The name comes from toString, so a null parameter value throws NullPointerException.
		return getVar(param(0).get(t).toString());
	}
}
