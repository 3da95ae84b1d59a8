/*
 * Logical AND over child matchables, with subclasses filling the protected matches array. match
 * asks each child in array order and stops at the first one that does not match, so later children
 * are never evaluated. A null array gives false, while an empty array gives true because the loop
 * is skipped. Exceptions from a child propagate unchanged.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.AXacmlElement;
import org.beltavex.ixdavia.rt.xsecurity.xacml.IMatchable;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.IRequest;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.IndeterminateException;

public abstract class ConjunctiveMatch extends AXacmlElement implements IMatchable
{
    protected IMatchable[] matches = null;
    
    protected ConjunctiveMatch()
    {
        
    }
    
    protected ConjunctiveMatch(Metaset xmlElement)
    {
        super(xmlElement);
    }

    @Override
    public boolean match(IRequest request)
        throws IndeterminateException, DataTypeMappingException
    {
        if (matches != null)
        {
            // Short-circuits: for children [a, b, c] where b fails, c is never asked.
            for (int i = 0; i < matches.length; i++)
            {
                if (!matches[i].match(request))
                {
                    return false;
                }
            }
            
            // Reached when every child matched, including the case of zero children.
            return true;
        }
        
        // An unset array counts as no match, unlike an empty array.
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
