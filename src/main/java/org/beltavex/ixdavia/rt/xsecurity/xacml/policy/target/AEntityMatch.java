/*
 * Base for target matches that test one literal AttributeValue against the values an attribute
 * locator finds, using a match function looked up by URI. Parsing reads MatchId, exactly one
 * AttributeValue child and an optional AttributeSelector child; subclasses such as ActionMatch set
 * attributeLocator from their own designator tag when no selector was present. match returns true
 * as soon as any located value makes the function return AttributeValue.TRUE. Function lookup and
 * invocation failures are wrapped as processing-error IndeterminateExceptions.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target;

import java.net.URI;

import org.beltavex.ixdavia.rt.xom.Attribute;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.AXacmlElement;
import org.beltavex.ixdavia.rt.xsecurity.xacml.IMatchable;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.IRequest;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.IndeterminateException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.XacmlFunctionInvokeException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.XacmlFunctionLoadException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.pdp.function.FunctionRegistry;
import org.beltavex.ixdavia.rt.xsecurity.xacml.pdp.function.XacmlFunction;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.UtilMetaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.util.Constants;

public abstract class AEntityMatch extends AXacmlElement implements IMatchable {

	// Attributes
	public final static String MATCH_ID = "MatchId";

	// Contained child tags
	public final static String ATTRIBUTE_VALUE = "AttributeValue";
	public final static String ATTRIBUTE_SELECTOR = "AttributeSelector";

	// Properties
	protected URI matchId = null;
	/**
	 * The literal, always passed as the first argument to the match function.
	 */
	protected AttributeValue attributeValue = null;
	/**
	 * Left null by the parsing constructor when there is no AttributeSelector child; a subclass
	 * must fill it before match, which dereferences it.
	 */
	protected IAttributeLocator attributeLocator = null;

	protected AEntityMatch() {
	}

	protected AEntityMatch(String elementName, URI matchId,
			AttributeValue attributeValue, IAttributeLocator attributeLocator) {
		super(elementName);
		this.matchId = matchId;
		// Both attributeLocator and attributeValue must be non-null, since setParent is called on
		// each.
		this.attributeLocator = attributeLocator;
		((AXacmlElement) this.attributeLocator).setParent(this);
		this.attributeValue = attributeValue;
		this.attributeValue.setParent(this);
	}

	protected AEntityMatch(Metaset xmlElement)
			throws PolicySyntaxErrorException, DataTypeMappingException {
		super(xmlElement);
		// MatchId
		Attribute[] matchIdAttrs = UtilMetaset.extractAttributesByName(
				xmlElement, MATCH_ID);
		UtilMetaset.checkEmpty(matchIdAttrs, MATCH_ID);
		UtilMetaset.checkNumber(matchIdAttrs, 1, MATCH_ID);
		String matchIdStr = matchIdAttrs[0].getValue();
		this.matchId = URI.create(matchIdStr);

		// AttributeValue
		Metaset[] attrValChildren = UtilMetaset.extractChildrenByName(
				xmlElement, ATTRIBUTE_VALUE);
		UtilMetaset.checkEmpty(attrValChildren, ATTRIBUTE_VALUE);
		UtilMetaset.checkNumber(attrValChildren, 1, ATTRIBUTE_VALUE);
		// AttributeValue.newInstance can throw DataTypeMappingException for a value it cannot map.
		attributeValue = AttributeValue.newInstance(attrValChildren[0]);
		attributeValue.setParent(this);

		// AttributeSelector
		Metaset[] selectorChildren = UtilMetaset.extractChildrenByName(
				xmlElement, ATTRIBUTE_SELECTOR);
		// The selector is optional; more than one is rejected.
		if (selectorChildren != null && selectorChildren.length != 0) {
			UtilMetaset.checkNumber(selectorChildren, 1, ATTRIBUTE_SELECTOR);
			attributeLocator = new AttributeSelector(selectorChildren[0]);
			((AXacmlElement) attributeLocator).setParent(this);
		}
	}

	public boolean match(IRequest request) throws IndeterminateException,
			DataTypeMappingException {

		// Find the corresponding MatchFunction
		try {
			FunctionRegistry funReg = FunctionRegistry.getInstance();
			// The function is looked up on every call rather than cached.
			XacmlFunction matchAlg = funReg.lookup(matchId);

			// Get the literal value and the values found by the AttributeLocator
			Object param1 = attributeValue.evaluate(request);
			// Both locators shown here return a non-null array, possibly empty.
			AttributeValue[] params = (AttributeValue[]) attributeLocator
					.evaluate(request);

			// Example: located values [a, b, c]; if the function reports TRUE for (literal, b),
			// match returns true and is never invoked for c. An empty array skips the loop and
			// gives false.
			for (AttributeValue param2 : params) {
				Object[] parameters = { param1, param2 };
				AttributeValue result = (AttributeValue) matchAlg.invoke(
						request, parameters);
				// Identity comparison with the shared TRUE constant: any other result object,
				// including null, counts as no match.
				if (result == AttributeValue.TRUE) {
					return true;
				}
			}

			// No value matched
			return false;

		} catch (XacmlFunctionInvokeException e) {
			// To make the policy evaluation continue if encounter any internal
			// error, we should return Indeterminate.
			throw new IndeterminateException(Constants.STATUS_PROCESSINGERROR,
					null, e);
		} catch (XacmlFunctionLoadException e) {
			// IndeterminateException and DataTypeMappingException from the evaluate calls pass
			// through unwrapped; only function load and invocation errors become processing errors
			// here.
			throw new IndeterminateException(Constants.STATUS_PROCESSINGERROR,
					null, e);
		}
	}

	public IAttributeLocator getAttributeLocator() {
		return attributeLocator;
	}

	public void setAttributeLocator(IAttributeLocator attributeLocator) {
		// A null locator is stored and then fails with a NullPointerException on the setParent
		// call.
		this.attributeLocator = attributeLocator;
		((AXacmlElement) this.attributeLocator).setParent(this);
	}

	public AttributeValue getAttributeValue() {
		return attributeValue;
	}

	public void setAttributeValue(AttributeValue attributeValue) {
		this.attributeValue = attributeValue;
		// Like setAttributeLocator, a null argument fails on the setParent call.
		this.attributeValue.setParent(this);
	}

	public URI getMatchId() {
		return matchId;
	}

	public void setMatchId(URI matchId) {
		this.matchId = matchId;
	}
}
