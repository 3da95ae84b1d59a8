/*
 * Describes one message part by its QName plus the QName of its type. It keeps a link back to the
 * XcMessage that holds it.
 */
package org.beltavex.ixdavia.rt.xcontainer.inf.service.wsdl;

import org.beltavex.ixdavia.rt.xom.QName;

public class XcMessagePart extends XcElement {

	private  static final long serialVersionUID = 8683850909793165657L;
	
	/** The type of this part */
	private QName parameterType;
	
	private XcMessage xcMessage;
	
	public XcMessagePart() {
		
	}

	public XcMessagePart(QName name) {
		
		super(name);
	}

	/**
	 * Both QNames are stored as given; either may be null.
	 */
	public XcMessagePart(QName name, QName parameterType) {
		
		super(name);
		this.parameterType = parameterType;
	}

	public QName getParameterType() {
		return parameterType;
	}

	public void setParameterType(QName parameterType) {
		this.parameterType = parameterType;
	}

	public XcMessage getXcMessage() {
		return xcMessage;
	}

	public void setXcMessage(XcMessage xcMessage) {
		this.xcMessage = xcMessage;
	}
	
}
