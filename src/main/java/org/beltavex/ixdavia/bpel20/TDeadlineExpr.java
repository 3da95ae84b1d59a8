/*
 * Expression type for deadlines, such as the until element; it adds no members.
 */
package org.beltavex.ixdavia.bpel20;

public interface TDeadlineExpr extends TExpression {

}
