/*
 * Builds an AND of ResourceMatch entries, from a given array or from the child elements of an XML
 * element. Every child element is parsed as a ResourceMatch regardless of its name, in document
 * order. Each entry gets this object as its parent, so the tree can be walked upward from a match.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target;

import java.util.List;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.AXacmlElement;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;

/**
 * A conjunctive sequence of &lt;ResourceMatch&gt; values.
 *
 */
public class Resource extends ConjunctiveMatch
{
    /**
     * The array must be non-null because its length is read; it is stored without copying.
     */
    public Resource(ResourceMatch[] resourceMatches)
    {
        matches = resourceMatches;
        for (int i = 0; i < matches.length; i++)
        {
            ((AXacmlElement) matches[i]).setParent(this);
        }
    }

    public Resource(Metaset xmlElement)
        throws PolicySyntaxErrorException, DataTypeMappingException
    {
        super(xmlElement);
        List<Metaset> resMatches = xmlElement.elements();
        // Created as ResourceMatch[] so that getResourceMatches can cast it back.
        matches = new ResourceMatch[resMatches.size()];
        for (int i = 0; i < matches.length; i++)
        {
            matches[i] = new ResourceMatch(resMatches.get(i));
            ((AXacmlElement) matches[i]).setParent(this);
        }
    }
    
    /**
     * Swaps in a new set of matches and reparents each; a null array throws.
     */
    public void setResourceMatches(ResourceMatch[] resourceMatches)
    {
        matches = resourceMatches;
        for (int i = 0; i < matches.length; i++)
        {
            ((AXacmlElement) matches[i]).setParent(this);
        }
    }

    public ResourceMatch[] getResourceMatches()
    {
        // The cast works only while matches is a ResourceMatch[]; a different array set through
        // setMatches fails here.
        return (ResourceMatch[]) matches;
    }
}
