package prefuse.data.expression;

import prefuse.data.Tuple;

/**
 * ADDS(tuple, field, value): sets the field of the tuple to the value, adding
 * the field to the tuple's table, typed by the value, when it has none; the
 * value is the result.
 */
class AddPropertyFunction extends AnyFunction {

	public AddPropertyFunction() {
		super(3);
	}

	public String getName() {
		return "ADDS";
	}

	public Object get(Tuple t) {
		Tuple tuple = (Tuple) param(0).get(t);
		String field = param(1).get(t).toString();
		Object value = param(2).get(t);
		// The column is added to the whole table, so every row gains the field; its type is the
		// value's runtime class, and a null value there throws NullPointerException.
		if (tuple.getColumnIndex(field) < 0)
			tuple.getTable().addColumn(field, value.getClass());
		tuple.set(field, value);
		return value;
	}
}
