/*
 * Holds the single string returned by the sayHello operation and converts it to and from a Metaset
 * element tree. serialize writes the string as an "out" child under the element named by its QName
 * argument. deserialize reads the children of an element back into the field. HelloSkeleton fills
 * this object in on the service side, and HelloMessageRecerierInOut then turns it into the reply
 * envelope.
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

public class HelloResponse implements XDBBean {
	/**
	 * serial version uid
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * QName of the sayHelloResponse element
	 */
	public final QName MY_QNAME = new QName("http://www.example.org/sayHello/", "sayHelloResponse", "ns1");

	/**
	 * out sequence element
	 */
	protected String out;

	/**
	 * Returns the out element.
	 */
	public String getOut() {
		return out;
	}

	/**
	 * Sets the out element.
	 */
	public void setOut(String value) {
		this.out = value;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.beltavex.ixdavia.rt.xcontainer.xdb.XDBBean#serialize(org.beltavex.ixdavia.rt.xom.QName)
	 */
	public Metaset serialize(QName myQname) throws SerializationException {
		Metaset response = MetasetBuilder.getInstance().createElement(myQname);
		Metaset[] items = JavaObjectSerializeUtil.serializeParameter(this.out, "out", null, false);
		for (Metaset item : items) {
			response.add(item);
		}

		return response;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.beltavex.ixdavia.rt.xcontainer.xdb.XDBBean#deserialize(org.beltavex.ixdavia.rt.xom.Metaset)
	 */
	public HelloResponse deserialize(Metaset element) throws DeserializationException {
		List<Metaset> items = element.elements();
		Object resultObject;
		int i = 0;
		while (i < items.size()) {
			// i advances by the size of each group from getSameItems, and every group is decoded
			// as a String that overwrites out, so the last group wins and an element with no
			// children leaves out unchanged.
			Metaset[] sameItems = JavaObjectDeserializeUtil.getSameItems(i, items);
			i += sameItems.length;
			Class clazz = String.class;
			resultObject = JavaObjectDeserializeUtil.deserializeParameter(sameItems, clazz, null);
			this.setOut((String) resultObject);

		}
		return this;
	}

	public QName getMyQName() {
		
		return MY_QNAME;
	}

}
