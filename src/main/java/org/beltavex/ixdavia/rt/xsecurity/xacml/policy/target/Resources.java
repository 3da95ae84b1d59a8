/*
 * Builds an OR of Resource entries, from a given array or from the child elements of an XML
 * element in document order. Each child element becomes a Resource, which parses its own children
 * as ResourceMatch entries. Each entry is parented to this object.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target;

import java.util.List;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.AXacmlElement;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;

/**
 * A disjunctive sequence of &lt;Resource&gt; values.
 *
 */
public class Resources extends DisjunctiveMatch
{
    /**
     * The array must be non-null; it is stored as given and each element is reparented.
     */
    public Resources(Resource[] resources)
    {
        matches = resources;
        for (int i = 0; i < matches.length; i++)
        {
            ((AXacmlElement) matches[i]).setParent(this);
        }
    }

    public Resources(Metaset xmlElement)
        throws PolicySyntaxErrorException, DataTypeMappingException
    {
        super(xmlElement);
        List<Metaset> resources = xmlElement.elements();
        // Created as Resource[] so that getResources can cast it back.
        matches = new Resource[resources.size()];
        for (int i = 0; i < matches.length; i++)
        {
            matches[i] = new Resource(resources.get(i));
            ((AXacmlElement) matches[i]).setParent(this);
        }
    }

    /**
     * Replaces all entries and reparents each one; a null array throws at the length read.
     */
    public void setResources(Resource[] resources)
    {
        matches = resources;
        for (int i = 0; i < matches.length; i++)
        {
            ((AXacmlElement) matches[i]).setParent(this);
        }
    }

    public Resource[] getResources()
    {
        // The cast depends on matches being a Resource[]; an array of another type set through the
        // inherited setMatches throws ClassCastException.
        return (Resource[]) matches;
    }
}
