/*
 * Logical OR over child matchables, with subclasses filling the protected matches array. match
 * asks each child in array order and returns true at the first match, so later children are
 * skipped. A null array and an empty array both give false. Exceptions from a child propagate
 * unchanged.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.AXacmlElement;
import org.beltavex.ixdavia.rt.xsecurity.xacml.IMatchable;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.IRequest;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.IndeterminateException;

public class DisjunctiveMatch extends AXacmlElement implements IMatchable
{
    protected IMatchable[] matches = null;
    
    protected DisjunctiveMatch()
    {
        
    }
    
    protected DisjunctiveMatch(Metaset xmlElement)
    {
        super(xmlElement);
    }

    @Override
    public boolean match(IRequest request)
        throws IndeterminateException, DataTypeMappingException
    {
        if (matches != null)
        {
            for (int i = 0; i < matches.length; i++)
            {
                // For children [a, b, c] where b matches, c is never evaluated.
                if (matches[i].match(request))
                {
                    return true;
                }
            }
        }
        
        // Reached when no child matched, when the array is empty, or when it is null.
        return false;
    }

    public IMatchable[] getMatches()
    {
        return matches;
    }

    public void setMatches(IMatchable[] matches)
    {
        this.matches = matches;
    }
    
}
