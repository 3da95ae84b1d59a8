/*
 * Turns one parsed policy element into the matching expression object by its element name, and is
 * the point of recursion for building expression trees. Condition and Apply call newExpression for
 * their children, and a nested Apply calls back here in turn. The name is trimmed and compared
 * case-insensitively against nine known element names, and each match goes to its own private
 * builder. Each builder passes the whole element on, to a constructor or, for AttributeValue, to
 * newInstance.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.policy.rule;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.IExpression;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.IndeterminateException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target.ActionAttributeDesignator;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target.AttributeSelector;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target.AttributeValue;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target.EnvironmentAttributeDesignator;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target.ResourceAttributeDesignator;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target.SubjectAttributeDesignator;
import org.beltavex.ixdavia.rt.xsecurity.xacml.util.Constants;

public class ExpressionFactory {

	/**
	 * These nine names are the whole vocabulary; an element with any other name is rejected by
	 * newExpression.
	 */
	public static final String APPLY = "Apply";

	public static final String ATTRIBUTE_SELECTOR = "AttributeSelector";

	public static final String ATTRIBUTE_VALUE = "AttributeValue";

	public static final String FUNCTION = "Function";

	public static final String VARIABLE_REFERENCE = "VariableReference";

	public static final String ACTION_ATTR_DSGN = "ActionAttributeDesignator";

	public static final String RES_ATTR_DSGN = "ResourceAttributeDesignator";

	public static final String SUB_ATTR_DSGN = "SubjectAttributeDesignator";

	public static final String ENV_ATTR_DSGN = "EnvironmentAttributeDesignator";

	/**
	 * Example: an element named " apply " or "APPLY" is trimmed and matched ignoring case, so it
	 * becomes an Apply, while "Applies" matches nothing and raises a syntax error with a null
	 * cause.
	 */
	public static IExpression newExpression(Metaset xmlElement)
			throws PolicySyntaxErrorException, DataTypeMappingException,
			IndeterminateException {

		IExpression resultExp = null;

		// getName must return non-null here, since trim on null throws NullPointerException.
		String expName = xmlElement.getName().trim();

		if (expName.equalsIgnoreCase(APPLY)) {
			resultExp = makeApply(xmlElement);
		} else if (expName.equalsIgnoreCase(ATTRIBUTE_SELECTOR)) {
			resultExp = makeAttributeSelector(xmlElement);
		} else if (expName.equalsIgnoreCase(ATTRIBUTE_VALUE)) {
			resultExp = makeAttributeValue(xmlElement);
		} else if (expName.equalsIgnoreCase(FUNCTION)) {
			resultExp = makeFunction(xmlElement);
		} else if (expName.equalsIgnoreCase(VARIABLE_REFERENCE)) {
			resultExp = makeVariableRef(xmlElement);
		} else if (expName.equalsIgnoreCase(ACTION_ATTR_DSGN)) {
			resultExp = makeActionAttrDesignator(xmlElement);
		} else if (expName.equalsIgnoreCase(RES_ATTR_DSGN)) {
			resultExp = makeResourceAttrDesignator(xmlElement);
		} else if (expName.equalsIgnoreCase(SUB_ATTR_DSGN)) {
			resultExp = makeSubjectAttrDesignator(xmlElement);
		} else if (expName.equalsIgnoreCase(ENV_ATTR_DSGN)) {
			resultExp = makeEnvironmentAttrDesignator(xmlElement);
		} else {
			throw new PolicySyntaxErrorException(
					Constants.STATUS_SYNTAXERROR,
					"Unknown expression name!", 
					null);
		}
		return resultExp;
	}

	private static IExpression makeApply(Metaset xmlElement)
			throws PolicySyntaxErrorException, DataTypeMappingException,
			IndeterminateException {
		// Parsing an Apply recurses back into newExpression for each child, so exceptions from
		// deeply nested arguments surface through this call.
		return new Apply(xmlElement);
	}

	private static IExpression makeAttributeSelector(Metaset xmlElement)
			throws PolicySyntaxErrorException {
		return new AttributeSelector(xmlElement);
	}

	private static IExpression makeAttributeValue(Metaset xmlElement)
			throws PolicySyntaxErrorException, DataTypeMappingException {
		// The only builder that uses a static factory rather than a constructor, and, apart from
		// makeApply, the only one declaring DataTypeMappingException.
		return AttributeValue.newInstance(xmlElement);
	}

	private static IExpression makeFunction(Metaset xmlElement)
			throws PolicySyntaxErrorException, IndeterminateException {
		// Unlike Apply, a Function resolves its identifier while it is parsed, so an unknown
		// function identifier fails policy loading with IndeterminateException rather than failing
		// at evaluation.
		return new Function(xmlElement);
	}

	private static IExpression makeVariableRef(Metaset xmlElement)
			throws PolicySyntaxErrorException {
		return new VariableReference(xmlElement);
	}

	private static IExpression makeActionAttrDesignator(Metaset xmlElement)
			throws PolicySyntaxErrorException {
		return new ActionAttributeDesignator(xmlElement);
	}

	private static IExpression makeResourceAttrDesignator(Metaset xmlElement)
			throws PolicySyntaxErrorException {
		return new ResourceAttributeDesignator(xmlElement);
	}

	private static IExpression makeSubjectAttrDesignator(Metaset xmlElement)
			throws PolicySyntaxErrorException {
		return new SubjectAttributeDesignator(xmlElement);
	}

	private static IExpression makeEnvironmentAttrDesignator(Metaset xmlElement)
			throws PolicySyntaxErrorException {
		return new EnvironmentAttributeDesignator(xmlElement);
	}

}
