package prefuse.data.expression;

/**
 * GETI(group, n): the element at zero-based position n of the group, as INDEX
 * gives it.
 */
class GetByIndexFunction extends IndexFunction {
}
