/*
 * Turns a W3C DOM element into a Metaset. It serializes the element to bytes with a Transformer
 * and reparses those bytes with one shared MetasetParser.
 */
package org.beltavex.ixdavia.rt.xcontainer.framework.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.beltavex.ixdavia.rt.metaset.MetasetParser;
import org.beltavex.ixdavia.rt.metaset.MetasetParserFactory;
import org.beltavex.ixdavia.rt.metaset.exception.MetasetParsingException;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.w3c.dom.Element;

public class XContainerUtil {
	
	/**
	 * A single parser instance, created when the class loads, serves every call.
	 */
	private static final MetasetParser metParser = MetasetParserFactory.newMetasetParser();

	/**
	 * @param domElement	W3C Dom Element
	 * @return			Metaset
	 */
	public static Metaset ChangeDomElementToMetaset(Element domElement) {
		Metaset met = null;
		// A null element returns null at once, before any transformer is built.
		if(domElement == null) {
			return null;
		}
    	try {
			// A Transformer built without a stylesheet copies the DOM tree unchanged into the byte
			// stream.
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
	    	ByteArrayOutputStream byteOutStream = new ByteArrayOutputStream();
			transformer.transform(new DOMSource(domElement), new StreamResult(byteOutStream));
			met = metParser.parse(new ByteArrayInputStream(byteOutStream.toByteArray()));
		} catch (TransformerConfigurationException e) {
			e.printStackTrace();
		} catch (TransformerFactoryConfigurationError e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		} catch (MetasetParsingException e) {
			e.printStackTrace();
		}
    	
    	return met;
	}	
}
