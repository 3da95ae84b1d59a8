/*
 * Shared base for attribute locators that keeps the MustBePresent flag, either given directly or
 * parsed from the XML attribute; subclasses implement evaluate and use the flag to decide between
 * throwing and returning no values.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target;

import org.beltavex.ixdavia.rt.xom.Attribute;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.AXacmlElement;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.IRequest;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.IndeterminateException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.UtilMetaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.util.Constants;

public abstract class AAttributeLocator extends AXacmlElement implements
		IAttributeLocator {

	// Attributes
	public final static String MUST_BE_PRESENT = "MustBePresent";

	// Properties
	protected boolean mustBePresent;

	protected AAttributeLocator(boolean mustBePresent) {
		this.mustBePresent = mustBePresent;
	}

	protected AAttributeLocator(Metaset xmlElement)
			throws PolicySyntaxErrorException {
		super(xmlElement);
		Attribute[] mustBePresentChildren = UtilMetaset.extractAttributesByName(
				xmlElement, MUST_BE_PRESENT);

		// The default is false
		if (mustBePresentChildren != null && mustBePresentChildren.length != 0) {
			// Only the first MustBePresent attribute is read, compared case-insensitively after
			// trimming, so " TRUE " is accepted while "1" or "yes" raise
			// PolicySyntaxErrorException.
			if (mustBePresentChildren[0].getValue().trim().equalsIgnoreCase(
					"true")) {
				mustBePresent = true;
			} else if (mustBePresentChildren[0].getValue().trim()
					.equalsIgnoreCase("false")) {
				mustBePresent = false;
			} else {
				throw new PolicySyntaxErrorException(
						Constants.STATUS_SYNTAXERROR, "Illegal boolean value",
						null);
			}
		}
	}

	/**
	 * Implementations in this package return an AttributeValue[] as Object.
	 */
	public abstract Object evaluate(IRequest request)
			throws IndeterminateException, DataTypeMappingException;

}
