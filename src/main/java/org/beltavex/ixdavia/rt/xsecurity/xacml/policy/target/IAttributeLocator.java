package org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target;

import org.beltavex.ixdavia.rt.xsecurity.xacml.IExpression;

/**
 * An expression that locates attribute values, such as an attribute designator or an &lt;AttributeSelector&gt;.
 *
 */
public interface IAttributeLocator extends IExpression
{

}
