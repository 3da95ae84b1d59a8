/*
 * Client side of the sayHello operation: it turns a request object into a Metaset, sends it
 * through the ServiceClient it extends and decodes the reply. The nested Hello and HelloResponse
 * classes carry the request and reply strings. They use the same element names and conversion
 * steps as the package-level classes of those names, so a request built here has the shape that
 * HelloMessageRecerierInOut decodes. A stub is created with a service URI, and sayHello can then
 * be called with a filled Hello.
 */
package org.beltavex.ixdavia.rt.stub.client;

import java.util.List;

import org.beltavex.ixdavia.rt.client.ServiceClient;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xcontainer.framework.IxdaViaFault;
import org.beltavex.ixdavia.rt.xcontainer.rpc.DeserializationException;
import org.beltavex.ixdavia.rt.xcontainer.rpc.SerializationException;
import org.beltavex.ixdavia.rt.xcontainer.util.JavaObjectDeserializeUtil;
import org.beltavex.ixdavia.rt.xcontainer.util.JavaObjectSerializeUtil;
import org.beltavex.ixdavia.rt.xcontainer.xdb.XDBBean;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;

public class HelloStub extends ServiceClient {

	/**
	 * Request bean: serialize writes in as a child named "in" under the given element, and
	 * deserialize reads every child group back as a String into in, with the last group winning.
	 */
	public static class Hello implements XDBBean {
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
			List<Metaset> items = element.elements();
			Object resultObject;
			int i = 0;
			while (i < items.size()) {
				Metaset[] sameItems = JavaObjectDeserializeUtil.getSameItems(i, items);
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

	/**
	 * Reply bean: sayHello uses deserialize on the returned tree, storing each decoded child group
	 * into out, so the last group wins and a reply with no children leaves out null.
	 */
	public static class HelloResponse implements XDBBean {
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

	public HelloStub() {
		// The no-argument constructor delegates to the URI constructor with a fixed default URI.
		this("http://www.example.org/");
	}

	public HelloStub(String uri) {
		super(uri);
	}

	/**
	 * Sends the request and waits for the response.
	 * 
	 * @param hello
	 * 
	 */
	public HelloResponse sayHello(Hello hello) throws SerializationException,IxdaViaFault {
		// The request's root element takes its name from the bean's own sayHello QName.
		Metaset request = hello.serialize(hello.getMyQName());
		// sendReceive is inherited from ServiceClient and gives back the reply as a Metaset tree.
		Metaset response = sendReceive(request);
		Object obj;
		try {
			// A new HelloResponse is filled from each reply, so repeated calls share no decoded
			// state.
			obj = new HelloResponse().deserialize(response);
		} catch (DeserializationException e) {
			// A decoding failure is rethrown as IxdaViaFault, so callers only have to handle the
			// declared exceptions.
			throw new IxdaViaFault(e);
		}
		// obj always holds the HelloResponse returned by deserialize at this point, so the cast
		// cannot fail.
		return (HelloResponse) obj;
	}
}
