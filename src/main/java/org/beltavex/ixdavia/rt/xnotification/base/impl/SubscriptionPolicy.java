/*
 * Holds a subscription's UseRaw flag and an opaque content object, reading the flag from the first
 * UseRaw child of a SubscriptionPolicy element at construction.
 */
package org.beltavex.ixdavia.rt.xnotification.base.impl;

import org.beltavex.ixdavia.rt.xnotification.base.ISubscriptionPolicy;
import org.beltavex.ixdavia.rt.xom.Metaset;

public class SubscriptionPolicy implements ISubscriptionPolicy {

	private boolean _useRaw = false;

	private Object _content = null;

	/**
	 * Equality compares only the UseRaw flag; content is ignored.
	 */
	@Override
	public boolean equals(Object obj) {
		if (_useRaw == ((SubscriptionPolicy) obj).isUseRaw()) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	public String toString() {
		return super.toString();
	}

	public SubscriptionPolicy(Metaset policy) {
		buildSubscriptionPolicy(policy);
	}

	/**
	 * Only the exact text "true" sets the flag, so "TRUE" or any other text sets it false. A null
	 * policy or a missing UseRaw element leaves the current value, which is false on a new object.
	 */
	public void buildSubscriptionPolicy(Metaset policy) {
		if (policy != null) {
			Metaset set = policy.filter(".\\UseRaw").car();
			if (set != null) {
				if (set.getText().equals("true")) {
					setUseRaw(true);
				} else {
					setUseRaw(false);
				}
			}
		}
	}

	public void setUseRaw(final boolean useRaw) {
		_useRaw = useRaw;
	}

	public boolean isUseRaw() {
		return _useRaw;
	}

	public void setContent(final Object policyContent) {
		_content = policyContent;
	}

	public Object getContent() {
		return _content;
	}
}
