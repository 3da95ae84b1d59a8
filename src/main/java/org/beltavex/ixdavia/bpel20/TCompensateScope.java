/*
 * Activity that names its compensation target as a plain string.
 */
package org.beltavex.ixdavia.bpel20;

public interface TCompensateScope extends TActivity {
	String getTarget();

	void setTarget(String value);

}
