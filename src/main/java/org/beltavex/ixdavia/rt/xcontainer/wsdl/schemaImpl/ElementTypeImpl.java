/*
 * Mutable description of a schema element: its type QNames, an optional complex type, maxOccurs,
 * nillability and a group flag, with array and simple-type checks derived from them.
 */
package org.beltavex.ixdavia.rt.xcontainer.wsdl.schemaImpl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema.ComplexType;
import org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl.schema.ElementType;

public class ElementTypeImpl extends SchemaTypeImpl implements ElementType {
	
	/**
	 * Defaults to 1, so a new element is not an array until setMaxOccurs raises it.
	 */
	private long maxOccurs = 1;
	private boolean nillable = true;
	private boolean group = false;
	private List<QName> types = new ArrayList<QName>();
	private ComplexType complex = null;
	
	public ElementTypeImpl(String name) {
		super(name);
	}
	
	public ElementTypeImpl() {

	}
	
	@Override
	public ComplexType getComplex() {
		return complex;
	}

	@Override
	public QName getType() {
		// Only the first added type is reported; with none added the result is null.
		if (types.size() > 0) {
			return types.get(0);
		}
		return null;
	}

	@Override
	public boolean isSimpleType() {
		// Simple means no complex type is attached; setComplex(null) makes the element simple
		// again.
		if (complex != null) {
			return false;
		}
		return true;
	}

	@Override
	public void setComplex(ComplexType complex) {
		this.complex = complex;
	}

	@Override
	public void addType(QName type) {
		types.add(type);
	}

	@Override
	public boolean isArrayType() {
		// The test is strictly greater than one, so maxOccurs 2 is an array but 1 or 0 is not.
		if (maxOccurs > 1) {
			return true;
		}
		return false;
	}
	
	@Override
	public boolean isNillable() {
		return this.nillable;
	}

	@Override
	public void setMaxOccurs(long maxOccurs) {
		this.maxOccurs = maxOccurs;
	}

	@Override
	public void setIsNillable(boolean nillable) {
		this.nillable = nillable;
	}
	
	@Override
	public long getMaxOccurs() {
		return this.maxOccurs;
	}

	@Override
	public List<QName> getTypes() {
		return null;
	}

	@Override
	public boolean isGroupType() {
		return this.group;
	}

	@Override
	public void setGroupType(boolean isGroup) {
		this.group = isGroup;
	}
}
