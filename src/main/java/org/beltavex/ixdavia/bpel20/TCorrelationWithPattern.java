/*
 * Correlation that adds an optional pattern value, which can be unset.
 */
package org.beltavex.ixdavia.bpel20;

public interface TCorrelationWithPattern extends TCorrelation {
	TPattern getPattern();

	void setPattern(TPattern value);

	void unsetPattern();

	boolean isSetPattern();

}
