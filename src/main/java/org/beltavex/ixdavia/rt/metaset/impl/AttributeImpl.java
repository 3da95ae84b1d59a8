package org.beltavex.ixdavia.rt.metaset.impl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.xml.namespace.QName;

import org.beltavex.ixdavia.rt.metaset.Attribute;

/**
 * Attribute implementation class
 * 
 */
public class AttributeImpl implements Cloneable, Attribute {

	// Attribute name
	private QName qName;

	// Attribute value
	private String value;


	// constructor
	public AttributeImpl(QName _qName, String _value) {
		this.qName = _qName;
		this.value = _value;
	}

	protected AttributeImpl(String _localName, String _value) {
		this.qName = new QName(_localName);
		this.value = _value;
	}

	/* (non-Javadoc).
	 * @see org.beltavex.ixdavia.rt.metaset.Attribute#getNamespaceURI()
	 */
	public String getNamespaceURI() {
		return qName.getNamespaceURI();
	}

	/* (non-Javadoc).
	 * @see org.beltavex.ixdavia.rt.metaset.Attribute#getPrefix()
	 */
	public String getPrefix() {
		return qName.getPrefix();
	}

	/* (non-Javadoc).
	 * @see org.beltavex.ixdavia.rt.metaset.Attribute#getLocalPart()
	 */
	public String getLocalPart() {
		return qName.getLocalPart();
	}

	/* (non-Javadoc).
	 * @see org.beltavex.ixdavia.rt.metaset.Attribute#getQName()
	 */
	public QName getQName() {
		return qName;
	}

	/* (non-Javadoc).
	 * @see org.beltavex.ixdavia.rt.metaset.Attribute#setValue(java.lang.String)
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/* (non-Javadoc).
	 * @see org.beltavex.ixdavia.rt.metaset.Attribute#getValue()
	 */
	public String getValue() {
		return value;
	}

	/**
	 * This method is used to build a string for XML output.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// The prefix is written only when it is non-empty; the namespace URI itself is never
		// written out.
		if (!qName.getPrefix().equals("")) {
			sb.append(qName.getPrefix() + ":");
		}
		sb.append(qName.getLocalPart() + "=\""
				+ MetasetImpl.normalize(value) + "\"");
		return sb.toString();
	}

	/*
	 * Two attributes are equal if their qualified names and values are equal.
	 */
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}

		// Names are compared through QName.toString, which covers URI and local part but not
		// prefix, so "a:x" and "b:x" with the same URI are equal.
		if (o instanceof AttributeImpl) {
			AttributeImpl anotherAttribute = (AttributeImpl) o;
			if (value != null && anotherAttribute.value != null) {
				if (qName.toString().equals(anotherAttribute.qName.toString())
						&& value.equals(anotherAttribute.value)) {
					return true;
				} else {
					return false;
				}
			} else if (value == null && anotherAttribute.value != null
					|| value != null && anotherAttribute.value == null) {
				return false;
			} else {
				// Both values are null here, so the names alone decide equality.
				return qName.toString().equals(anotherAttribute.qName.toString());
			}
		} else {
			return false;
		}
	}

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}	

	/*
	 * Deep copy through serialization.
	 */
	public Attribute copy() throws IOException, ClassNotFoundException {

		// Write the attribute object to a byte array
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bout);
		// Every object reachable from this one must be serializable, or writeObject throws.
		out.writeObject(this);
		out.close();

		// Now we get the byte array, to construct a byte array based
		// ObjectInputStream.
		ByteArrayInputStream bin = new ByteArrayInputStream(bout
				.toByteArray());
		ObjectInputStream in = new ObjectInputStream(bin);
		Attribute attr = (Attribute) in.readObject();
		in.close();

		return attr;
	}
	
}
