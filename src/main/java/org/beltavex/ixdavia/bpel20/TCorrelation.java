/*
 * Refers to a correlation set by name and carries an optional initiate value that can be unset.
 */
package org.beltavex.ixdavia.bpel20;

public interface TCorrelation extends TExtensibleElements {
	TInitiate getInitiate();

	void setInitiate(TInitiate value);

	void unsetInitiate();

	boolean isSetInitiate();

	String getSet();

	void setSet(String value);

}
