/*
 * Base for the subject, resource, action and environment sections of a request, each holding
 * context attributes. Both constructors and setAttributes set each attribute's parent to the
 * entity, which lets request lookups go from a value to its attribute and then to the section
 * holding it.
 */
package org.beltavex.ixdavia.rt.xsecurity.xacml.context;

import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xsecurity.xacml.AXacmlElement;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.DataTypeMappingException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.exception.PolicySyntaxErrorException;
import org.beltavex.ixdavia.rt.xsecurity.xacml.policy.UtilMetaset;

public abstract class AContextEntity extends AXacmlElement{
	public static final String ATTRIBUTE="Attribute";
	
	private ContextAttribute[] attributes = null;
	
	/**
	 * The array is kept as given, not copied; an empty array gives an entity with no attributes.
	 */
	public AContextEntity(ContextAttribute[] attributes){
		this.attributes=attributes;
		for(int i=0;i<this.attributes.length;i++)
		{
			this.attributes[i].setParent(this);
		}
	}
	
	public AContextEntity(Metaset xmlElement) throws PolicySyntaxErrorException, DataTypeMappingException{
		super(xmlElement);
		// Only children named Attribute are parsed here, each into a ContextAttribute; subclasses
		// read any other children themselves.
		Metaset[] attrChildren=UtilMetaset.extractChildrenByName(xmlElement, ATTRIBUTE);
		this.attributes = new ContextAttribute[attrChildren.length];
		for(int i=0;i<this.attributes.length;i++)
		{
			this.attributes[i]=new ContextAttribute(attrChildren[i]);
			this.attributes[i].setParent(this);
		}
	}

	public ContextAttribute[] getAttributes() {
		return attributes;
	}

	public void setAttributes(ContextAttribute[] attributes) {
		this.attributes = attributes;
		for(int i=0;i<this.attributes.length;i++)
		{
			this.attributes[i].setParent(this);
		}
	}

}
