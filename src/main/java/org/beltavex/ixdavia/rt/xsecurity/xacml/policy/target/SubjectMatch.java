/*
 * Represents one subject match from a policy: a match function id, a literal value, and a locator
 * that finds subject attributes, either a designator or a selector. When it is built from XML, the
 * superclass parse runs first. If that parse set no locator, the constructor looks for a single
 * SubjectAttributeDesignator child, makes it the locator and sets this match as its parent.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target;

import java.net.URI;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.AXacmlElement;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.UtilMetaset;

/**
 * SubjectMatch : used for making decision of the subject.
 * <p/>
 * Schema Document Properties, Namespace
 * urn:oasis:names:tc:xacml:2.0:policy:schema:os)
 * 
 */
public class SubjectMatch extends AEntityMatch {

	public static final String SUB_MATCH_NAME = "SubjectMatch";
	/**
	 * Child element name searched for at the locator step of the XML constructor.
	 */
	public static final String SUB_ATTR_DSGN = "SubjectAttributeDesignator";

	public SubjectMatch(final URI matchId, final AttributeValue attributeValue,
			final SubjectAttributeDesignator subAttributeDesignator) {
		// The literal passed here has the same value as SUB_MATCH_NAME.
		super("SubjectMatch", matchId, attributeValue, subAttributeDesignator);
	}

	public SubjectMatch(final URI matchId, final AttributeValue attributeValue,
			final AttributeSelector attributeSelector) {
		super("SubjectMatch", matchId, attributeValue, attributeSelector);
	}

	public SubjectMatch(final Metaset xmlElement)
			throws PolicySyntaxErrorException, DataTypeMappingException {
		super(xmlElement);
		// A locator already set by the superclass parse is kept, and the designator child is only
		// looked for when none was set.
		if (attributeLocator == null) {
			Metaset[] disgnChildren = UtilMetaset.extractChildrenByName(xmlElement, SUB_ATTR_DSGN);
			// With no designator child, the constructor returns normally and attributeLocator
			// stays null.
			if (disgnChildren == null || disgnChildren.length == 0)
				return;
			// The expected count of 1 is checked before only the first child is used.
			UtilMetaset.checkNumber(disgnChildren, 1, SUB_ATTR_DSGN);
			attributeLocator = new SubjectAttributeDesignator(disgnChildren[0]);
			((AXacmlElement) attributeLocator).setParent(this);
		}
	}
}
