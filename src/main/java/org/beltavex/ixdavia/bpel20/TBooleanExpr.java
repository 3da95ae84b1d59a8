package org.beltavex.ixdavia.bpel20;

/**
 * Expression type used for boolean conditions; it adds no members to TExpression.
 */
public interface TBooleanExpr extends TExpression {

}
