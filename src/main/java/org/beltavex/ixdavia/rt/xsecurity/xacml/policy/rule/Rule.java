/*
 * Parses and evaluates one access rule. Parsing reads the mandatory RuleId and Effect attributes
 * and at most one each of the Description, Target and Condition children, linking target and
 * condition back to this rule. Evaluation runs in a fixed order: target match, then condition,
 * then effect, and each stage can end it early. An IndeterminateException at either stage becomes
 * an Indeterminate result whose status is built from the exception, while a
 * DataTypeMappingException propagates to the caller. Each call builds a fresh Result, so no result
 * state is shared between evaluations.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.policy.rule;

import java.net.URI;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.beltavex.ixdavia.rt.xom.Attribute;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.AXacmlElement;
import org.beltavex.ixdavia.rt.xsecurity.xacml.IEvaluateable;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.Decision;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.IRequest;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.Result;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.Status;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.StatusCode;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.IndeterminateException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.UtilMetaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target.Target;
import org.beltavex.ixdavia.rt.xsecurity.xacml.util.Constants;
import org.beltavex.ixdavia.rt.xsecurity.xacml.util.LoggerFactory;

public class Rule extends AXacmlElement implements IEvaluateable {

	public static final String RULE_ID = "RuleId";

	public static final String EFFECT = "Effect";

	public static final String DESCRIPTION = "Description";

	public static final String TARGET = "Target";

	public static final String CONDITION = "Condition";

	public static final String PERMIT = "Permit";

	public static final String DENY = "Deny";

	/**
	 * Shared by all rules; used to record indeterminate exceptions and, at FINE level, target
	 * misses.
	 */
	private static Logger logger = LoggerFactory.getLogger(Rule.class);

	private URI ruleId = null;

	private Effect effect = null;

	private String description = null;

	private Target target = null;

	private Condition condition = null;

	/**
	 * Leaves every field null: evaluate on such a rule matches (no target), passes (no condition)
	 * and, with no effect set, returns NotApplicable.
	 */
	public Rule() {

	}

	public Rule(URI ruleId, Effect effect, String description, Target target,
			Condition condition) {
		this.ruleId = ruleId;
		this.effect = effect;
		this.description = description;
		this.target = target;
		// Target and condition are both optional, so either may be null here.
		if (this.target != null) {
			this.target.setParent(this);
		}
		this.condition = condition;
		if (this.condition != null) {
			this.condition.setParent(this);
		}
	}

	public Rule(Metaset xmlElement) throws PolicySyntaxErrorException,
			DataTypeMappingException, IndeterminateException {
		super(xmlElement);
		// RuleId, mandatory
		Attribute[] ruleIdAttrs = UtilMetaset.extractAttributesByName(
				xmlElement, RULE_ID);
		UtilMetaset.checkEmpty(ruleIdAttrs, RULE_ID);
		UtilMetaset.checkNumber(ruleIdAttrs, 1, RULE_ID);
		String ruleIdStr = ruleIdAttrs[0].getValue().trim();
		this.ruleId = URI.create(ruleIdStr);
		// Effect, mandatory
		Attribute[] effectAtrrs = UtilMetaset.extractAttributesByName(xmlElement, EFFECT);
		UtilMetaset.checkEmpty(effectAtrrs, EFFECT);
		UtilMetaset.checkNumber(effectAtrrs, 1, EFFECT);
		String effectStr = effectAtrrs[0].getValue().trim();
		// Case-insensitive: "permit", "Permit" and "PERMIT" all give PERMIT; any other value,
		// including an empty one after trimming, raises a syntax error.
		if (effectStr.equalsIgnoreCase(PERMIT)) {
			this.effect = Effect.PERMIT;
		} else if (effectStr.equalsIgnoreCase(DENY)) {
			this.effect = Effect.DENY;
		} else {
			throw new PolicySyntaxErrorException(
					Constants.STATUS_SYNTAXERROR,
					"Invalid effect value!",
					null);
		}
		// Description, optional
		Metaset[] descChildren = UtilMetaset.extractChildrenByName(xmlElement, DESCRIPTION);
		// A missing Description leaves the field null; the single child's text is taken as is,
		// without trimming.
		if (descChildren != null && descChildren.length != 0) {
			UtilMetaset.checkNumber(descChildren, 1, DESCRIPTION);
			this.description = descChildren[0].getText();
		}
		// Target, optional
		Metaset[] targetChildren = UtilMetaset.extractChildrenByName(xmlElement, TARGET);
		// Target and Condition follow the same rule: both are optional, and when present there
		// must be exactly one.
		if (targetChildren != null && targetChildren.length != 0) {
			UtilMetaset.checkNumber(targetChildren, 1, TARGET);
			this.target = new Target(targetChildren[0]);
			this.target.setParent(this);
		}
		// Condition, optional
		Metaset[] condChildren = UtilMetaset.extractChildrenByName(xmlElement, CONDITION);
		if (condChildren != null && condChildren.length != 0) {
			UtilMetaset.checkNumber(condChildren, 1, CONDITION);
			this.condition = new Condition(condChildren[0]);
			this.condition.setParent(this);
		}
	}

	public Condition getCondition() {
		return condition;
	}

	/**
	 * Unlike the full constructor, this setter needs a non-null condition, because setParent is
	 * called on it unconditionally and null throws NullPointerException.
	 */
	public void setCondition(Condition condition) {
		this.condition = condition;
		this.condition.setParent(this);
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Effect getEffect() {
		return effect;
	}

	public void setEffect(Effect effect) {
		this.effect = effect;
	}

	public URI getRuleId() {
		return ruleId;
	}

	public void setRuleId(URI ruleId) {
		this.ruleId = ruleId;
	}

	public Target getTarget() {
		return target;
	}

	/**
	 * Needs a non-null target for the same reason as setCondition.
	 */
	public void setTarget(Target target) {
		this.target = target;
		this.target.setParent(this);
	}

	@Override
	public Result evaluate(IRequest request) throws DataTypeMappingException {
		boolean isMatch;
		Result result = new Result();
		try {
			// No target means the rule applies to every request.
			if (target == null) {
				isMatch = true;
			} else {
				isMatch = target.match(request);
			}
		} catch (IndeterminateException ie) {
			logger.throwing("Rule", "evaluate", ie);
			result.setDecision(Decision.INDETERMINATE);
			result.setStatus(Status.newStatus(ie));
			return result;
		}
		// Example: a request whose attributes do not satisfy the target yields NotApplicable with
		// an OK status, and the condition is never evaluated.
		if (!isMatch) {
			logger.logp(Level.FINE, "Rule",
					"evaluate",
					"Target not match, so the rule evaluates to NotApplicable.");
			result.setDecision(Decision.NOTAPPLICABLE);
			result.setStatus(new Status(StatusCode.STATUS_OK, ""));
			return result;
		}
		boolean condResult;
		try {
			// No condition counts as true, so a rule with an effect but neither target nor
			// condition yields that effect for every request.
			if (condition == null) {
				condResult = true;
			} else {
				condResult = condition.evaluate(request);
			}
		} catch (IndeterminateException ie) {
			logger.throwing("Rule", "evaluate", ie);
			result.setDecision(Decision.INDETERMINATE);
			result.setStatus(Status.newStatus(ie));
			return result;
		} 
		// A false condition, or a null effect, falls through to NotApplicable with an OK status.
		if (condResult) {
			if (this.effect == Effect.PERMIT) {
				result.setDecision(Decision.PERMIT);
				result.setStatus(new Status(StatusCode.STATUS_OK, ""));
				return result;
			} else if (this.effect == Effect.DENY) {
				result.setDecision(Decision.DENY);
				result.setStatus(new Status(StatusCode.STATUS_OK, ""));
				return result;
			}
		}
		result.setDecision(Decision.NOTAPPLICABLE);
		result.setStatus(new Status(StatusCode.STATUS_OK, ""));
		return result;
	}
}
