package prefuse.data.expression;

import prefuse.data.Tuple;

/**
 * EITHER(a, b, ...): the first of the parameters whose value is not null.
 */
class EitherFunction extends AnyFunction {

	public EitherFunction() {
		// -1 lets EITHER take any number of parameters; with none it returns null.
		super(-1);
	}

	public String getName() {
		return "EITHER";
	}

	public Object get(Tuple t) {
		for (int i = 0; i < paramCount(); ++i) {
			Object value = param(i).get(t);
			if (value != null)
				return value;
		}
		return null;
	}
}
