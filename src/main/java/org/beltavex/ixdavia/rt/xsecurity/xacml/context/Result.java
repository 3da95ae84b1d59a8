package org.beltavex.ixdavia.rt.xsecurity.xacml.context;

/**
 * The outcome of evaluating a rule, a policy or a request: the decision and
 * its status.
 */
public class Result {

	private Decision decision = null;

	private Status status = null;

	public Decision getDecision() {
		return decision;
	}

	public void setDecision(Decision decision) {
		this.decision = decision;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	@Override
	public String toString() {
		// A null status prints the decision alone. Otherwise the decision is followed by a space
		// and the status.
		return decision + (status == null ? "" : " " + status);
	}
}
