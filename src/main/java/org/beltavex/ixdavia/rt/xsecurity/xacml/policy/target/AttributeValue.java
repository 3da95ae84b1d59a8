/*
 * Wraps one typed literal: its data-type URI, the Java class that type maps to in
 * DataTypeRegistry, the converted value and a map of namespace prefixes to URIs. The newInstance
 * factories reject null input and return the shared TRUE or FALSE instance for boolean values.
 * Other values go to a constructor that either checks an object's class or parses a string into
 * the registry class. The XML path reads the DataType attribute and the trimmed element text, and
 * records the element's own namespace. Evaluation returns the literal itself, and each getValue
 * call copies the namespace map into the root policy's map.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.policy.target;

import java.net.URI;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.beltavex.ixdavia.rt.xom.Attribute;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.AXacmlElement;
import org.beltavex.ixdavia.rt.xsecurity.xacml.IExpression;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.IRequest;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.IndeterminateException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.AXacmlPolicy;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.UtilMetaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.util.Constants;
import org.beltavex.ixdavia.rt.xsecurity.xacml.util.DataTypeRegistry;

public class AttributeValue extends AXacmlElement implements IExpression
{
    public static final String DATA_TYPE = "DataType";
    public static final String ATTR_VALUE = "AttributeValue";
    
    /**
     * Holds the converted value; the constructors set it to an instance of the class found for
     * dataType.
     */
    private Object value = null;
    /**
     * The Java class DataTypeRegistry maps dataType to; the object constructor checks value
     * against it.
     */
    private Class<?> javaType = null;
    private URI dataType = null;
    
    /**
     * Prefix to namespace URI entries, pushed into the root policy's namespace map by getValue.
     */
    private Map<String, String> nameSpaceMap = null;

    /**
     * Shared boolean literals that every boolean newInstance call returns, so setValue or
     * setDataType on them reaches every holder of the reference.
     */
    public static AttributeValue TRUE;
    public static AttributeValue FALSE;
    
    static
    {
        try
        {
            TRUE = new AttributeValue(Constants.TYPE_BOOLEAN, Boolean.TRUE);
            FALSE = new AttributeValue(Constants.TYPE_BOOLEAN, Boolean.FALSE);
        }
        catch (DataTypeMappingException e)
        {
            // If the boolean type has no registry mapping, the trace is printed and TRUE and FALSE
            // stay null, so the boolean factories would then return null.
            e.printStackTrace();
        }
        
    }

    @Override
    public Object evaluate(IRequest request)
        throws IndeterminateException
    {
        // A literal needs no lookup, so the request is ignored.
        return this;
    }

    protected AttributeValue(URI dataType, Object value)
        throws DataTypeMappingException
    {
        // The value's runtime class must be assignable to the registry class, so a subclass
        // passes: for example, an Integer is accepted where Number is expected. A null value fails
        // at getClass, which is why the factories check for null first.
        Class<?> typeExpected = DataTypeRegistry.getJavaType(dataType.toString());
        Class<?> typeActual = value.getClass();
        if (typeExpected.isAssignableFrom(typeActual) == false)
        {
            throw new DataTypeMappingException(null, "Expected type: " + typeExpected.getName() + ", but actual type is :"
                + typeActual.getName(), null);
        }

        this.value = value;
        this.dataType = dataType;
        this.javaType = typeExpected;
        
        // Programmatic instances start with an empty map, so addNamespaceMapToRoot copies nothing
        // for them.
        this.nameSpaceMap = new HashMap<String, String>();
    }
    
    protected AttributeValue(URI dataType, String value)
        throws DataTypeMappingException
    {        
        Class<?> type = DataTypeRegistry.getJavaType(dataType.toString());
        // The string is converted to the registry class here, and a conversion failure comes from
        // getTypedValue.
        this.value = DataTypeRegistry.getTypedValue(type, value);
        this.dataType = dataType;
        this.javaType = type;
        
        this.nameSpaceMap = new HashMap<String, String>();
    }

    protected AttributeValue(Metaset xmlElement)
        throws PolicySyntaxErrorException, DataTypeMappingException
    {
        super(xmlElement);

        // The element must carry exactly one DataType attribute: checkEmpty covers the case with
        // none, and checkNumber covers the count.
        Attribute[] attrs = UtilMetaset.extractAttributesByName(xmlElement, DATA_TYPE);
        UtilMetaset.checkEmpty(attrs, DATA_TYPE);
        UtilMetaset.checkNumber(attrs, 1, DATA_TYPE);
        URI dataType = URI.create(attrs[0].getValue());
        this.dataType = dataType;
        
        // Surrounding whitespace is stripped before conversion, so "  42 " is parsed as "42".
        String dataValue = xmlElement.getText().trim();

        Class<?> type = DataTypeRegistry.getJavaType(dataType.toString());
        value = DataTypeRegistry.getTypedValue(type, dataValue);
        this.javaType = type;
        
        this.nameSpaceMap = new HashMap<String, String>();
        // Records the element's own prefix and namespace URI, so that a later getValue can
        // register them on the root policy.
        this.nameSpaceMap.put(xmlElement.getNamespacePrefix(), xmlElement.getNamespaceURI());
    }

    /**
     * Only checks for null; empty strings pass and are left to the type conversion.
     */
    protected static boolean checkParams(URI dataType, Object value)
    {
        if (dataType == null || value == null)
        {
            return false;
        }

        return true;
    }

    /**
     * For the boolean type, a Boolean maps directly to a singleton, and a String is trimmed and
     * compared without case, so " TRUE " gives TRUE. Any other object, or a string such as "yes",
     * throws. All other types build a new instance whose class is checked against the registry.
     */
    public static AttributeValue newInstance(URI dataType, Object value)
        throws DataTypeMappingException
    {
        if (checkParams(dataType, value) == false)
        {
            throw new DataTypeMappingException(null, "dataType or value is null!", null);
        }

        if (dataType.equals(Constants.TYPE_BOOLEAN))
        {
            if (value instanceof Boolean)
            {
                if (((Boolean) value).booleanValue())
                {
                    return TRUE;
                }
                else
                {
                    return FALSE;
                }
            }
            else if (value instanceof String)
            {
                String strValue = ((String) value).trim();
                if (strValue.equalsIgnoreCase("true"))
                {
                    return TRUE;
                }
                else if (strValue.equalsIgnoreCase("false"))
                {
                    return FALSE;
                }
            }
            throw new DataTypeMappingException(null, "Invalid boolean value! ", null);
        }

        return new AttributeValue(dataType, value);
    }
    
    /**
     * Chosen when the argument's static type is String; the boolean rule matches the object
     * overload, and other types are parsed from the text by the registry.
     */
    public static AttributeValue newInstance(URI dataType, String value)
        throws DataTypeMappingException
    {
        if (checkParams(dataType, value) == false)
        {
            throw new DataTypeMappingException(null, "dataType or value is null!", null);
        }

        if (dataType.equals(Constants.TYPE_BOOLEAN))
        {
            value = value.trim();
            if (value.equalsIgnoreCase("true"))
            {
                return TRUE;
            }
            else if (value.equalsIgnoreCase("false"))
            {
                return FALSE;
            }
            
            throw new DataTypeMappingException(null, "Invalid boolean value! ", null);
        }

        return new AttributeValue(dataType, value);
    }

    /**
     * The DataType attribute and text are read here only to pick the boolean singletons; for other
     * types the constructor reads both from the element again and also runs checkEmpty.
     */
    public static AttributeValue newInstance(Metaset xmlElement)
        throws PolicySyntaxErrorException, DataTypeMappingException
    {
        Attribute[] attrs = UtilMetaset.extractAttributesByName(xmlElement, DATA_TYPE);
        UtilMetaset.checkNumber(attrs, 1, DATA_TYPE);
        URI dataType = URI.create(attrs[0].getValue());
        
        String dataValue = xmlElement.getText().trim();

        if (checkParams(dataType, dataValue) == false)
        {
            throw new DataTypeMappingException(null, "dataType or value is null!", null);
        }

        if (dataType.equals(Constants.TYPE_BOOLEAN))
        {
            dataValue = dataValue.trim();
            if (dataValue.equalsIgnoreCase("true"))
            {
                return TRUE;
            }
            else if (dataValue.equalsIgnoreCase("false"))
            {
                return FALSE;
            }

            throw new DataTypeMappingException(null, "Invalid boolean value! ", null);
        }

        // Returns a new instance for each element that is not boolean, so two identical elements
        // give equal but distinct objects.
        return new AttributeValue(xmlElement);
    }

    /**
     * Equal when the class is the same, the trimmed data-type strings match and the values are
     * equal; javaType and the namespace map are ignored. hashCode uses only the value, which keeps
     * it consistent with this.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        else if (o != null && o.getClass() == this.getClass())
        {
            String thisType = dataType.toString().trim();
            String otherType = ((AttributeValue) o).getDataType().toString().trim();
            // Calling getValue on the other instance also merges that instance's namespaces into
            // its root policy.
            return thisType.equals(otherType) && value.equals(((AttributeValue) o).getValue());
        }

        return false;
    }
    
    /**
     * Runs only when the map is non-empty and root is an AXacmlPolicy other than this element;
     * entries with the same prefix overwrite the root's existing values.
     */
    private void addNamespaceMapToRoot()
    {
        if (nameSpaceMap != null && nameSpaceMap.size() > 0 && root != null && root != this)
        {
            if (root instanceof AXacmlPolicy)
            {
                Map<String, String> rootNSMap = ((AXacmlPolicy)root).getNamespaceMap();
                String key = null;
                Iterator<String> itr = nameSpaceMap.keySet().iterator();
                while (itr.hasNext())
                {
                    key = itr.next();
                    rootNSMap.put(key, nameSpaceMap.get(key));
                }
            }
        }
    }

    @Override
    public int hashCode()
    {
        // Depends on value being non-null, which holds for every instance the constructors create.
        return this.value.hashCode();
    }

    public URI getDataType()
    {
        return dataType;
    }

    public void setDataType(URI dataType)
    {
        this.dataType = dataType;
    }

    public Class<?> getJavaType()
    {
        return javaType;
    }

    public void setJavaType(Class<?> javaType)
    {
        this.javaType = javaType;
    }

    public Map<String, String> getNameSpaceMap()
    {
        return nameSpaceMap;
    }

    public void setNameSpaceMap(Map<String, String> nameSpaceMap)
    {
        this.nameSpaceMap = nameSpaceMap;
    }

    /**
     * Each read repeats the merge into the root namespace map before returning the value.
     */
    public Object getValue()
    {
        addNamespaceMapToRoot();
        return value;
    }

    public void setValue(Object value)
    {
        this.value = value;
    }
}
