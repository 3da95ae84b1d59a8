/*
 * Pairs one from-spec with one to-spec. It also has two unsettable flags, whose unset state lets a
 * reader tell an omitted attribute from a value that was set explicitly.
 */
package org.beltavex.ixdavia.bpel20;

public interface TCopy extends TExtensibleElements {
	TFrom getFrom();

	void setFrom(TFrom value);

	TTo getTo();

	void setTo(TTo value);

	TBoolean getIgnoreMissingFromData();

	void setIgnoreMissingFromData(TBoolean value);

	void unsetIgnoreMissingFromData();

	boolean isSetIgnoreMissingFromData();

	TBoolean getKeepSrcElementName();

	void setKeepSrcElementName(TBoolean value);

	void unsetKeepSrcElementName();

	boolean isSetKeepSrcElementName();

}
