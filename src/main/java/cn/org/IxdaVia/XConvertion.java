/*
 * Converts between Metaset objects and Axiom OMElement trees by passing XML text between the two
 * models. Metaset to OM serializes the Metaset, reads the bytes with a Woodstox StAX reader and
 * lets Axiom build a tree from it. OM to Metaset serializes the element and hands the string to
 * the metaset parser. Failures are caught and printed, so callers must expect a null result. The
 * demo in main runs one round trip.
 */
package cn.org.IxdaVia;

import com.ctc.wstx.stax.WstxInputFactory;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.MetasetParser;
import org.beltavex.ixdavia.rt.metaset.MetasetParserFactory;
import org.beltavex.ixdavia.rt.metaset.exception.MetasetParsingException;
import org.beltavex.ixdavia.rt.xom.Metaset;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMXMLBuilderFactory;
import org.apache.axiom.om.OMXMLParserWrapper;

public class XConvertion {
	public XConvertion() {		
	}

	public OMElement convertFromMS2OM(Metaset data) {
		System.out.println("---------------===========================" + data.asXML());
		System.out.println("---------------===========================1");

		// Stays null unless parsing gets as far as the root element, so a failure in serialization
		// or parsing returns null.
		OMElement element=null;
		try {
			// The StAX reader reads a stream rather than a string, so the Metaset's XML text is
			// turned into bytes first.
			InputStream in = new ByteArrayInputStream(data.toXML().getBytes());

			// parse the serialized metaset XML with Woodstox
			XMLInputFactory inputFactory = new WstxInputFactory();
			XMLStreamReader reader = inputFactory.createXMLStreamReader(in);
			System.out.println("---------------===========================2");

			// Axiom builds the OM tree over the reader. getDocumentElement returns the root, and
			// its children can be read from the reader as they are accessed.
			OMXMLParserWrapper builder = OMXMLBuilderFactory.createStAXOMBuilder(reader);
			System.out.println("---------------===========================3");
			element = builder.getDocumentElement();

			System.out.println("===========================---------------4");
			System.out.println("===========================---------------");
			System.out.println("===========================element.toString()\t1 "+element.toString());
		} catch (XMLStreamException e) {
			System.out.println("===========================element.toString()2 "+element);
			e.printStackTrace();
		} catch (FactoryConfigurationError e) {
			System.out.println("===========================element.toString()3 "+element);
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("===========================element.toString()4 "+element);
		}
		return element;
	}

	public Metaset convertFromOM2MS(OMElement element) {
		Metaset data = null;
		try {
			MetasetParser parser = MetasetParserFactory.getMetasetParser();
			try {
				// A null element skips parsing and returns null. Otherwise the element is
				// serialized back to XML text and parsed, and a parse failure also leaves null.
				if (element != null) data = parser.parseXMLString(element.toString());
			} catch (MetasetParsingException e) {
				e.printStackTrace();
			}
		} catch (FactoryConfigurationError e) {
			e.printStackTrace();
		}
		return data;
	}

	public static void main(String[] args) {
		MetasetBuilder builder = MetasetBuilder.getInstance();
		Metaset metaset = builder.newMetaset("http://sfd", "sample", "name");
		System.out.println(metaset.toXML());

		XConvertion convertion = new XConvertion();
		OMElement element = convertion.convertFromMS2OM(metaset);
		System.out.println(element);

		Metaset set = convertion.convertFromOM2MS(element);

		System.out.println(set.asXML());
	}

}
