/*
 * Builds an OR of Environment entries, from a given array or from every child element of an XML
 * element in document order. Each child element is parsed as an Environment, and that in turn
 * parses its own children as EnvironmentMatch entries. Each entry gets this object as its parent.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target;

import java.util.List;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.AXacmlElement;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;

/**
 * A disjunctive sequence of &lt;Environment&gt; values.
 *
 */
public class Environments extends DisjunctiveMatch
{
    /**
     * The array must be non-null and is kept as given; each element is reparented to this object.
     */
    public Environments(Environment[] environments)
    {
        matches = environments;
        for (int i = 0; i < matches.length; i++)
        {
            ((AXacmlElement) matches[i]).setParent(this);
        }
    }

    public Environments(Metaset xmlElement)
        throws PolicySyntaxErrorException, DataTypeMappingException
    {
        super(xmlElement);
        List<Metaset> envs = xmlElement.elements();
        // Created as Environment[] so that getEnvironments can cast it back.
        matches = new Environment[envs.size()];
        for (int i = 0; i < matches.length; i++)
        {
            matches[i] = new Environment(envs.get(i));
            ((AXacmlElement) matches[i]).setParent(this);
        }
    }

    /**
     * Replaces all entries and reparents each one; a null array throws at the length read.
     */
    public void setEnvironments(Environment[] environments)
    {
        matches = environments;
        for (int i = 0; i < matches.length; i++)
        {
            ((AXacmlElement) matches[i]).setParent(this);
        }
    }

    public Environment[] getEnvironments()
    {
        // The cast holds only while matches is an Environment[]; the inherited setMatches can
        // store another array type.
        return (Environment[]) matches;
    }
}
