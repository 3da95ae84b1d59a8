package prefuse.data.expression;

import prefuse.data.Tuple;

/**
 * FORALL(group, predicate): whether the predicate holds for every element of
 * the group (true for an empty group).
 */
class ForAllFunction extends BooleanFunction {

	public ForAllFunction() {
		super(2);
	}

	public String getName() {
		return "FORALL";
	}

	public boolean getBoolean(Tuple t) {
		// Counts elements where the predicate is false; zero means every element passed.
		return ExistFunction.count(param(0), param(1), t, false) == 0;
	}
}
