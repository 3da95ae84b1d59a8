/*
 * Builds an AND of EnvironmentMatch entries, either from a given array or from the child elements
 * of an XML element. Every child element is parsed as an EnvironmentMatch regardless of its name,
 * in document order. Each entry gets this object as its parent, so later lookups from the match
 * can walk up the tree.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target;

import java.util.List;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.AXacmlElement;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;

/**
 * A conjunctive sequence of &lt;EnvironmentMatch&gt; values.
 *
 */
public class Environment extends ConjunctiveMatch
{
    /**
     * The array must be non-null, because the loop reads its length; it is kept as given, not
     * copied.
     */
    public Environment(EnvironmentMatch[] environmentMatches)
    {
        matches = environmentMatches;
        for (int i = 0; i < matches.length; i++)
        {
            ((AXacmlElement) matches[i]).setParent(this);
        }
    }

    public Environment(Metaset xmlElement)
        throws PolicySyntaxErrorException, DataTypeMappingException
    {
        super(xmlElement);
        List<Metaset> envMatches = xmlElement.elements();
        // The array is created as EnvironmentMatch[], which lets getEnvironmentMatches cast it
        // back.
        matches = new EnvironmentMatch[envMatches.size()];
        for (int i = 0; i < matches.length; i++)
        {
            matches[i] = new EnvironmentMatch(envMatches.get(i));
            ((AXacmlElement) matches[i]).setParent(this);
        }
    }

    /**
     * Replaces all entries and reparents each one; passing null throws at the length read.
     */
    public void setEnvironmentMatches(EnvironmentMatch[] environmentMatches)
    {
        matches = environmentMatches;
        for (int i = 0; i < matches.length; i++)
        {
            ((AXacmlElement) matches[i]).setParent(this);
        }
    }

    public EnvironmentMatch[] getEnvironmentMatches()
    {
        // The cast succeeds only while matches holds an EnvironmentMatch[]; an array of another
        // type set through the inherited setMatches throws ClassCastException.
        return (EnvironmentMatch[]) matches;
    }
}
