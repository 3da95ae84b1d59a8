package org.beltavex.ixdavia.rt.xsecurity.xacml.pdp;

import org.beltavex.ixdavia.rt.metaset.exception.MetasetParsingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.Decision;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.IRequest;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.Result;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.Status;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.StatusCode;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.XacmlException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.pap.PolicyCache;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.AXacmlPolicy;

/**
 * The policy decision point: evaluates a request against the policies of the
 * cache that may apply to it, and joins their decisions deny-overrides: a Deny
 * wins, then an Indeterminate, then a Permit.
 */
public class PDP {

	private final PolicyCache cache;

	/** The second argument, a policy finder of another kind, is not used. */
	public PDP(PolicyCache cache, Object finder) {
		this.cache = cache;
	}

	/**
	 * A Deny is returned at once and the remaining policies are skipped. For Indeterminate and
	 * Permit, the first one met is kept. No applicable policy, an empty list included, gives
	 * NotApplicable with an OK status.
	 */
	public Result evaluate(IRequest request) {
		Result permit = null;
		Result error = null;
		try {
			for (AXacmlPolicy policy : cache.getXacmlPolicies(request)) {
				Result result = policy.evaluate(request);
				if (result.getDecision() == Decision.DENY)
					return result;
				if (result.getDecision() == Decision.INDETERMINATE && error == null)
					error = result;
				if (result.getDecision() == Decision.PERMIT && permit == null)
					permit = result;
			}
		} catch (XacmlException e) {
			// A failure while fetching or evaluating replaces any earlier Indeterminate, and it is
			// returned ahead of any Permit already met.
			error = result(Decision.INDETERMINATE, Status.newStatus(e));
		} catch (MetasetParsingException e) {
			error = result(Decision.INDETERMINATE, new Status(StatusCode.STATUS_PROCESSING_ERROR, e.getMessage()));
		}
		if (error != null)
			return error;
		if (permit != null)
			return permit;
		return result(Decision.NOTAPPLICABLE, new Status(StatusCode.STATUS_OK, ""));
	}

	private static Result result(Decision decision, Status status) {
		Result result = new Result();
		result.setDecision(decision);
		result.setStatus(status);
		return result;
	}
}
