/*
 * Environment variant of AEntityMatch: the constructors pass the element name, match id, literal
 * value and attribute locator to the base class. The XML constructor lets the base parse the
 * element first. When that leaves attributeLocator unset, it looks for an
 * EnvironmentAttributeDesignator child and parents the designator to this match.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target;

import java.net.URI;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.AXacmlElement;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.UtilMetaset;

/**
 * Information that specifies a comparison operation between literal values and values bound in the context of the
 * Environment.
 *
 */
public class EnvironmentMatch extends AEntityMatch
{
    public static final String ENV_ATTR_DSGN = "EnvironmentAttributeDesignator";
    public static final String ENV_MATCH_NAME = "EnvironmentMatch";

    public EnvironmentMatch(URI matchId, AttributeValue attributeValue,
        EnvironmentAttributeDesignator envAttributeDesignator)
    {
        super(ENV_MATCH_NAME, matchId, attributeValue, envAttributeDesignator);
    }

    public EnvironmentMatch(URI matchId, AttributeValue attributeValue, AttributeSelector attributeSelector)
    {
        super(ENV_MATCH_NAME, matchId, attributeValue, attributeSelector);
    }

    public EnvironmentMatch(Metaset xmlElement)
        throws PolicySyntaxErrorException, DataTypeMappingException
    {
        super(xmlElement);

        // Only fills the gap when the base constructor left attributeLocator null; a locator
        // already set is kept.
        if (attributeLocator == null)
        {
            Metaset[] disgnChildren = UtilMetaset.extractChildrenByName(xmlElement, ENV_ATTR_DSGN);
            if (disgnChildren == null || disgnChildren.length == 0)
            {
                // No designator child leaves attributeLocator null; nothing is thrown at this
                // point.
                return;
            }
            // More than one designator child is rejected by checkNumber, which requires exactly
            // one.
            UtilMetaset.checkNumber(disgnChildren, 1, ENV_ATTR_DSGN);
            
            // The designator parses its own attributes from the child element and is then parented
            // to this match.
            attributeLocator = new EnvironmentAttributeDesignator(disgnChildren[0]);
            ((AXacmlElement) attributeLocator).setParent(this);
        }
    }
}
