/*
 * Builds a policy from its parsed XML element and decides requests against it. The constructor
 * reads the id and maps the combining algorithm's identifier to one of three internal names. It
 * then builds the target, the variable definitions and the rules, giving each this policy as its
 * parent. evaluate matches the target first and only then runs the rules in document order. It
 * joins their results either by first-applicable or by an overrides scheme in which Deny or Permit
 * is the overriding decision. A wrong count of required parts or an unknown algorithm ends
 * construction with a PolicySyntaxErrorException.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.policy;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.beltavex.ixdavia.rt.xom.Attribute;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.Decision;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.IRequest;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.Result;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.Status;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.StatusCode;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.IndeterminateException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.rule.Effect;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.rule.Rule;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.rule.VariableDefinition;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target.Target;
import org.beltavex.ixdavia.rt.xsecurity.xacml.util.Constants;

/**
 * An XACML 2.0 Policy: a target, variable definitions and rules whose
 * decisions its rule-combining algorithm joins.
 */
public class Policy extends AXacmlPolicy {

	public static final String POLICY_ID = "PolicyId";
	public static final String RULE_COMBINING_ALG_ID = "RuleCombiningAlgId";
	public static final String DESCRIPTION = "Description";
	public static final String TARGET = "Target";
	public static final String VARIABLE_DEFINITION = "VariableDefinition";
	public static final String RULE = "Rule";

	/**
	 * Internal algorithm names that evaluate compares against; each value of ALGORITHMS is one of
	 * these three.
	 */
	private static final String DENY_OVERRIDES = "deny-overrides";
	private static final String PERMIT_OVERRIDES = "permit-overrides";
	private static final String FIRST_APPLICABLE = "first-applicable";

	/**
	 * The rule-combining algorithms of XACML 1.0 and the ordered ones of 1.1, which act as their
	 * unordered forms here since the rules are always taken in document order.
	 */
	private static final Map<String, String> ALGORITHMS = Map.of(
			"urn:oasis:names:tc:xacml:1.0:rule-combining-algorithm:deny-overrides", DENY_OVERRIDES,
			"urn:oasis:names:tc:xacml:1.0:rule-combining-algorithm:permit-overrides", PERMIT_OVERRIDES,
			"urn:oasis:names:tc:xacml:1.0:rule-combining-algorithm:first-applicable", FIRST_APPLICABLE,
			"urn:oasis:names:tc:xacml:1.1:rule-combining-algorithm:ordered-deny-overrides", DENY_OVERRIDES,
			"urn:oasis:names:tc:xacml:1.1:rule-combining-algorithm:ordered-permit-overrides", PERMIT_OVERRIDES);

	private String combiningAlgorithm = null;
	private String description = null;
	/**
	 * Keyed by variable id, so a later definition with the same id replaces an earlier one.
	 */
	private final Map<String, VariableDefinition> variableDefs = new HashMap<String, VariableDefinition>();
	/**
	 * Kept in document order, which decides the answer under first-applicable and which of several
	 * same-ranked results the overrides scheme returns.
	 */
	private final List<Rule> rules = new ArrayList<Rule>();

	public Policy(Metaset xmlElement) throws PolicySyntaxErrorException, DataTypeMappingException,
			IndeterminateException {
		super(xmlElement);
		// URI.create throws an unchecked IllegalArgumentException for a malformed id rather than a
		// PolicySyntaxErrorException.
		this.id = URI.create(single(UtilMetaset.extractAttributesByName(xmlElement, POLICY_ID), POLICY_ID));
		String algorithm = single(UtilMetaset.extractAttributesByName(xmlElement, RULE_COMBINING_ALG_ID),
				RULE_COMBINING_ALG_ID);
		// The lookup is exact on the trimmed text, so a known identifier with other casing still
		// counts as unknown.
		this.combiningAlgorithm = ALGORITHMS.get(algorithm);
		if (this.combiningAlgorithm == null)
			throw new PolicySyntaxErrorException(Constants.STATUS_SYNTAXERROR,
					"Unknown rule-combining algorithm: " + algorithm, null);

		// Description is optional, but when present there must be exactly one; two Description
		// children raise a syntax error.
		Metaset[] descriptions = UtilMetaset.extractChildrenByName(xmlElement, DESCRIPTION);
		if (descriptions.length != 0) {
			UtilMetaset.checkNumber(descriptions, 1, DESCRIPTION);
			this.description = descriptions[0].getText();
		}
		Metaset[] targets = UtilMetaset.extractChildrenByName(xmlElement, TARGET);
		// Exactly one Target is required; none or several raise a syntax error.
		UtilMetaset.checkNumber(targets, 1, TARGET);
		this.target = new Target(targets[0]);
		this.target.setParent(this);
		for (Metaset child : UtilMetaset.extractChildrenByName(xmlElement, VARIABLE_DEFINITION)) {
			VariableDefinition variableDef = new VariableDefinition(child);
			variableDef.setParent(this);
			this.variableDefs.put(variableDef.getVariableId(), variableDef);
		}
		for (Metaset child : UtilMetaset.extractChildrenByName(xmlElement, RULE)) {
			Rule rule = new Rule(child);
			rule.setParent(this);
			this.rules.add(rule);
		}
	}

	/**
	 * Requires exactly one attribute of that name and trims its value, so "
	 * urn:...:first-applicable " still matches the map key.
	 */
	private static String single(Attribute[] attributes, String name) throws PolicySyntaxErrorException {
		UtilMetaset.checkNumber(attributes, 1, name);
		return attributes[0].getValue().trim();
	}

	/**
	 * Returns null for an id no VariableDefinition declared.
	 */
	public VariableDefinition getVariableDef(String variableId) {
		return variableDefs.get(variableId);
	}

	public String getDescription() {
		return description;
	}

	/**
	 * NotApplicable when the target does not match, Indeterminate when it cannot be matched, else
	 * the rules' decisions joined by the rule-combining algorithm.
	 */
	public Result evaluate(IRequest request) throws DataTypeMappingException {
		try {
			// An IndeterminateException from matching becomes an Indeterminate result carrying
			// that exception's status, while a DataTypeMappingException propagates to the caller.
			if (!target.match(request))
				return result(Decision.NOTAPPLICABLE, null);
		} catch (IndeterminateException e) {
			return result(Decision.INDETERMINATE, Status.newStatus(e));
		}
		// The first rule whose result is not NotApplicable wins, Indeterminate included, and later
		// rules are never evaluated.
		if (combiningAlgorithm.equals(FIRST_APPLICABLE)) {
			for (Rule rule : rules) {
				Result result = rule.evaluate(request);
				if (result.getDecision() != Decision.NOTAPPLICABLE)
					return result;
			}
			return result(Decision.NOTAPPLICABLE, null);
		}
		// deny-overrides, or permit-overrides with the two decisions swapped
		Decision overriding = combiningAlgorithm.equals(DENY_OVERRIDES) ? Decision.DENY : Decision.PERMIT;
		Effect overridingEffect = overriding == Decision.DENY ? Effect.DENY : Effect.PERMIT;
		// Each slot keeps only the first result of its kind, so with several Permits under
		// deny-overrides the earliest rule's Permit is returned.
		Result other = null;
		Result potentialOverride = null;
		Result error = null;
		for (Rule rule : rules) {
			Result result = rule.evaluate(request);
			// The first overriding decision ends evaluation at once; the remaining rules are not
			// run.
			if (result.getDecision() == overriding)
				return result;
			if (result.getDecision() == Decision.INDETERMINATE) {
				// An Indeterminate from a rule with the overriding effect might have been the
				// overriding decision, so it outranks any other result; one from a rule of the
				// other effect ranks below a definite result.
				if (rule.getEffect() == overridingEffect) {
					if (potentialOverride == null)
						potentialOverride = result;
				} else if (error == null) {
					error = result;
				}
			} else if (result.getDecision() != Decision.NOTAPPLICABLE && other == null) {
				other = result;
			}
		}
		// Precedence is potential override, then the other decision, then other errors, then
		// NotApplicable. Under deny-overrides, results Permit, Indeterminate from a Deny rule,
		// NotApplicable give Indeterminate, whereas Permit plus Indeterminate from a Permit rule
		// gives Permit.
		if (potentialOverride != null)
			return potentialOverride;
		if (other != null)
			return other;
		if (error != null)
			return error;
		return result(Decision.NOTAPPLICABLE, null);
	}

	private static Result result(Decision decision, Status status) {
		Result result = new Result();
		result.setDecision(decision);
		// A null status becomes the OK status with an empty message, so every Result built here
		// has a status.
		result.setStatus(status == null ? new Status(StatusCode.STATUS_OK, "") : status);
		return result;
	}
}
