package org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema;

import java.util.List;

/**
 * Represents a Message Schema type (this represents an input/output messageSchema of a XSD)
 *
 */
public interface MessageSchema extends SchemaType {
    /**
     * Returns a list of the child ElementType declared inside this MessageSchema (Schema Type)
     * @return list of the ElementType inside this MessageSchema
     */
    public List<ElementType> getAllElements();
    
    /**
     * Adds a new ElementType into the list of the children of this Message SchemaType
     * @param element the element to be added to this MessageSchema
     */
    public void addElement(ElementType element);
}
