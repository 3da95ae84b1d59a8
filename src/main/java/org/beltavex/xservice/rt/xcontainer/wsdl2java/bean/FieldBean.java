package org.beltavex.xservice.rt.xcontainer.wsdl2java.bean;

import org.beltavex.xservice.rt.xcontainer.wsdl2java.Const;
import org.beltavex.xservice.rt.xcontainer.wsdl2java.util.Util;

/**
 * A field of a generated type: its name, the name of its element and the name
 * of its schema type.
 */
public class FieldBean {

	private String name;
	private String elementName;
	private String typeName;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getElementName() {
		return elementName;
	}

	public void setElementName(String elementName) {
		this.elementName = elementName;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	/**
	 * @return the Java class of a simple schema type, else the generated class
	 *         named after the type
	 */
	public String getTypeClassName() {
		if (Const.isSimpleType(typeName))
			return Const.getSimpleTypeClassName(typeName);
		return Util.upperCaseStringAt(typeName, 0);
	}
}
