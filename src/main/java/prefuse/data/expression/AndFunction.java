package prefuse.data.expression;

import prefuse.data.Tuple;

class AndFunction extends BooleanFunction {

	public AndFunction() {
		// Any number of sub-predicates, as OR takes.
		super(-1);
	}

	public String getName() {
		return "AND";
	}

	/**
	 * Every parameter is evaluated, as OR evaluates them; with none the result is true.
	 */
	public boolean getBoolean(Tuple t) {
		boolean flag = true;
		for (int i = 0; i < paramCount(); ++i) {
			// With &= rather than &&, a false result does not stop the later parameters from being
			// evaluated.
			flag &= param(i).getBoolean(t);
		}
		return flag;
	}
}
