package org.beltavex.ixdavia.engine.rt;

import org.beltavex.ixdavia.rt.xom.QName;

/**
 * The value of one property of a correlation set. Two are equal when their
 * property names and values are.
 */
public class PropertyInstance {

	private QName qname;

	private Object value;

	public QName getQname() {
		return qname;
	}

	public void setQname(QName qname) {
		this.qname = qname;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	/**
	 * Both fields are compared null-safely, so two instances with null name and null value are
	 * equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof PropertyInstance))
			return false;
		PropertyInstance that = (PropertyInstance) other;
		return java.util.Objects.equals(qname, that.qname) && java.util.Objects.equals(value, that.value);
	}

	/**
	 * This is built from the same fields as equals, so equal instances hash alike and can serve as
	 * map keys.
	 */
	public int hashCode() {
		return java.util.Objects.hash(qname, value);
	}
}
