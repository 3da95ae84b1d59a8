/*
 * Mutable holder for a complex schema type: an ordered list of child element types, a particle
 * string and a type QName, each set and read through the ComplexType interface.
 */
package org.beltavex.ixdavia.rt.xcontainer.wsdl.schemaImpl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema.ComplexType;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema.ElementType;

public class ComplexTypeImpl extends SchemaTypeImpl implements ComplexType {
	
	private List<ElementType> elements = new ArrayList<ElementType>();
	private String particle;
	private QName type;

	public ComplexTypeImpl() {

	}
	
	public ComplexTypeImpl(String name) {
		super(name);
	}
	
	@Override
	public void addElementType(ElementType element) {
		elements.add(element);
	}

	@Override
	public List<ElementType> getElementTypes() {
		// Returns the live list, so changes made by callers show through; elements keep insertion
		// order and duplicates are kept.
		return elements;
	}

	@Override
	public String getComplexParticle() {
		return particle;
	}

	@Override
	public void setComplexParticle(String particle) {
		this.particle = particle;
	}

	@Override
	public QName getType() {
		return type;
	}

	@Override
	public void setType(QName type) {
		this.type = type;
	}
}
