/*
 * Expression type for durations, used by the for and repeatEvery elements; it adds no members.
 */
package org.beltavex.ixdavia.bpel20;

public interface TDurationExpr extends TExpression {

}
