package org.beltavex.ixdavia.rt.metaset.impl;

import java.util.Stack;

import javax.xml.namespace.QName;

import org.beltavex.ixdavia.rt.metaset.Attribute;
import org.beltavex.ixdavia.rt.metaset.Metaset;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that builds the Metaset tree; the stack holds the open elements from the root down
 * to the current one.
 */
class MetasetContentHandler extends DefaultHandler {
	private Metaset result = null;

	// The flag for endElement() method.
	private boolean isEndElement = true;

	/**
	 * A LIFO for building of the Parent-Children Relationship.
	 */
	private Stack<Metaset> stack = new Stack<Metaset>();

	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		// create a Metaset instance
		Metaset metTemp = null;
		QName metasetName = new QName(namespaceURI, localName, qName
				.equals(localName) || qName.indexOf(":") == -1 ? "" : qName.substring(0, qName.indexOf(":")));
		metTemp = new MetasetImpl(metasetName);

		// parse attributes
		for (int i = 0; i < atts.getLength(); i++) {
			QName attrName = null;
			String attrNameStr = atts.getQName(i);
			int position = attrNameStr.indexOf(":");
			if (position != -1) {
				String prefix = attrNameStr.substring(0, position);
				String uri = atts.getURI(i);
				attrName = new QName(uri, attrNameStr
						.substring(position + 1), prefix);
			} else {
				// Unprefixed attributes, including a plain xmlns, get no namespace URI.
				attrName = new QName(attrNameStr);
			}
			Attribute param = new AttributeImpl(attrName, atts
					.getValue(i));
			metTemp.addAttribute(param);
			// Any attribute with local part targetNamespace sets it, whatever its prefix.
			if((param.getQName().getLocalPart()).equals("targetNamespace")){
				metTemp.setTargetNamespace(param.getValue());
			}
		}

		// Build of the Parent-Child relationship
		if (!stack.empty()) {
			Metaset father = (Metaset) stack.peek();
			father.addChildren(metTemp);
			metTemp.setFather(father);
		} else {
			// Only the first element becomes the result; once the root is closed the stack is
			// empty again.
			result = metTemp;
		}
		stack.push(metTemp);
	}

	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		stack.pop();
		isEndElement = true;
	}

	// append non-blank text to the value of the current element
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		isEndElement = false;
		String text = new String(ch, start, length);
		// Blank text is dropped, but non-blank text keeps its surrounding whitespace.
		if (!text.trim().equals("")) {
			Metaset tmp = (Metaset) stack.peek();
			// The flag was just set false, so this test always passes; chunks split by the parser
			// are concatenated in order.
			if (isEndElement == false) {
				if (tmp.getValue() != null) {
					tmp.setValue(tmp.getValue() + text);
				} else {
					tmp.setValue(text);
				}
			}
		}
	}

	/**
	 * This method is to get the root element of the parsed document.
	 * 
	 * @return the top metaset
	 */
	public Metaset getResult() {
		return result;
	}

}
