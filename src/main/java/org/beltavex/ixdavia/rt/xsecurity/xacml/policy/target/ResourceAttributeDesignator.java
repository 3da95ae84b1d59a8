package org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target;

import java.net.URI;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.IRequest;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;

/**
 * The &lt;ResourceAttributeDesignator&gt; element specifies the name of a named attribute from the &lt;Resource&gt;
 * section of the referencing element. Its AttributeId, DataType, and Issuer attributes have the same semantics as those
 * of the &lt;SubjectAttributeDesignator&gt; element.
 *
 */
public class ResourceAttributeDesignator extends AAttributeDesignator
{
    public ResourceAttributeDesignator(URI attributeId, URI dataType, String issuer, Boolean mustBePresent)
    {
        super(attributeId, dataType, issuer, mustBePresent.booleanValue());
    }

    public ResourceAttributeDesignator(Metaset xmlElement)
        throws PolicySyntaxErrorException
    {
        super(xmlElement);
    }

    /**
     * The request is queried with a null fourth argument, so only the ID, type and issuer select
     * the values.
     */
    @Override
    protected AttributeValue[] getAttributeValues(IRequest request)
    {
        return request.queryAttributeValues(attributeId, dataType, issuer, null);
    }

    /**
     * Resource attributes have no fallback source; callers get null, not an empty array.
     */
    @Override
    protected AttributeValue[] getAttributeValuesFromRepository()
    {
        return null;
    }
}
