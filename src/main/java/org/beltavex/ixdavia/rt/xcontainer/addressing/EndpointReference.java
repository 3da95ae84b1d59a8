package org.beltavex.ixdavia.rt.xcontainer.addressing;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;

/**
 * A WS-Addressing 2005/08 endpoint reference: an address URI and its reference
 * parameters, written under the element name it was read or created with
 * (wsa:EndpointReference, wsa:From, wsa:ReplyTo, ...).
 */
public class EndpointReference {

	public static final String NAMESPACE_URI = "http://www.w3.org/2005/08/addressing";

	private static final QName ENDPOINT_REFERENCE_QNAME = new QName(NAMESPACE_URI, "EndpointReference", "wsa");

	private static final QName ADDRESS_QNAME = new QName(NAMESPACE_URI, "Address", "wsa");

	private static final QName PARAMETERS_QNAME = new QName(NAMESPACE_URI, "ReferenceParameters", "wsa");

	private QName name = ENDPOINT_REFERENCE_QNAME;

	private URI address;

	private List<Metaset> parameters = new ArrayList<Metaset>();

	public EndpointReference() {
	}

	public EndpointReference(URI address) {
		this.address = address;
	}

	/**
	 * Reads the address and the reference parameters of an EPR element; the
	 * element's name is kept for toMetaset.
	 */
	public EndpointReference(Metaset xml) {
		name = xml.getQName();
		Metaset addressMet = xml.element(ADDRESS_QNAME);
		if (addressMet != null)
			address = URI.create(addressMet.getTextTrim());
		Metaset parametersMet = xml.element(PARAMETERS_QNAME);
		if (parametersMet != null) {
			for (Metaset parameter : parametersMet.elements())
				parameters.add(parameter.createCopy());
		}
	}

	/**
	 * A copy of the given EPR under another element name.
	 */
	public EndpointReference(EndpointReference copy, QName name) {
		this.name = name;
		this.address = copy.address;
		this.parameters.addAll(copy.parameters);
	}

	public URI getAddress() {
		return address;
	}

	/**
	 * Adds a reference parameter; a value of another name is wrapped in an
	 * element of the given name.
	 */
	public void addParameter(QName qname, Metaset value) {
		if (!qname.equals(value.getQName())) {
			Metaset wrapper = MetasetBuilder.getInstance().createElement(qname);
			wrapper.add(value.createCopy());
			value = wrapper;
		}
		parameters.add(value);
	}

	public Metaset[] getParameters() {
		return parameters.toArray(new Metaset[parameters.size()]);
	}

	public Metaset toMetaset() {
		MetasetBuilder metBuilder = MetasetBuilder.getInstance();
		Metaset epr = metBuilder.createElement(name);
		Metaset addressMet = metBuilder.createElement(ADDRESS_QNAME);
		if (address != null)
			addressMet.setText(address.toString());
		epr.add(addressMet);
		if (!parameters.isEmpty()) {
			Metaset parametersMet = metBuilder.createElement(PARAMETERS_QNAME);
			for (Metaset parameter : parameters)
				parametersMet.add(parameter.createCopy());
			epr.add(parametersMet);
		}
		return epr;
	}
}
