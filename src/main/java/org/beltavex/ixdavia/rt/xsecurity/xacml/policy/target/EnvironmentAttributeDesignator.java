/*
 * Designator for environment attributes. getAttributeValues asks the request for values matching
 * the attribute id, data type and issuer. getAttributeValuesFromRepository produces values without
 * the request, and it can only produce one thing: the current local time-of-day when the id equals
 * ENVIRONMENT_ATTR_TIME. For any other id it returns an empty array.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target;


import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.IRequest;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.util.Constants;

/**
 * The &lt;EnvironmentAttributeDesignator&gt; element specifies the name of a named attribute from the &lt;Environment&gt;
 * section of the referencing element. Its AttributeId, DataType, and Issuer attributes have the same semantics as those
 * of the &lt;SubjectAttributeDesignator&gt; element.
 *
 */
public class EnvironmentAttributeDesignator extends AAttributeDesignator
{
    public EnvironmentAttributeDesignator(URI attributeId, URI dataType, String issuer, Boolean mustBePresent)
    {
        // Unboxing means a null mustBePresent throws NullPointerException.
        super(attributeId, dataType, issuer, mustBePresent.booleanValue());
    }

    public EnvironmentAttributeDesignator(Metaset xmlElement)
        throws PolicySyntaxErrorException
    {
        super(xmlElement);
    }

    @Override
    protected AttributeValue[] getAttributeValues(IRequest request)
    {
        // The fourth query argument is always null here.
        return request.queryAttributeValues(attributeId, dataType, issuer, null);
    }

    @Override
    protected AttributeValue[] getAttributeValuesFromRepository()
        throws DataTypeMappingException
    {
        List<AttributeValue> list = new ArrayList<AttributeValue>();
        
        // Only the time attribute id is synthesized; any other id falls through to an empty array.
        if (attributeId.equals(Constants.ENVIRONMENT_ATTR_TIME))
        {
            // Takes hour (0–23), minute and second from the default-zone clock; for example,
            // 14:05:09 local becomes the time value 14:05:09.
            Calendar c = Calendar.getInstance();
            int h = c.get(Calendar.HOUR_OF_DAY);
            int m = c.get(Calendar.MINUTE);
            int s = c.get(Calendar.SECOND);
            XMLGregorianCalendar value;
            try
            {
                // The fourth argument is the timezone, left undefined, so the value carries no
                // offset; milliseconds are not set.
                value = DatatypeFactory.newInstance().newXMLGregorianCalendarTime(h, m, s, DatatypeConstants.FIELD_UNDEFINED);
            }
            catch (DatatypeConfigurationException e)
            {
                // A factory configuration failure is reported as a processing-error status with
                // the cause kept.
                throw new DataTypeMappingException(Constants.STATUS_PROCESSINGERROR, "No time factory", e);
            }
            
            // Goes through the object overload, so the XMLGregorianCalendar must be assignable to
            // the class registered for TYPE_TIME.
            AttributeValue attrValue = AttributeValue.newInstance(Constants.TYPE_TIME, value);
            list.add(attrValue);
        }
        
        // Returns an empty array, not null, when nothing was synthesized.
        return list.toArray(new AttributeValue[0]);
    }
}
