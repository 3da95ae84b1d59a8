package org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema;

import java.util.List;

import javax.xml.namespace.QName;

/**
 * Represents a Complex Type in the XML Schema of the WSDL.
 * 
 * ComplexType describes operation parameters which contain complex 
 * typed children.
 *
 */
public interface ComplexType extends SchemaType {
    /**
     * Returns a list of ElementType children nested inside this ComplexType
     * @return list of ElementType children inside this ComplexType
     */
    public List<ElementType> getElementTypes();
    
    /**
     * Adds a new ElementType inside the current ComplexType.
     * @param element ElementType to be added inside this ComplexType
     */
    public void addElementType(ElementType element);
    
    /**
     * Sets a complex Particle Type {All|Sequence|Choice|SimpleContent|ComplexContent}
     * @param particle must be one of the complex particle types listed.
     */
    public void setComplexParticle(String particle);
    
    /**
     * Get the complex particle type set before
     * @return complex particle type.
     */
    public String getComplexParticle();
    
    /**
     * Gets the type of this ComplexType (usually Type Extensions) 
     * @return type of the ComplexType
     */
    public QName getType();
    
    /**
     * Sets this ComplexType to extend another ComplexType 
     * @param type extension type to set for this ComplexType
     */
    public void setType(QName type);
}
