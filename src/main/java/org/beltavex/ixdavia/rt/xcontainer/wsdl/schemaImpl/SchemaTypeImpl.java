/*
 * Holds a schema type's name in one mutable field, given by the constructor or setName; the
 * no-argument constructor leaves it null.
 */
package org.beltavex.ixdavia.rt.xcontainer.wsdl.schemaImpl;

import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema.SchemaType;

/**
 * A named schema type.
 */
public class SchemaTypeImpl implements SchemaType {

	private String name;

	public SchemaTypeImpl() {
	}

	public SchemaTypeImpl(String name) {
		this.name = name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
