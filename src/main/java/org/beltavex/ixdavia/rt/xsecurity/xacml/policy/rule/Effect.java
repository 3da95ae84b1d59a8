/*
 * Holds the two possible outcomes of a rule, PERMIT and DENY. It is typed as an IXacmlElement but
 * stays outside the element tree: every accessor and mutator of that interface throws
 * UnsupportedOperationException.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.policy.rule;

import org.beltavex.ixdavia.rt.xsecurity.xacml.IXacmlElement;

public enum Effect implements IXacmlElement {
	PERMIT, DENY;

	/**
	 * Rule stores an Effect but never calls setParent or getParent on it, which these throwing
	 * methods require of any caller.
	 */
	@Override
	public String getElementName() {
		throw new UnsupportedOperationException(
				"The getElementName method is not supported by Effect class!");
	}

	@Override
	public IXacmlElement getParent() {
		throw new UnsupportedOperationException(
				"The getParent method is not supported by Effect class!");
	}

	@Override
	public IXacmlElement getRoot() {
		throw new UnsupportedOperationException(
				"The getRoot method is not supported by Effect class!");
	}

	@Override
	public void setElementName(String elementName) {
		throw new UnsupportedOperationException(
				"The setElementName method is not supported by Effect class!");		
	}

	@Override
	public void setParent(IXacmlElement parent) {
		throw new UnsupportedOperationException(
				"The setParent method is not supported by Effect class!");
	}

	@Override
	public void setRoot(IXacmlElement root) {
		throw new UnsupportedOperationException(
				"The setRoot method is not supported by Effect class!");
	}

}
