package prefuse.data.expression;

import java.util.Objects;

import prefuse.data.Tuple;

/**
 * EQUALS(a, b): whether the two values are equal (two nulls are).
 */
class EqualsFunction extends BooleanFunction {

	public EqualsFunction() {
		super(2);
	}

	public String getName() {
		return "EQUALS";
	}

	public boolean getBoolean(Tuple t) {
		// Objects.equals uses the first value's equals, so Integer 1 and Long 1 differ.
		return Objects.equals(param(0).get(t), param(1).get(t));
	}
}
