/*
 * Parses XML from a stream, a file path or a string into a Metaset tree, and creates Attribute and
 * Metaset instances. Every input form ends in parse(InputStream), which configures a SAX parser
 * from the two flags and lets a fresh MetasetContentHandler build the tree. The flags are read at
 * each parse call, so setters affect later parses only. createWSDL additionally merges documents
 * named by import locations into the parsed root through the recursive dealImport.
 */
package org.beltavex.ixdavia.rt.metaset.impl;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.beltavex.ixdavia.rt.metaset.Attribute;
import org.beltavex.ixdavia.rt.metaset.Metaset;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.exception.MetasetParsingException;

/**
 * Metaset parser, which parses an input xml stream to a Metaset instance
 * 
 */
public class MetasetBuilderImpl implements MetasetBuilder {

	/**
	 * Support namespace or not. If true, the parser is namespace aware.
	 */
	private boolean isSupportNamespace = true;

	/**
	 * If true, namespace declarations are included as attributes of the
	 * Metaset instance.
	 */
	private boolean isIncludeNSPrefixAttribute = true;

	/**
	 * Parse an input stream, and output a Metaset instance
	 */
	public Metaset parse(InputStream in) throws MetasetParsingException {
		// A new handler per call keeps its element stack and result separate across parses.
		MetasetContentHandler handler = new MetasetContentHandler();
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(isSupportNamespace);
		// Disabling external entities and the external DTD keeps parsing from reading other files
		// or URLs; a parser that does not recognize one of these features throws, and that ends as
		// MetasetParsingException.
		try {
			// do not resolve external entities or DTDs
			factory.setFeature(
					"http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature(
					"http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature(
					"http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			SAXParser saxParser = factory.newSAXParser();
			// With namespace-prefixes on, xmlns declarations are reported as attributes, so they
			// appear in each Metaset's attribute list.
			if (this.isIncludeNSPrefixAttribute) {
				saxParser.getXMLReader().setFeature(
						"http://xml.org/sax/features/namespace-prefixes", true);
			}
			saxParser.parse(in, handler);
		} catch (Exception e) {
			throw new MetasetParsingException(
					"Malformat error with Metaset parser， for "
							+ e.getMessage());
		}
		return handler.getResult();
	}

	/**
	 * Parse an input file, and output a Metaset instance
	 */
	public Metaset parse(String filePath) throws MetasetParsingException {
		try {
			Metaset results = parse(new FileInputStream(filePath));
			return results;
		} catch (FileNotFoundException e) {
			throw new MetasetParsingException(
					"Malformat error with Metaset parser， for "
							+ e.getMessage());
		}
	}

	/**
	 * Parse an input string, and output a Metaset instance
	 */
	public Metaset parseXMlString(String xmlString)
			throws MetasetParsingException {
		// getBytes uses the platform default charset.
		InputStream in = new ByteArrayInputStream(xmlString.getBytes());
		Metaset results = parse(in);
		return results;
	}

	/**
	 * Parses a WSDL string and merges its imported documents.
	 * 
	 * @deprecated
	 */
	@Deprecated
	public Metaset createWSDL(String wsdlString) throws MetasetParsingException {
		InputStream in = new ByteArrayInputStream(wsdlString.getBytes());
		Metaset results = parse(in);
		// Mutates the parsed tree in place, appending imported content under its root.
		dealImport(results);
		return results;
	}

	/**
	 * This method is for handling import operation for WSDL document.
	 * @param current
	 */
	private static void dealImport(Metaset current) {
		// Collects the location attribute of each import child of the definitions root.
		Collection importURL = current.selectorsAttributeValue(
				"definitions/import@location", "location");
		if (importURL != null) {
			Iterator iter = importURL.iterator();
			while (iter.hasNext()) {
				String element = (String) iter.next();
				MetasetBuilderImpl parser = new MetasetBuilderImpl();
				Metaset temp = null;
				try {
					// Each location is opened as a local file path; a failure is printed and that
					// import is skipped.
					temp = parser.parse(new FileInputStream(element));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (temp != null) {
					Metaset tmp;
					// When the imported root matches definitions, recursion and copying start from
					// its first child; otherwise they start from the root itself.
					if (temp.filter("definitions") != null) {
						tmp = (Metaset) temp.getChildrens().get(0);
						// Nested imports are merged before copying, so their content is included
						// in what gets appended.
						dealImport(tmp);
					} else {
						tmp = temp;
						dealImport(tmp);
					}
					// Appended after current's existing children, in the imported document's
					// order.
					for (int j = 0; j < tmp.getChildrens().size(); j++) {
						current.addChildren((Metaset) tmp.getChildrens().get(j));
					}
				}
			}
		}
		return;
	}

	public boolean isIncludeNSPrefixAttribute() {
		return isIncludeNSPrefixAttribute;
	}

	public void setIncludeNSPrefixAttribute(boolean isIncludeNSPrefixAttribute) {
		this.isIncludeNSPrefixAttribute = isIncludeNSPrefixAttribute;
	}

	public boolean isSupportNamespace() {
		return isSupportNamespace;
	}

	public void setSupportNamespace(boolean isSupportNamespace) {
		this.isSupportNamespace = isSupportNamespace;
	}

	// -------------------- Factory interface --------------------

	public Attribute newAttribute(QName qName, String val) {
		return new AttributeImpl(qName, val);
	}

	public Attribute newAttribute(String name, String val) {
		// Builds a QName from the local name only, with no namespace or prefix.
		return new AttributeImpl(name, val);
	}

	public Attribute newAttribute(String nsUri, String lpart, String prefix,
			String val) {
		return new AttributeImpl(new QName(nsUri, lpart, prefix), val);
	}

	public Metaset newMetaset() {
		return new MetasetImpl();
	}

	public Metaset newMetaset(QName qname) {
		return new MetasetImpl(qname);
	}

	public Metaset newMetaset(String localName) {
		return new MetasetImpl(localName);
	}

	public Metaset newMetaset(String nsUri, String localName) {
		return new MetasetImpl(nsUri, localName);
	}

	public Metaset newMetaset(String nsUri, String localName, String prefix) {
		return new MetasetImpl(nsUri, localName, prefix);
	}

}
