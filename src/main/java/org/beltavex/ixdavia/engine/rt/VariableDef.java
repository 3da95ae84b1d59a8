package org.beltavex.ixdavia.engine.rt;

import org.beltavex.ixdavia.rt.xom.QName;

/**
 * A variable declared by a process: typed by a WSDL message, an XML Schema
 * type or an element.
 */
public class VariableDef {

	private String name;

	/**
	 * Each of messageType, type and element may be null; the class holds whichever the declaration
	 * gave.
	 */
	private QName messageType;

	private QName type;

	private QName element;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public QName getMessageType() {
		return messageType;
	}

	public void setMessageType(QName messageType) {
		this.messageType = messageType;
	}

	public QName getType() {
		return type;
	}

	public void setType(QName type) {
		this.type = type;
	}

	public QName getElement() {
		return element;
	}

	public void setElement(QName element) {
		this.element = element;
	}
}
