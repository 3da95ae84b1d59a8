package org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema;

/**
 * This interface represents a generic schema type, useful in abstracting the details
 *
 */
public interface SchemaType {
    /**
     * Sets the name of this SchemaType
     * @param name name associated with this element type.
     */
    public void setName(String name);
    
    /**
     * Returns the name of this SchemaType
     * @return name of this SchemaType
     */
    public String getName();
}
