package org.beltavex.ixdavia.rt.xcontainer.xdb;

import org.beltavex.ixdavia.rt.xcontainer.rpc.DeserializationException;
import org.beltavex.ixdavia.rt.xcontainer.rpc.SerializationException;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.beltavex.ixdavia.rt.xom.QName;

/**
 * A message type bound to XML: it writes itself as an element and reads
 * itself back.
 */
public interface XDBBean {

	/**
	 * qName becomes the name of the written element; toEnvelope passes getMyQName.
	 */
	public Metaset serialize(QName qName) throws SerializationException;

	public XDBBean deserialize(Metaset element) throws DeserializationException;

	/** @return the name of the element of this message type */
	public QName getMyQName();
}
