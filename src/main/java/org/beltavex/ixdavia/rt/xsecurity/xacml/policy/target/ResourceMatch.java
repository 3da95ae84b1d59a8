/*
 * Resource variant of AEntityMatch: the constructors pass the element name, match id, literal
 * value and locator to the base class. The XML constructor runs the base parse first. If that
 * leaves attributeLocator null, it looks for a ResourceAttributeDesignator child and builds the
 * locator from it, parented to this match.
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
 * Resource.
 *
 */
public class ResourceMatch extends AEntityMatch
{
    public static final String RES_ATTR_DSGN = "ResourceAttributeDesignator";
    public static final String RES_MATCH_NAME = "ResourceMatch";

    public ResourceMatch(URI matchId, AttributeValue attributeValue, ResourceAttributeDesignator resAttributeDesignator)
    {
        super(RES_MATCH_NAME, matchId, attributeValue, resAttributeDesignator);
    }

    public ResourceMatch(URI matchId, AttributeValue attributeValue, AttributeSelector attributeSelector)
    {
        super(RES_MATCH_NAME, matchId, attributeValue, attributeSelector);
    }

    public ResourceMatch(Metaset xmlElement)
        throws PolicySyntaxErrorException, DataTypeMappingException
    {
        super(xmlElement);
        // A locator already set by the base constructor is kept; only an unset one is filled from
        // the designator child.
        if (attributeLocator == null)
        {
            Metaset[] disgnChildren = UtilMetaset.extractChildrenByName(xmlElement, RES_ATTR_DSGN);
            if (disgnChildren == null || disgnChildren.length == 0)
            {
                // Without a designator child the locator stays null, and no error is raised here.
                return;
            }
            // checkNumber requires exactly one designator child, so two or more are rejected.
            UtilMetaset.checkNumber(disgnChildren, 1, RES_ATTR_DSGN);
            
            // The designator reads its own attributes from the child element, and is then parented
            // to this match.
            attributeLocator = new ResourceAttributeDesignator(disgnChildren[0]);
            ((AXacmlElement) attributeLocator).setParent(this);
        }
    }
}
