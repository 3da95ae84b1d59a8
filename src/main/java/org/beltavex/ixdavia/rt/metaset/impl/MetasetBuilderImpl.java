package org.beltavex.ixdavia.rt.metaset.impl;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Iterator;

import javax.xml.namespace.QName;

import org.beltavex.ixdavia.rt.metaset.Attribute;
import org.beltavex.ixdavia.rt.metaset.Metaset;
import org.beltavex.ixdavia.rt.metaset.MetasetBuilder;
import org.beltavex.ixdavia.rt.metaset.exception.MetasetParsingException;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Implementation of {@link MetasetBuilder}.
 * 
 * MetasetBuilder can build a new metaset and easily parse Metaset
 * from XML file, XML string or an InputStream contain XML string.
 */
class MetasetBuilderImpl implements MetasetBuilder{
	
	/** Namespace Property Information */
	private boolean isSupportNamespace=true;
	/**
	 * Maps to the SAX namespace-prefixes feature in parse; when true the reader reports xmlns and
	 * xmlns:ns declarations as ordinary attributes, which is what puts them into the tree.
	 */
	private boolean isIncludeNSPrefixAttribute=true;
	
	/**Constructor of MetasetBuilder.*/
	public MetasetBuilderImpl() {
		super();
	}
	
	/**
	 * Parse a metaset from an InputStream.
	 * @param in InputStream
	 * @return metaset
	 * @throws MetasetParsingException 
	 */
	public Metaset parse(InputStream in) throws MetasetParsingException{
		// A fresh handler per call, so nothing built during one parse carries into the next and
		// one builder can be reused.
		MetasetContentHandler handler=new MetasetContentHandler();
		try {
			//Add support for namespace feature
			XMLReader saxReader  = XMLReaderFactory.createXMLReader();
			// Do not resolve external entities
			saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			// Parameter entities are turned off together with general entities; all features are
			// set before parse because a SAX reader may reject feature changes during parsing.
			saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// When the flag is false this feature is not touched at all, so the reader keeps
			// whatever default it has.
			if( isSupportNamespace ){
				saxReader.setFeature("http://xml.org/sax/features/namespaces", true);
			}
			if( isIncludeNSPrefixAttribute ){
				// Same rule as above: false leaves the reader default rather than forcing the
				// feature off.
				saxReader.setFeature("http://xml.org/sax/features/namespace-prefixes", true);
			}
			saxReader.setContentHandler(handler);
			saxReader.parse(new InputSource(in));
		} catch (Exception e) {
			// Every failure, including unsupported features, I/O errors and SAX errors, becomes
			// MetasetParsingException carrying only the message text; the original exception is
			// not attached as a cause.
			throw new MetasetParsingException("Malformat error with Metaset parser，" + " for "+e.getMessage());
		}
		// Reached only after parse returned normally, so the handler has seen the whole document.
		Metaset met=handler.getResult();
		return met;
	}
	
	/**Parse a metaset from an xml file indicated by the file name.
	 * @param filePath XML file address
	 * @return metaset
	 * @see MetasetBuilder#parse(InputStream)
	 * @throws MetasetParsingException 
	 */ 
	public  Metaset parse(String filePath) throws MetasetParsingException{
		try {
			Metaset results= parse(new FileInputStream(filePath));
			return results;
		} catch (FileNotFoundException e) {
			// Only a missing or unreadable file is wrapped here; parse errors already arrive as
			// MetasetParsingException.
			throw new MetasetParsingException("Malformat error with Metaset parser，" + " for "+e.getMessage());
		}
	}
	
	/**Parse a metaset from a string form of an xml.
	 * @param xmlString xml String
	 * @return metaset
	 * @see MetasetBuilder#parse(InputStream)
	 * @throws MetasetParsingException 
	 */
	public  Metaset parseXMlString(String xmlString) throws MetasetParsingException{
		// getBytes() encodes with the platform default charset, so for non-ASCII text any encoding
		// named in the XML declaration must match that charset.
		InputStream in=new ByteArrayInputStream(xmlString.getBytes());	
		Metaset results= parse(in);
		return results;
	}
	
	/** Parse the import tag of wsdl, and get the XSD inside different wsdl files.
	 * 
	 * The children of imported documents are merged into the result, so there could be 
	 * some metaset nodes with same XPath and the same hierarchy.
	 */
	@Deprecated
	public Metaset createWSDL(String wsdlString) throws MetasetParsingException {
		// Same default-charset encoding rule as parseXMlString.
		InputStream in = new ByteArrayInputStream(wsdlString.getBytes());
		Metaset results = parse(in);
		// Imports are resolved after the main document parses, and their children are appended to
		// the root returned here.
		dealImport(results);
		return results;
	}
	/** 
	 * Dealing with import tag in wsdl file for getting the XSD inside another wsdl file.
	 * @param current
	 */
	private static void dealImport(Metaset current){
		// Both the path and the attribute name are fixed strings, so only import elements directly
		// under a definitions root are followed.
		Collection importURL=current.selectorsAttributeValue("definitions/import@location", "location");
		if (importURL!= null) {
			 Iterator iter =importURL.iterator();
			 while (iter.hasNext()){
				 String element=(String)iter.next();
			     // dealImport is static, so each import is parsed with a default builder, whose
			     // namespace flags are both true, not with this builder's settings.
			     MetasetBuilderImpl p=new MetasetBuilderImpl();
			     Metaset temp =null;
			     try {
					// The location value is opened as a local file path, so relative locations
					// resolve against the process working directory, not the importing document.
					temp =p.parse(new FileInputStream(element));
				} catch (FileNotFoundException e) {
					// A failed import is printed and skipped; temp stays null and the loop
					// continues with the next location.
					e.printStackTrace();
				}catch (Exception e) {
					e.printStackTrace();
				} 
				Metaset tmp;
				if( temp != null ){
					// If the imported document matches "definitions", the walk descends into its
					// first child, so that child must exist. Its imports are resolved first,
					// depth-first, and then its children are merged.
					if (temp.filter("definitions") != null) {
						tmp = temp.getChildrens().get(0);
						dealImport(tmp);
					} else {
						tmp = temp;
						dealImport(tmp);
					}
					// Children are appended in document order after the existing ones; the same
					// objects are passed to addChildren, and the size is re-read on every
					// iteration.
					for (int j = 0; j < tmp.getChildrens().size(); j++) {
						current.addChildren(tmp.getChildrens().get(j));
					}
				}
			 }
		}
	}
	
	/**
	 * Get if the xmlns:ns attribute is included in the metaset tree. <br>
	 * e.g., the below example that contains xmlns:ns attribute.
	 * <pre>{@code
	 * 	 <abc xmlns:ns="http://old/">
	 * 	 	  <ns:elem> 
	 * 	 	     value
	 * 	 	  </ns:elem>
	 * 	 </abc>
	 * }</pre>
	 */
	public boolean isIncludeNSPrefixAttribute() {
		return this.isIncludeNSPrefixAttribute;
	}

	/**
	 * Set if the xmlns:ns attribute is included in the metaset tree. <br>
	 * e.g., the below example that contains xmlns:ns attribute.
	 * <pre>{@code
	 * 	 <abc xmlns:ns="http://old/">
	 * 	 	  <ns:elem> 
	 * 	 	     value
	 * 	 	  </ns:elem>
	 * 	 </abc>
	 * }</pre>
	 */
	public void setIncludeNSPrefixAttribute(
			boolean isIncludeNSPrefixAttribute) {
		this.isIncludeNSPrefixAttribute = isIncludeNSPrefixAttribute;
	}

	/**
	 * Get if it supports the namespace for XMLSchema type. <br>
	 */
	public boolean isSupportNamespace() {
		return this.isSupportNamespace;
	}

	/**
	 * Set whether this builder is to support namespaces.
	 */
	public void setSupportNamespace(boolean isSupportNamespace) {
	    this.isSupportNamespace=isSupportNamespace;
	}

	@Override
	public Attribute newAttribute(QName qName, String value) {
		return new AttributeImpl(qName,value);
	}

	@Override
	public Attribute newAttribute(String localName, String value) {
		return new AttributeImpl(localName,value);
	}

	@Override
	public Attribute newAttribute(String namespaceURI, String localName,
			String prefix, String value) {
		// javax.xml.namespace.QName throws IllegalArgumentException for a null prefix; pass ""
		// when there is no prefix.
		return new AttributeImpl(new QName(namespaceURI,localName,prefix),value);
	}

	@Override
	public Metaset newMetaset() {
		return new MetasetImpl();
	}

	@Override
	public Metaset newMetaset(QName qName) {
		return new MetasetImpl(qName);
	}

	@Override
	public Metaset newMetaset(String localPart) {
		return new MetasetImpl(localPart);
	}

	@Override
	public Metaset newMetaset(String namespaceURI, String localPart) {
		return new MetasetImpl(namespaceURI,localPart);
	}

	@Override
	public Metaset newMetaset(String namespaceURI, String localPart,
			String prefix) {
		return new MetasetImpl(namespaceURI,localPart,prefix);
	}
}
