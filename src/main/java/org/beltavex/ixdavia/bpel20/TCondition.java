/*
 * Expression type used for join and transition conditions; it adds no members.
 */
package org.beltavex.ixdavia.bpel20;

public interface TCondition extends TExpression {

}
