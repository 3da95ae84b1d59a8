/*
 * Defines the name, the link targets and sources, and an unsettable suppressJoinFailure attribute,
 * which every type extending it shares on top of the documentation and wildcard content of
 * TExtensibleElements.
 */
package org.beltavex.ixdavia.bpel20;

public interface TActivity extends TExtensibleElements {
	TTargets getTargets();

	void setTargets(TTargets value);

	TSources getSources();

	void setSources(TSources value);

	String getName();

	void setName(String value);

	TBoolean getSuppressJoinFailure();

	void setSuppressJoinFailure(TBoolean value);

	void unsetSuppressJoinFailure();

	boolean isSetSuppressJoinFailure();

}
