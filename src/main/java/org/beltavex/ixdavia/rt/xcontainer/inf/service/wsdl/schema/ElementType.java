package org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * Represents a Element Type of an XML Schema in the WSDL.
 *
 */
public interface ElementType extends SchemaType {
    
    /**
     * Returns true if this ElementType is a Primitive Type
     * @return true if this ElementType represents a primitive type
     */
    public boolean isSimpleType();
    
    /**
     * Returns true if this ElementType is an array of a Primitive Type OR
     * An unbounded array (without any limits to maxOccurs value)
     * @return true if this ElementType represents an array (unbounded or primitive) 
     */
    public boolean isArrayType();

    /**
     * Returns true if this ElementType is nillable
     * @return true if the ElementType is nillable (can be set to null).
     */
    public boolean isNillable();

    /**
     * Returns true if this ElementType represents a Group Type
     * @return true if this ElementType represents a SimpleType or ComplexType
     */
    public boolean isGroupType();
    
    /**
     * Sets the maximum occurrence of this ElementType in the Schema Definition
     * @param maxOccurs number of occurrences of the current ElementType
     */
    public void setMaxOccurs(long maxOccurs);
    
    /**
     * Gets the maximum occurrence of this ElementType in the schema definition
     * @return maximum occurrence of this ElementType in the WSDL
     */    
    public long getMaxOccurs();
    
    /**
     * Sets if this ElementType is nullable (can have nil values)
     * @param nillable set true if this ElementType is nullable
     */
    public void setIsNillable(boolean nillable);
    
    /**
     * Sets if this ElementType represents a Group (refer to interface description)
     * @param isGroup set true if this ElementType represents a Group Complex/SimpleType
     */
    public void setGroupType(boolean isGroup);

    /**
     * Returns the ComplexType representing this ElementType
     * @return returns the ComplexType 
     */
    public ComplexType getComplex();
    
    /**
     * Sets the ComplexType representing/inside this ElementType
     * @param complexType ComplexType inside this ElementType
     */
    public void setComplex(ComplexType complexType);
    
    /**
     * Gets the QName of this ElementType (or) Gets the default type for a group type
     * @return QName of the ElementType
     */
    public QName getType();
    
    /**
     * Adds a type inside a group (choice and sequence elements in XML schema)
     * @param type QName represents the type of the choice element
     */
    public void addType(QName type);
    
    /**
     * Get all types inside a grouped ElementType
     * @return list of the QName types of the ElementType
     */
    public List<QName> getTypes();
}
