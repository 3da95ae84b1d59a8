/*
 * Keeps the attribute children of an XACML context entity and points each one back to this entity
 * as its parent. The attributes come either as a ready array or from the XML element's children
 * named Attribute, with one ContextAttribute built per child. Both constructors and the setter set
 * the parent link on every entry they install.
 */
package org.beltavex.ixdavia.rt.xsecurity.saml;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.AXacmlElement;
import org.beltavex.ixdavia.rt.xsecurity.xacml.context.ContextAttribute;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.UtilMetaset;

/**
 * AbstractContextEntity class.
 */
public abstract class AContextEntity extends AXacmlElement{
	
	/** Attribute elements. */
	private ContextAttribute[] attributes = null;
	
	/** Constructor. */
	public AContextEntity(ContextAttribute[] attributes) {
		// The array is stored as given, not copied, so later changes the caller makes to it show
		// here; a null array fails at the length read.
		this.attributes = attributes;
		for (int i=0; i<attributes.length; ++i) {
			attributes[i].setParent(this);
		}
	}
	
	/** Constructor.
	 * @param xmlElement the embedded xml element
	 * @throws DataTypeMappingException 
	 * @throws PolicySyntaxErrorException 
	 */
	public AContextEntity(Metaset xmlElement) throws PolicySyntaxErrorException, DataTypeMappingException {
		super(xmlElement);
		// With no matching children the array is empty and the entity simply has no attributes.
		Metaset[] attrChildren = UtilMetaset.extractChildrenByName(xmlElement, ATTRIBUTE);
		attributes = new ContextAttribute[attrChildren.length];
		for (int i=0; i<attributes.length; ++i) {
			// A parse failure here throws one of the declared exceptions, so no entity is created.
			attributes[i] = new ContextAttribute(attrChildren[i]);
			attributes[i].setParent(this);
		}
	}
	
	/**
	 * Get attributes.
	 *
	 * @return the attributes
	 */
	public ContextAttribute[] getAttributes() {
		return attributes;
	}
	
	/**
	 * Replaces the whole array and sets the parent on each new entry; entries of the old array
	 * keep their link to this entity.
	 */
	public void setAttributes(ContextAttribute[] attributes) {
        this.attributes = attributes;
        for (int i=0; i<attributes.length; ++i) {
            this.attributes[i].setParent(this);
        }
    }

	/** ContextAttribute element name. */
	public static final String ATTRIBUTE = "Attribute";
}
