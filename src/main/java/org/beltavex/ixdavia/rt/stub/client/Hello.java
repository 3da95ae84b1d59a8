/*
 * Holds the single string carried by the sayHello request and converts it to and from a Metaset
 * element tree. serialize builds an element named by the QName it is given and adds the string
 * under it as an "in" child. deserialize reads the children of an element back into the same
 * field. HelloMessageRecerierInOut uses deserialize to decode an incoming request before passing
 * it to HelloSkeleton.
 */
package org.beltavex.ixdavia.rt.stub.client;

import java.util.List;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xcontainer.rpc.DeserializationException;
import org.beltavex.ixdavia.rt.xcontainer.rpc.SerializationException;
import org.beltavex.ixdavia.rt.xcontainer.util.JavaObjectDeserializeUtil;
import org.beltavex.ixdavia.rt.xcontainer.util.JavaObjectSerializeUtil;
import org.beltavex.ixdavia.rt.xcontainer.xdb.XDBBean;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;

public class Hello implements XDBBean {
	/**
	 * serial version uid
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * QName of the sayHello element
	 */
	public final QName MY_QNAME = new QName("http://www.example.org/sayHello/", "sayHello", "ns1");

	/**
	 * in sequence element
	 */
	protected String in;

	/**
	 * Returns the in element.
	 */
	public String getIn() {
		return in;
	}

	/**
	 * Sets the in element.
	 */
	public void setIn(String value) {
		this.in = value;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.beltavex.ixdavia.rt.xcontainer.xdb.XDBBean#serialize(org.beltavex.ixdavia.rt.xom.QName)
	 */
	public Metaset serialize(QName parentQName) throws SerializationException {
		Metaset operation = MetasetBuilder.getInstance().createElement(parentQName);
		// serializeParameter returns an array of items, and each one is appended in order under
		// the new element.
		Metaset[] items = JavaObjectSerializeUtil.serializeParameter(this.in, "in", null, false);
		for (Metaset item : items) {
			operation.add(item);
		}

		return operation;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.beltavex.ixdavia.rt.xcontainer.xdb.XDBBean#deserialize(org.beltavex.ixdavia.rt.xom.Metaset)
	 */
	public Hello deserialize(Metaset element) throws DeserializationException {
		// Children are taken in groups from getSameItems, and each group is decoded as a String
		// that overwrites in, so with several groups the last one wins; an element with no
		// children leaves in unchanged, which is null on a new instance.
		List<Metaset> items = element.elements();
		Object resultObject;
		int i = 0;
		while (i < items.size()) {
			Metaset[] sameItems = JavaObjectDeserializeUtil.getSameItems(i, items);
			// Advancing i by the group size moves to the first item after the group just read.
			i += sameItems.length;
			Class clazz = String.class;
			resultObject = JavaObjectDeserializeUtil.deserializeParameter(sameItems, clazz, null);
			this.setIn((String) resultObject);

		}
		return this;
	}

	public QName getMyQName() {
		
		return MY_QNAME;
	}

}
