/*
 * Named, ordered list of the element types that make up one message; addElement appends in call
 * order and getAllElements returns the live list, so duplicates are kept and changes show through.
 */
package org.beltavex.ixdavia.rt.xcontainer.wsdl.schemaImpl;

import java.util.ArrayList;
import java.util.List;

import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema.ElementType;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema.MessageSchema;

/* (non-Javadoc)
 * @see org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema.MessageSchema
 */
public class MessageSchemaImpl extends SchemaTypeImpl implements MessageSchema {

	private List<ElementType> elements = new ArrayList<ElementType>();
	
	public MessageSchemaImpl(String name) {
		super(name);
	}
	
	public MessageSchemaImpl() {

	}
	
	@Override
	public void addElement(ElementType element) {
		elements.add(element);
	}

	@Override
	public List<ElementType> getAllElements() {
		return elements;
	}
	
}
